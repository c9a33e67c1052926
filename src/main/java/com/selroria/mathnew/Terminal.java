/*
 * Base for leaf terms that compare one field with one value. Subclasses turn the field and value
 * into an Elasticsearch filter in to().
 */
package com.selroria.mathnew;

import org.elasticsearch.index.query.FilterBuilder;

/**
 * 终结符term.
 */
public abstract class Terminal implements Term {
	private static final long serialVersionUID = -79642109337884009L;
	
	/**
	 * Protected so that subclasses build filters from these fields directly. In and Range keep
	 * value null and store their operands elsewhere.
	 */
	protected String field;
	protected Object value;
	protected Float boost;

	@SuppressWarnings("unused")
	protected FilterBuilder filterBuilder;

	public Terminal(final String field, final Object value) {
		this.field = field;
		this.value = value;
	}

	public Terminal(String field, Object value, Float boost) {
		this.field = field;
		this.value = value;
		this.boost = boost;
	}

	public final String getField() {
		return field;
	}

	public final void setField(String field) {
		this.field = field;
	}

	public final Object getValue() {
		return value;
	}

	public final void setValue(Object value) {
		this.value = value;
	}

}
