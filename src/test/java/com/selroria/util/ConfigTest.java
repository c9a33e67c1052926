/*
 * Expects Config to return a plain key, the given default for an absent key, and a value converted
 * to Integer.
 */
package com.selroria.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigTest {

	@Test
	public void readsKeysDefaultsAndJson() {
		Config config = Config.getInstance();
		assertEquals("localhost", config.get("es.host"));
		assertEquals("fallback", config.get("no.such.key", "fallback"));
		assertEquals(Integer.valueOf(9300), config.<Integer>get("es.port", Integer.class));
	}
}
