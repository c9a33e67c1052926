/*
 * Matches documents whose field is strictly greater than the value, as a cached range filter with
 * execution mode index.
 */
package com.selroria.mathnew;

import org.elasticsearch.index.query.FilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

/** 范围查询 ： 大于 */
public class Greater extends Terminal {
	private static final long serialVersionUID = 9027097862381542227L;

	public Greater(final String field, final Object value) {
		super(field, value);
	}

	@Override
	public FilterBuilder to() {
		return FilterBuilders.rangeFilter(field).gt(value).cache(true).setExecution("index");
	}

	@Override
	public String symbol() {
		return "gt";
	}
}
