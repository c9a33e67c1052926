/*
 * Matches documents whose field is greater than or equal to the value, as a cached range filter.
 */
package com.selroria.mathnew;

import org.elasticsearch.index.query.FilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

/** 范围查询 .<p>大于等于</p> */
public class GreaterEqual extends Terminal {
	private static final long serialVersionUID = -212121174993225422L;

	public GreaterEqual(final String field, final Object value) {
		super(field, value);
	}

	@Override
	public FilterBuilder to() {
		return FilterBuilders.rangeFilter(field).gte(value).cache(true);
	}

	@Override
	public String symbol() {
		return "ge";
	}

}
