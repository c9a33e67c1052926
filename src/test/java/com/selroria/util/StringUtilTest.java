package com.selroria.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void escaperReplacesBuiltInAndConfiguredCharacters() {
		assertEquals("a b c d e", StringUtil.escaper("a&nbsp;b.c*d#e"));
	}

	@Test
	public void removeHtmlTagsKeepsOnlyHighlightTag() {
		assertEquals("a <em>key</em> b", StringUtil.removeHtmlTags("<p>a <em>key</em> <b>b</b></p>", "em"));
		assertEquals("a key b", StringUtil.removeHtmlTags("<p>a <em>key</em> <b>b</b></p>", null));
	}
}
