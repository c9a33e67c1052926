/*
 * Matches documents whose field is at most the value, through a cached range filter.
 */
package com.selroria.mathnew;

import org.elasticsearch.index.query.FilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

/** 范围查询:小于等于*/
public class LessEqual extends Terminal {
	private static final long serialVersionUID = -7089789861237613580L;

	public LessEqual(final String field, final Object value) {
		super(field, value);
	}

	@Override
	public FilterBuilder to() {
		return FilterBuilders.rangeFilter(field).lte(value).cache(true);
	}

	@Override
	public String symbol() {
		return "le";
	}
}
