/*
 * Stand-in for the search service, another program that is not to be had here. It implements
 * Biaoming and serves it with Hessian behind the JDK's HttpServer at <search.api>/biaoming. The
 * documents live in one Elasticsearch index of one shard on the in-process node of EsNode, and
 * every answer is computed from them. Document fields it uses: "id" (the document's key), "title"
 * (suggest), all text (query and similarity, through _all), and "area", "year", "subject_id" and
 * "type" (the similarity filters). The query's signature is not checked.
 */
package com.selroria.stubs;

import static org.elasticsearch.index.query.QueryBuilders.filteredQuery;
import static org.elasticsearch.index.query.QueryBuilders.matchAllQuery;
import static org.elasticsearch.index.query.QueryBuilders.matchQuery;
import static org.elasticsearch.index.query.QueryBuilders.moreLikeThisQuery;
import static org.elasticsearch.index.query.QueryBuilders.prefixQuery;

import com.selroria.client.Biaoming;
import com.selroria.data.Limit;
import com.selroria.data.Operate;
import com.selroria.data.Response;
import com.selroria.data.Sort;
import com.selroria.data.response.Error;
import com.selroria.data.response.ListData;
import com.selroria.data.response.Type;
import com.selroria.mathnew.And;
import com.selroria.mathnew.Equal;
import com.selroria.mathnew.Nonterminal;
import com.selroria.mathnew.Term;
import com.selroria.util.Config;

import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.elasticsearch.ElasticsearchException;
import org.elasticsearch.action.bulk.BulkRequestBuilder;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.search.SearchRequestBuilder;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.Client;
import org.elasticsearch.common.settings.ImmutableSettings;
import org.elasticsearch.index.query.FilterBuilder;
import org.elasticsearch.index.query.MatchQueryBuilder;
import org.elasticsearch.index.query.MoreLikeThisQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.bucket.terms.Terms;
import org.elasticsearch.search.sort.SortOrder;

public class SearchService implements Biaoming {

	static final String INDEX = "biaoming", TYPE = "doc";

	private static HttpServer server;

	private final Client es;

	SearchService(Client es) {
		this.es = es;
		if (!es.admin().indices().prepareExists(INDEX).get().isExists())
			createIndex();
	}

