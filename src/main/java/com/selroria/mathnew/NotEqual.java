/*
 * Matches documents whose field does not hold the value, as a bool filter with a single must-not
 * term clause.
 */
package com.selroria.mathnew;

import org.elasticsearch.index.query.BoolFilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

/** 不等于 */
public class NotEqual extends Terminal {
	private static final long serialVersionUID = 9060757341802029823L;
	
	public NotEqual(final String field, final Object value) {
		super(field, value);
	}

	@Override
	public BoolFilterBuilder to() {
		return FilterBuilders.boolFilter().mustNot(FilterBuilders.termFilter(field, value));
	}

	@Override
	public String symbol() {
		return "ne";
	}

}
