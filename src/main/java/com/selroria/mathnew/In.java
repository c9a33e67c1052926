package com.selroria.mathnew;

import org.elasticsearch.index.query.BoolFilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

@SuppressWarnings({"hiding", "serial"})
public class In<T> extends Terminal {
	private static final long serialVersionUID = -5639929783538538277L;
	private T[] values;

	public In(final String field, final T... values) {
		// value stays null here, because the candidates are kept in values.
		super(field, null);
		this.values = values;
	}

	@Override
	public BoolFilterBuilder to() {
		// Null or no values return null, not an empty filter, and an enclosing And or Or then drops
		// it.
		if (this.values == null || this.values.length == 0)
			return null;

		BoolFilterBuilder result = FilterBuilders.boolFilter().cache(true);
		// Null entries are skipped. If all of them are null, the bool filter ends up with no
		// clauses.
		for (T value : values)
			if (value != null)
				result.should(FilterBuilders.termFilter(field, value));

		return result;
	}

	@Override
	public String symbol() {
		return "in";
	}
}