	/**
	 * Starts the node and the service once, on the host and port of search.api.
	 */
	public static synchronized void start() throws Exception {
		if (server != null)
			return;
		URL api = new URL(Config.getInstance().get("search.api"));
		final HessianSkeleton skeleton = new HessianSkeleton(new SearchService(EsNode.start().client()), Biaoming.class);
		server = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
		server.createContext(api.getPath().replaceAll("/$", "") + "/biaoming", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try {
					skeleton.invoke(exchange.getRequestBody(), out);
				} catch (Exception e) {
					throw new IOException(e);
				}
				exchange.getResponseHeaders().set("Content-Type", "x-application/hessian");
				exchange.sendResponseHeaders(200, out.size());
				exchange.getResponseBody().write(out.toByteArray());
				exchange.close();
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	private void createIndex() {
		es.admin().indices().prepareCreate(INDEX)
				.setSettings(ImmutableSettings.settingsBuilder().put("number_of_shards", 1).put("number_of_replicas", 0))
				.addMapping(TYPE, "{\"" + TYPE + "\":{\"properties\":{\"title\":{\"type\":\"string\","
						+ "\"fields\":{\"raw\":{\"type\":\"string\",\"index\":\"not_analyzed\"}}}}}}")
				.get();
		es.admin().cluster().prepareHealth(INDEX).setWaitForYellowStatus().get();
	}

	public String hello(String you) {
		return "Hello, " + you + "!";
	}

	public void index(Operate operate, Map<String, Object>... objects) {
		BulkRequestBuilder bulk = es.prepareBulk().setRefresh(true);
		for (Map<String, Object> doc : objects) {
			String id = String.valueOf(doc.get("id"));
			if (operate == Operate.Delete)
				bulk.add(es.prepareDelete(INDEX, TYPE, id));
			else
				bulk.add(es.prepareIndex(INDEX, TYPE, id).setSource(doc));
		}
		if (bulk.numberOfActions() == 0)
			return;
		BulkResponse response = bulk.get();
		if (response.hasFailures())
			throw new IllegalStateException(response.buildFailureMessage());
	}

	/**
	 * Reads every document, drops and creates the index, and indexes them again.
	 */
	@SuppressWarnings("unchecked")
	public void index() {
		long count = es.prepareCount(INDEX).get().getCount();
		List<Map<String, Object>> docs = new ArrayList<Map<String, Object>>();
		for (SearchHit hit : es.prepareSearch(INDEX).setSize((int) count).get().getHits())
			docs.add(hit.getSource());
		es.admin().indices().prepareDelete(INDEX).get();
		createIndex();
		index(Operate.CreateOrSave, docs.toArray(new Map[docs.size()]));
	}

	public Response query(String query, Term term, Sort sort, Limit limit, String signature) {
		QueryBuilder text = query == null || query.trim().isEmpty() ? matchAllQuery()
				: matchQuery("_all", query).operator(MatchQueryBuilder.Operator.AND);
		return search(query, text, term, sort, limit);
	}

	private Response search(String query, QueryBuilder text, Term term, Sort sort, Limit limit) {
		FilterBuilder filter = term == null ? null : term.to();
		SearchRequestBuilder request = es.prepareSearch(INDEX).setQuery(filter == null ? text : filteredQuery(text, filter));
		if (term instanceof Nonterminal && ((Nonterminal) term).getRouting() != null)
			request.setRouting(((Nonterminal) term).getRouting());
		if (sort != null)
			request.addSort(sort.getField(), sort.isAsc() ? SortOrder.ASC : SortOrder.DESC);
		if (limit != null)
			request.setFrom(limit.getFrom()).setSize(limit.getSize());
		SearchResponse response;
		try {
			response = request.get();
		} catch (ElasticsearchException e) {
			return new Response(query, new Error(e.getDetailedMessage(), String.valueOf(e.status().getStatus()), request.toString()));
		}
		if (response.getHits().getTotalHits() == 0)
			return new Response(query, response.getTookInMillis());
		List<ListData.Item> items = new ArrayList<ListData.Item>();
		for (SearchHit hit : response.getHits()) {
			ListData.Item item = new ListData.Item();
			item.putAll(hit.getSource());
			item.put("id", hit.getId());
			items.add(item);
		}
		return new Response(query, Type.LIST, new ListData(items, response.getHits().getTotalHits()), response.getTookInMillis());
	}

	public Collection<String> suggest(String query, int max) {
		Terms titles = es.prepareSearch(INDEX).setSize(0).setQuery(prefixQuery("title.raw", query))
				.addAggregation(AggregationBuilders.terms("titles").field("title.raw").size(max))
				.get().getAggregations().get("titles");
		List<String> result = new ArrayList<String>();
		for (Terms.Bucket bucket : titles.getBuckets())
			result.add(bucket.getKey());
		return result;
	}

	public Response similarity(String query, int max) {
		return similar(query, null, null, null, null, null, null, null, max);
	}

	public Response similarity(String query, Integer area, Integer year, Integer subject, Integer type, float scale, int max) {
		return similar(query, area, year, subject, type, scale, null, null, max);
	}

	public Response similarity(String content, Integer area, Integer year, Integer subject, Integer type,
			Integer minTermFreq, Integer maxQueryTerms, int max) {
		return similar(content, area, year, subject, type, null, minTermFreq, maxQueryTerms, max);
	}

	/**
	 * more_like_this on the text, every document counted, each term once unless minTermFreq says
	 * otherwise; scale is the share of the terms that must match.
	 */
	private Response similar(String text, Integer area, Integer year, Integer subject, Integer type,
			Float scale, Integer minTermFreq, Integer maxQueryTerms, int max) {
		MoreLikeThisQueryBuilder like = moreLikeThisQuery().likeText(text).minDocFreq(1)
				.minTermFreq(minTermFreq == null ? 1 : minTermFreq);
		if (scale != null)
			like.minimumShouldMatch(Math.round(scale * 100) + "%");
		if (maxQueryTerms != null)
			like.maxQueryTerms(maxQueryTerms);
		List<Term> filters = new ArrayList<Term>();
		String[] fields = { "area", "year", "subject_id", "type" };
		Integer[] values = { area, year, subject, type };
		for (int i = 0; i < fields.length; i++)
			if (values[i] != null)
				filters.add(new Equal(fields[i], values[i]));
		Term filter = filters.isEmpty() ? null : new And(filters.toArray(new Term[filters.size()]));
		return search(text, like, filter, null, new Limit(0, max));
	}
}
