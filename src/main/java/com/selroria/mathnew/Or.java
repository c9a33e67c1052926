package com.selroria.mathnew;

import org.elasticsearch.index.query.BoolFilterBuilder;
import org.elasticsearch.index.query.FilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

public class Or extends Nonterminal {
	private static final long serialVersionUID = 1484500407602606514L;

	public Or(Term... terms) {
		super(terms);
	}

	/**
	 * 将适配器方式和复合器方式结合.
	 */
	public BoolFilterBuilder to() {
		// Null or empty returns null, unlike And, which returns an empty filter. Or never sets
		// routing from its children.
		if (this.terms == null || this.terms.length == 0)
			return null;

		BoolFilterBuilder result = FilterBuilders.boolFilter().cache(true);
		for (Term term : terms) {
			// Null and Any children, and children whose filter is null (an empty In or Or), are
			// dropped. If every child is dropped, the filter has no should clause.
			if(term != null && !(term instanceof Any)) {
				FilterBuilder filter = term.to();
				if(filter != null)
					result.should(filter);
			}
		}
		
		return result;
	}

	@Override
	public String symbol() {
		return "or";
	}
}
