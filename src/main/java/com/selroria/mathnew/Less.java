/*
 * Matches documents whose field is strictly less than the value, as a range filter with execution
 * mode index and no cache setting.
 */
package com.selroria.mathnew;

import org.elasticsearch.index.query.FilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

/** 范围查询:小于 */
public class Less extends Terminal {
	private static final long serialVersionUID = 7938353129774189246L;

	public Less(final String field, final Object value) {
		super(field, value);
	}

	@Override
	public FilterBuilder to() {
		return FilterBuilders.rangeFilter(field).lt(value).setExecution("index");
	}

	@Override
	public String symbol() {
		return "lt";
	}

}
