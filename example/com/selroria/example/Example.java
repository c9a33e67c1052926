/*
 * Shows the client's main calls in order, printing each result. It starts SearchService, indexes
 * three documents through Client, and runs a filtered, sorted and paged query. It then asks for
 * title suggestions and for documents similar to a phrase. Documents are indexed before anything
 * is searched, so every later call sees them.
 */
package com.selroria.example;

import com.selroria.Client;
import com.selroria.data.Limit;
import com.selroria.data.Operate;
import com.selroria.data.Response;
import com.selroria.data.SObject;
import com.selroria.data.Sort;
import com.selroria.data.response.ListData;
import com.selroria.mathnew.And;
import com.selroria.mathnew.Equal;
import com.selroria.mathnew.Range;
import com.selroria.stubs.SearchService;

/**
 * The README's example: starts the search service stand-in, then uses Client as a caller would.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		SearchService.start();
		Client client = new Client();
		System.out.println("hello: " + client.hello("example"));

		// CreateOrSave stores each map under its "id" value, so running the example again
		// overwrites documents 1 to 3 rather than adding copies.
		client.index(Operate.CreateOrSave,
				doc("1", "Elasticsearch filters", "filters narrow a search by field values", 3, 2010),
				doc("2", "Elasticsearch routing", "routing sends a search to one shard", 3, 2012),
				doc("3", "Hessian remoting", "hessian sends objects over http", 4, 2011));

		// Documents 1 and 2 have subject_id 3, contain "search" and have years inside 2010..2012
		// with both ends included, so the query keeps them, newest first: 2 then 1.
		Response response = client.query("search", new And(new Equal("subject_id", 3), new Range("year", 2010, 2012, true)),
				new Sort("year", false), new Limit(0, 10), null);
		// The total counts every match, not only the page that Limit returned.
		System.out.println("query: " + ((ListData) response.getData()).getTotalCount() + " found");
		for (ListData.Item item : (ListData) response.getData())
			System.out.println("  " + item.get("id") + " " + item.get("year") + " " + item.get("title"));

		System.out.println("suggest: " + client.suggest("Elasticsearch", 5));
		System.out.print("similarity:");
		for (ListData.Item item : (ListData) client.similarity("objects over http", 5).getData())
			System.out.print(" " + item.get("title"));
		System.out.println();

		// The Elasticsearch node keeps threads of its own running.
		System.exit(0);
	}

	private static SObject doc(String id, String title, String content, int subject, int year) {
		SObject doc = new SObject();
		doc.put("id", id);
		doc.put("title", title);
		doc.put("content", content);
		doc.put("subject_id", subject);
		doc.put("year", year);
		return doc;
	}
}
