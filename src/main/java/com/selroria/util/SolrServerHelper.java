/*
 * Keeps one HttpSolrServer per URL. A server is created on first request with 5-second connect and
 * read timeouts, one retry and binary request encoding, and is reused afterwards.
 */
package com.selroria.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.impl.BinaryRequestWriter;
import org.apache.solr.client.solrj.impl.HttpSolrServer;

public class SolrServerHelper {
	
	public static final String SOLR_HOST_KEY = "solr.host";
	
	private static Map<String,HttpSolrServer> cache = new HashMap<String,HttpSolrServer>();

	public static SolrServer getSolrServer(String url) {
		if(cache.get(url)==null){
			HttpSolrServer server =  new HttpSolrServer(url);
		    server.setConnectionTimeout(5000);
		    server.setSoTimeout(5000);
		    server.setMaxRetries(1);
		    server.setRequestWriter(new BinaryRequestWriter());
		    cache.put(url, server);
		}
		return cache.get(url);
	}
}
