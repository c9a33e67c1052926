/*
 * Stands for a term that matches everything. Its filter is an empty bool filter, and And and Or
 * skip Any children entirely.
 */
package com.selroria.mathnew;

import org.elasticsearch.index.query.FilterBuilder;
import org.elasticsearch.index.query.FilterBuilders;

/**
 * 空匹配
 *
 */
public class Any extends Nonterminal {
	private static final long serialVersionUID = 7322173723169638835L;

	/**
	 * 操作符
	 */
	public static enum Operators { 
		/** 与 */
		AND, 
		/** 或 */
		OR 
	};

	private Operators operators = Operators.AND;

	public Any(final Term... terms) {
		super(terms);
	}

	public void setOperators(Operators operators) {
		this.operators = operators;
	}

	@Override
	public String symbol() {
		return "any";
	}

	/**
	 * 这个匹配不产生query,返回一个空的filter.
	 */
	@Override
	public FilterBuilder to() {
		// The children passed to the constructor are not consulted, so the result is the same for
		// any arguments.
		return FilterBuilders.boolFilter();
	}
	
	public static void main(String[] args) 
	{
		Term any = new Any();
		System.out.println((any instanceof Any) == true);
	}
}
