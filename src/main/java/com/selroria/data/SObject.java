/*
 * An insertion-ordered map of field names to values, for index documents.
 */
package com.selroria.data;

import java.util.LinkedHashMap;

/**
 * Json--&gt;索引，Map索引数据结构.
 */
public class SObject extends LinkedHashMap<String, Object> {
	private static final long serialVersionUID = 3452420769293411984L;
}
