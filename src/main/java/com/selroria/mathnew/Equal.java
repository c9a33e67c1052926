/*
 * Matches documents whose field holds exactly the given value, through an Elasticsearch term
 * filter. And reads its field and value to set routing for subject_id.
 */
package com.selroria.mathnew;

import org.elasticsearch.index.query.FilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

public class Equal extends Terminal {
	private static final long serialVersionUID = -6456053920957875383L;

	public Equal(final String field, final Object value) {
		super(field, value);
	}

	public Equal(String field, String value, Float boost) {
		super(field, value, boost);
	}

	@Override
	public FilterBuilder to() {
		return FilterBuilders.termFilter(field, value);
	}

	@Override
	public String symbol() {
		return "eq";
	}
}
