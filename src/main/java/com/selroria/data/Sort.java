/*
 * Names one field and a direction for ordering query results; asc false gives a descending sort,
 * so Sort("year", false) puts the newest years first.
 */
package com.selroria.data;

import java.io.Serializable;

/**
 * 排序字段及方向.
 */
public class Sort implements Serializable {
	private static final long serialVersionUID = -3894216307524181937L;
	private String field;
	private boolean asc;

	/**
	 * @param field 排序字段
	 * @param asc true为升序, false为降序
	 */
	public Sort(String field, boolean asc) {
		this.field = field;
		this.asc = asc;
	}

	public String getField() {
		return field;
	}

	public boolean isAsc() {
		return asc;
	}
}
