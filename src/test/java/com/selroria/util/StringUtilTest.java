/*
 * Pins down StringUtil's text helpers by example: replacing entities and characters, stripping
 * HTML tags except a kept highlight tag, and cutting a window of text around the highlight.
 */
package com.selroria.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void escaperReplacesBuiltInAndConfiguredCharacters() {
		// &nbsp; and each of the characters . * # are expected to become a single space.
		assertEquals("a b c d e", StringUtil.escaper("a&nbsp;b.c*d#e"));
	}

	@Test
	public void removeHtmlTagsKeepsOnlyHighlightTag() {
		// Naming "em" keeps the em tags and strips the rest; null strips every tag.
		assertEquals("a <em>key</em> b", StringUtil.removeHtmlTags("<p>a <em>key</em> <b>b</b></p>", "em"));
		assertEquals("a key b", StringUtil.removeHtmlTags("<p>a <em>key</em> <b>b</b></p>", null));
	}

	@Test
	public void offsetKeepsTheHighlightWithinTheLength() {
		String text = "aaaaaaaaaaaaaaaaaaaa <em>key</em> bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb";
		// The expected window ends right after </em>, dropping the text that follows. Without the
		// tag the text is cut from its start to "abcde", and blank text gives null.
		assertEquals("aaaaaaaaaaaaaaaa <em>key</em>", StringUtil.offset(text, "<em>", 20, 5));
		assertEquals("abcde", StringUtil.offset("abcdefghijklmnopqrstuvwxyz", "<em>", 5, 2));
		assertNull(StringUtil.offset("   ", "<em>", 20, 5));
	}

	@Test
	public void offset2StartsAfterTheLastPunctuationBeforeTheHighlight() {
		// The window is expected to start just after the last full-width comma or period before
		// the highlight. With no such mark, the cut falls inside the run of a characters.
		assertEquals(" cc <em>key</em> ddd",
				StringUtil.offset2("aaaaaaaaaa，bbbb. cc <em>key</em> dddddddddddddddddddd", "<em>", 20, 5));
		assertEquals("cc <em>key</em> dd", StringUtil.offset2("aaaaaaaaaaaaaaaa，cc <em>key</em> dd", "<em>", 20, 5));
		assertEquals("aaaa <em>key</em> d", StringUtil.offset2("aaaaaaaaaaaaaaaaaaaa <em>key</em> d", "<em>", 20, 5));
	}
}
