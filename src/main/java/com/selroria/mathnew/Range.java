/*
 * Matches documents whose field lies between two bounds, with one flag deciding whether both ends
 * count. The setters let the bounds change after construction, and to() reads whatever they hold
 * when it is called.
 */
package com.selroria.mathnew;

import org.elasticsearch.index.query.FilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

/**
 * 范围匹配
 */
public class Range extends Terminal {
	private static final long serialVersionUID = -6985082949010664173L;

	private Object from;
	private Object to;
	/**
	 * Applies to both bounds: with from 1, to 5 and include false, an integer field matches 2, 3
	 * and 4.
	 */
	private boolean include;

	public Range(final String field, final Object from, final Object to,
			boolean include) {
		// The value is passed as null, because the bounds are kept in their own fields.
		super(field, null);
		this.from = from;
		this.to = to;
		this.include = include;
	}

	@Override
	public FilterBuilder to() {
		// include applies to both ends, and a null bound leaves that side open.
		return FilterBuilders.rangeFilter(field).from(from).to(to).includeLower(include).includeUpper(include).cache(true);
	}

	@Override
	public String symbol() {
		return "rg";
	}

	public Object getFrom() {
		return from;
	}

	public void setFrom(Object from) {
		this.from = from;
	}

	public Object getTo() {
		return to;
	}

	public void setTo(Object to) {
		this.to = to;
	}

	public boolean isInclude() {
		return include;
	}

	public void setInclude(boolean include) {
		this.include = include;
	}

}
