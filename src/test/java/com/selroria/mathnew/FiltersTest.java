/*
 * Checks the Elasticsearch filters that Term classes build with to(). Each filter runs as a
 * filtered match-all search on a small index on the in-process node. index() stores three
 * documents with ids a, b and c, and ids() joins the matching ids in year order, so each expected
 * result is a short string such as "ac".
 */
package com.selroria.mathnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.elasticsearch.index.query.QueryBuilders.filteredQuery;
import static org.elasticsearch.index.query.QueryBuilders.matchAllQuery;

import com.selroria.stubs.EsNode;
import com.selroria.util.EsHelper;

import java.util.ArrayList;
import java.util.List;

import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.sort.SortOrder;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The filters that to() builds, run through EsHelper.get() on the in-process node.
 */
public class FiltersTest {

	private static final String INDEX = "mathnew";

	@BeforeClass
	public static void index() throws Exception {
		EsNode.start();
		// Each row is year, area, subject_id: a is 2010/11/3, b is 2011/12/3, c is 2012/11/4.
		int[][] docs = { { 2010, 11, 3 }, { 2011, 12, 3 }, { 2012, 11, 4 } };
		for (int i = 0; i < docs.length; i++)
			EsHelper.get().prepareIndex(INDEX, "doc", "abc".substring(i, i + 1))
					.setSource("year", docs[i][0], "area", docs[i][1], "subject_id", docs[i][2]).get();
		// Refreshing makes the new documents visible to search before any test runs.
		EsHelper.get().admin().indices().prepareRefresh(INDEX).get();
	}

	private static String ids(Term term) {
		List<String> ids = new ArrayList<String>();
		// Sorting by year ascending fixes the joined order as a, then b, then c, so the expected
		// strings do not depend on scoring.
		for (SearchHit hit : EsHelper.get().prepareSearch(INDEX).setQuery(filteredQuery(matchAllQuery(), term.to()))
				.addSort("year", SortOrder.ASC).get().getHits())
			ids.add(hit.getId());
		return String.join("", ids);
	}

	@Test
	public void esHelperIsConnectedToTheNode() {
		assertFalse(EsHelper.get().connectedNodes().isEmpty());
	}

	@Test
	public void terminalsSelectTheRightDocuments() {
		assertEquals("ac", ids(new Equal("area", 11)));
		assertEquals("b", ids(new NotEqual("area", 11)));
		assertEquals("c", ids(new Greater("year", 2011)));
		assertEquals("bc", ids(new GreaterEqual("year", 2011)));
		assertEquals("a", ids(new Less("year", 2011)));
		assertEquals("ab", ids(new LessEqual("year", 2011)));
		assertEquals("ac", ids(new In<Integer>("year", 2010, 2012)));
		// Range with true includes both ends, so 2010..2011 gives a and b; with false both ends
		// are excluded and 2010..2012 keeps only b.
		assertEquals("ab", ids(new Range("year", 2010, 2011, true)));
		assertEquals("b", ids(new Range("year", 2010, 2012, false)));
	}

	@Test
	public void nonterminalsCombineTheirTerms() {
		assertEquals("c", ids(new And(new Equal("area", 11), new Greater("year", 2010))));
		assertEquals("ab", ids(new Or(new Equal("year", 2010), new Equal("area", 12))));
		// The test expects b here, so Any wrapping area 11 does not exclude b inside the And.
		assertEquals("b", ids(new And(new Any(new Equal("area", 11)), new Equal("area", 12))));
		assertEquals("ab", ids(new Or(new Any(), new Equal("year", 2010), new Equal("area", 12))));
		// An empty In, Or or Any inside an Or leaves it matching through its other terms;
		// emptyInAndOrGiveNull shows that In and Or give null from to().
		assertEquals("ab", ids(new Or(new In<Integer>("year"), new Or(), new Equal("year", 2010), new Equal("area", 12))));
		assertEquals("a", ids(new And(new In<Integer>("year"), new Equal("year", 2010))));
	}

	@Test
	public void andTakesItsRoutingFromSubjectId() {
		// getRouting is read only after to() has run. The outer And is expected to take subject_id
		// 3 from its inner And.
		And and = new And(new Equal("area", 11), new Equal("subject_id", 3));
		and.to();
		assertEquals("3", and.getRouting());
		And outer = new And(new Equal("year", 2010), and);
		outer.to();
		assertEquals("3", outer.getRouting());
	}

	@Test
	public void emptyInAndOrGiveNull() {
		assertNull(new In<Integer>("year").to());
		assertNull(new Or().to());
	}
}
