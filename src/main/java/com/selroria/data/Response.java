/*
 * Carries the outcome of one search back to the caller: either a result with its type, data, hit
 * map and elapsed time, or an error. The result constructors chain down to the five-argument one,
 * and the error constructor sets its own map, so every instance starts with a non-null hits map.
 * The error constructor leaves type and data null and the time at zero.
 */
package com.selroria.data;

import com.selroria.data.response.Data;
import com.selroria.data.response.Type;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Response implements Serializable {
	private static final long serialVersionUID = 3675582131730315771L;
	private long tookInMillis;

	private String query;
	private com.selroria.data.response.Error error;
	private Data data;
	private Type type;
	private Map<String, String> hits;

	public Response(String query, long tookInMillis) {
		// With no data the response is typed EMPTY.
		this(query, Type.EMPTY, null, tookInMillis);
	}
	
	public Response(String query, Type type, Data data, long tookInMillis) {
		this(query, type, data, null, tookInMillis);
	}
	
	public Response(String query, Type type, Data data, Map<String, String> hits, long tookInMillis) {
		this.query = query;
		this.type = type;
		this.data = data;
		this.tookInMillis = tookInMillis;
		// A null hits argument becomes an empty map, so getHits never starts out returning null.
		this.hits = hits == null ? new HashMap<String, String>() : hits;
	}
	
	public Response(String query, com.selroria.data.response.Error error) {
		this.query = query;
		this.error = error;
		this.hits = new HashMap<String, String>();
	}

	public String getQuery() {
		return query;
	}
	
	public Type getType() {
		return type;
	}

	public com.selroria.data.response.Error getError() {
		return error;
	}

	public Data getData() {
		return data;
	}
	
	public Map<String, String> getHits() {
		return hits;
	}
	
	public long getTookInMillis() {
		return tookInMillis;
	}

}
