/*
 * Base for terms built from child terms. It holds the children and a routing value that And fills
 * in while it builds its filter.
 */
package com.selroria.mathnew;

public abstract class Nonterminal implements Term {
	private static final long serialVersionUID = -6965140133085074835L;
	
	/**
	 * Package-private so that And and Or can read the children directly.
	 */
	Term[] terms;
	Float boost;
	String routing;

	public Nonterminal(final Term... terms) {
		this.terms = terms;
	}

	public final Term[] getTerms() {
		return terms;
	}

	public final void setTerms(Term[] terms) {
		this.terms = terms;
	}
	
	public final void setRouting(String routing) {
		this.routing = routing;
	} 
	
	public String getRouting() {
		return routing;
	}
}
