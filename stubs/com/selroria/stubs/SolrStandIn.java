/*
 * Stand-in for a Solr server: solr-core 4.10.4 cannot run here (its cores need org.restlet, which
 * no reachable registry serves). The JDK's HttpServer at the solr.host address answers the two
 * requests that a server made by SolrServerHelper sends: /update with the javabin body that
 * BinaryRequestWriter writes (the documents are kept, a commit is acknowledged) and /select with
 * wt=javabin (the kept documents that match q, given as field:value or *:*).
 */
package com.selroria.stubs;

import com.selroria.util.Config;
import com.selroria.util.SolrServerHelper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.solr.client.solrj.request.JavaBinUpdateRequestCodec;
import org.apache.solr.client.solrj.request.UpdateRequest;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.util.JavaBinCodec;
import org.apache.solr.common.util.NamedList;

public final class SolrStandIn {

	private static HttpServer server;

	private static final List<SolrInputDocument> docs = new ArrayList<SolrInputDocument>();

	private SolrStandIn() {
	}

	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		URL url = new URL(Config.getInstance().get(SolrServerHelper.SOLR_HOST_KEY));
		String base = url.getPath().replaceAll("/$", "");
		server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(base + "/update", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).contains("javabin"))
					new JavaBinUpdateRequestCodec().unmarshal(exchange.getRequestBody(),
							new JavaBinUpdateRequestCodec.StreamingUpdateHandler() {
								public void update(SolrInputDocument doc, UpdateRequest request, Integer commitWithin, Boolean overwrite) {
									synchronized (docs) {
										// Every document is appended, so re-adding an id keeps
										// both copies, where Solr with a uniqueKey replaces the
										// old one. Deletes in the request are ignored.
										docs.add(doc);
									}
								}
							});
				// A commit only gets an empty acknowledgement, and added documents are searchable
				// at once; Solr shows them only after a commit.
				reply(exchange, new NamedList<Object>());
			}
		});
		server.createContext(base + "/select", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String q = "*:*";
				for (String param : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&"))
					if (param.startsWith("q="))
						q = URLDecoder.decode(param.substring(2), "UTF-8");
				// Every match is returned and rows and start are ignored, where Solr returns 10
				// rows by default. q matches only an exact field:value or *:*.
				SolrDocumentList found = new SolrDocumentList();
				synchronized (docs) {
					for (SolrInputDocument doc : docs)
						if (matches(doc, q)) {
							SolrDocument hit = new SolrDocument();
							for (String name : doc.getFieldNames())
								hit.setField(name, doc.getFieldValue(name));
							found.add(hit);
						}
				}
				found.setNumFound(found.size());
				NamedList<Object> body = new NamedList<Object>();
				body.add("response", found);
				reply(exchange, body);
			}
		});
		server.start();
	}

	private static boolean matches(SolrInputDocument doc, String q) {
		if ("*:*".equals(q))
			return true;
		int colon = q.indexOf(':');
		Collection<Object> values = colon < 0 ? null : doc.getFieldValues(q.substring(0, colon));
		if (values != null)
			for (Object value : values)
				if (String.valueOf(value).equals(q.substring(colon + 1)))
					return true;
		return false;
	}

	private static void reply(HttpExchange exchange, NamedList<Object> body) throws IOException {
		NamedList<Object> header = new NamedList<Object>();
		header.add("status", 0);
		header.add("QTime", 0);
		body.add("responseHeader", header);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new JavaBinCodec().marshal(body, out);
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, out.size());
		exchange.getResponseBody().write(out.toByteArray());
		exchange.close();
	}
}
