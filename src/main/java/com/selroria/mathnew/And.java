/*
 * Builds an Elasticsearch bool filter that requires every usable child term to match, and picks up
 * a routing value along the way.
 */
package com.selroria.mathnew;

import org.elasticsearch.index.query.BoolFilterBuilder;
import org.elasticsearch.index.query.FilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

public class And extends Nonterminal {
	private static final long serialVersionUID = 5496920204259721546L;

	public And(Term... terms) {
		super(terms);
	}

	/**
	 * 将适配器方式和复合器方式结合.
	 */
	public BoolFilterBuilder to() {
		// With no children the result is an empty bool filter without the cache flag.
		if (this.terms == null || this.terms.length == 0)
			return FilterBuilders.boolFilter();

		BoolFilterBuilder result = FilterBuilders.boolFilter().cache(true);
		for (Term term : terms) {
			// Null children and Any children are skipped.
			if(term != null && !(term instanceof Any)) {
				if(term instanceof Equal) {
					Equal equal = (Equal) term;
					// An equality on subject_id sets the routing to its value as a string; for
					// example, Equal("subject_id", 7) gives routing "7".
					if("subject_id".equals(equal.getField()))
						setRouting(String.valueOf(equal.getValue()));
				}
				// A child whose filter is null (an empty In or Or) adds no clause.
				FilterBuilder filter = term.to();
				if(filter != null)
					result.must(filter);
				
				// A nested And passes up its routing only after its own to() has run, and it
				// overwrites any earlier value, even with null, so the last routed child wins.
				if(term instanceof And) {
					And and = (And) term;
					setRouting(and.getRouting());
				}
			}
		}

		return result;
	}

	@Override
	public String symbol() {
		return "and";
	}

}
