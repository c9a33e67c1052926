/*
 * Common contract for filter terms: a short symbol naming the operator, and a method that builds
 * the Elasticsearch filter.
 */
package com.selroria.mathnew;

import java.io.Serializable;

import org.elasticsearch.index.query.FilterBuilder;

/**
 * es search term.
 */
public interface Term extends Serializable {
	public String symbol();
	public FilterBuilder to();
}
