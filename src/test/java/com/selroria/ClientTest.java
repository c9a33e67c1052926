/*
 * Tests Client end to end against SearchService. start() runs once, brings the service up and
 * indexes four documents that every test reads, so a test that adds or rebuilds must leave those
 * four in place. Most checks compare hit ids in order through ids(). The downtime test stops the
 * service and restarts it in a finally block, so the tests after it still have a server.
 */
package com.selroria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.caucho.hessian.client.HessianRuntimeException;
import com.selroria.data.Limit;
import com.selroria.data.Operate;
import com.selroria.data.Response;
import com.selroria.data.SObject;
import com.selroria.data.Sort;
import com.selroria.data.response.ListData;
import com.selroria.data.response.Type;
import com.selroria.mathnew.And;
import com.selroria.mathnew.Equal;
import com.selroria.mathnew.Range;
import com.selroria.stubs.SearchService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every job of Client, as a caller uses it, against the search service stand-in.
 */
public class ClientTest {

	private static Client client;

	@BeforeClass
	public static void start() throws Exception {
		SearchService.start();
		client = new Client();
		// Documents 1, 2 and 4 share area 11 and subject_id 3, and document 3 differs in both.
		// Their years, 2010, 2012, 2011 and 2014, give the order 1, 3, 2, 4 when sorted ascending.
		client.index(Operate.CreateOrSave,
				doc("1", "Elasticsearch filters", "filters narrow a search by field values", 11, 2010, 3, 1),
				doc("2", "Elasticsearch routing", "routing sends a search to one shard", 11, 2012, 3, 2),
				doc("3", "Hessian remoting", "hessian sends objects over http", 12, 2011, 4, 1),
				doc("4", "Elasticsearch mapping", "a mapping says how each field is indexed", 11, 2014, 3, 1));
	}

	private static SObject doc(String id, String title, String content, int area, int year, int subject, int type) {
		SObject doc = new SObject();
		doc.put("id", id);
		doc.put("title", title);
		doc.put("content", content);
		doc.put("area", area);
		doc.put("year", year);
		doc.put("subject_id", subject);
		doc.put("type", type);
		return doc;
	}

	/**
	 * Returns the hit ids in response order, or an empty array when the type is not LIST, as for
	 * an empty result. This lets one assertion compare both kinds of answer.
	 */
	private static String[] ids(Response response) {
		List<String> ids = new ArrayList<String>();
		if (response.getType() == Type.LIST)
			for (ListData.Item item : (ListData) response.getData())
				ids.add((String) item.get("id"));
		return ids.toArray(new String[0]);
	}

	@Test
	public void helloAndPing() {
		assertTrue(client.hello("selroria").contains("selroria"));
		assertTrue(client.ping());
	}

	@Test
	public void indexFindsThenDeleteRemoves() {
		SObject note = doc("9", "Temporary note", "kept for a moment", 13, 2020, 5, 9);
		client.index(Operate.CreateOrSave, note);
		assertArrayEquals(new String[] { "9" }, ids(client.query("temporary", null, null, null, null)));
		// Deleting the note again keeps the index at exactly the four documents from start() for
		// the other tests.
		client.index(Operate.Delete, note);
		Response response = client.query("temporary", null, null, null, null);
		// A search with no hits gives an EMPTY response whose data is null, not an empty list.
		assertEquals(Type.EMPTY, response.getType());
		assertNull(response.getData());
	}

	@Test
	public void rebuildKeepsDocumentsSearchable() {
		client.index();
		// Empty query text matches every document, so sorting by year ascending expects 1 (2010),
		// 3 (2011), 2 (2012), 4 (2014), which also proves the rebuild kept all four.
		assertArrayEquals(new String[] { "1", "3", "2", "4" }, ids(client.query("", null, new Sort("year", true), null, null)));
	}

	@Test
	public void queryWithTermSortAndLimit() {
		// Three documents contain "elasticsearch", have subject 3 and a year in 2010..2014; newest
		// first they are 4, 2, 1. Limit(1, 2) skips 4, while the total count still reports all
		// three.
		Response response = client.query("elasticsearch", new And(new Equal("subject_id", 3), new Range("year", 2010, 2014, true)),
				new Sort("year", false), new Limit(1, 2), null);
		assertArrayEquals(new String[] { "2", "1" }, ids(response));
		assertEquals(3, ((ListData) response.getData()).getTotalCount());
	}

	@Test
	public void queryGivesNullAndRebuildThrowsWhenTheServiceIsDown() throws Exception {
		// With the service stopped, query is expected to answer null while index() throws
		// HessianRuntimeException, so both failure styles are asserted.
		SearchService.stop();
		try {
			assertNull(client.query("elasticsearch", null, null, null, null));
			try {
				client.index();
				fail("the failed rebuild was not reported");
			} catch (HessianRuntimeException e) {
			}
		} finally {
			// Restarting in finally keeps the shared static Client usable by later tests even when
			// an assertion here fails.
			SearchService.start();
		}
	}

	@Test
	public void suggestGivesTitlesStartingWithTheQuery() {
		// Only titles beginning with the query are expected, in alphabetical order; document 3,
		// "Hessian remoting", is left out.
		assertEquals(Arrays.asList("Elasticsearch filters", "Elasticsearch mapping", "Elasticsearch routing"),
				new ArrayList<String>(client.suggest("Elasticsearch", 5)));
		// max caps the number of titles returned.
		assertEquals(1, client.suggest("Elasticsearch", 1).size());
	}

	@Test
	public void similarityInItsThreeForms() {
		// Without filters, documents 2 and 1 share terms with the text, and document 2 matches
		// search, shard and routing, so it ranks first.
		assertArrayEquals(new String[] { "2", "1" }, ids(client.similarity("search shard routing", 10)));
		// Area 11 and type 1 with scale 0.3 leave only document 1; document 2 has type 2 and
		// document 4 shares no term with the text.
		assertArrayEquals(new String[] { "1" }, ids(client.similarity("search shard routing", 11, null, null, 1, 0.3f, 10)));
		// A scale of 1f requires every term of the text to match, which only document 2 does.
		assertArrayEquals(new String[] { "2" }, ids(client.similarity("search shard routing", null, null, null, null, 1f, 10)));
		// In the eight-argument form, subject 3 with minTermFreq 1 and maxQueryTerms 1 keeps a
		// single query term, and the test expects document 2 alone.
		assertArrayEquals(new String[] { "2" }, ids(client.similarity("search shard routing", null, null, 3, null, 1, 1, 10)));
		// minTermFreq 2 asks for terms that occur twice in the text; each word occurs once, so the
		// result is EMPTY.
		assertEquals(Type.EMPTY, client.similarity("search shard routing", null, null, null, null, 2, null, 10).getType());
	}
}
