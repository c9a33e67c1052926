/*
 * Holds the paging window of a query as a zero-based offset and a page size; Limit(1, 2) skips the
 * first hit and returns at most the next two.
 */
package com.selroria.data;

import java.io.Serializable;

/**
 * 查询范围: 从第from条起, 最多返回size条.
 */
public class Limit implements Serializable {
	private static final long serialVersionUID = 2710346512883459672L;
	private int from;
	private int size;

	public Limit(int from, int size) {
		this.from = from;
		this.size = size;
	}

	public int getFrom() {
		return from;
	}

	public int getSize() {
		return size;
	}
}
