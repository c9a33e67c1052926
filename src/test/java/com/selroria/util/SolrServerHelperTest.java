/*
 * Starts SolrStandIn at the solr.host address. Then checks that SolrServerHelper hands back the
 * same SolrServer for repeated calls with one URL, and that documents added through it are found
 * by id.
 */
package com.selroria.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.selroria.stubs.SolrStandIn;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrInputDocument;
import org.junit.Test;

/**
 * SolrServerHelper against the Solr stand-in at solr.host.
 */
public class SolrServerHelperTest {

	@Test
	public void oneServerPerUrlThatAddsAndFinds() throws Exception {
		SolrStandIn.start();
		String url = Config.getInstance().get(SolrServerHelper.SOLR_HOST_KEY);
		SolrServer server = SolrServerHelper.getSolrServer(url);
		assertSame(server, SolrServerHelper.getSolrServer(url));

		for (String id : new String[] { "s1", "s2" }) {
			SolrInputDocument doc = new SolrInputDocument();
			doc.addField("id", id);
			doc.addField("title", "title of " + id);
			server.add(doc);
		}
		// Committing before the query is what Solr needs to make added documents searchable.
		server.commit();
		SolrDocumentList found = server.query(new SolrQuery("id:s1")).getResults();
		// Of the two documents added, only s1 matches id:s1, so exactly one hit is expected.
		assertEquals(1, found.getNumFound());
		assertEquals("title of s1", found.get(0).getFieldValue("title"));
	}
}
