/*
 * Tests the Cacher singleton: plain put, get and remove, lazy loading through a Callback, and
 * clearing all entries or clearing them against a date. Each test uses its own keys.
 */
package com.selroria.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CacherTest {

	private final Cacher cacher = Cacher.getInstance();

	@Test
	public void putGetRemove() {
		cacher.put("a", "1");
		assertEquals("1", cacher.get("a"));
		cacher.remove("a");
		assertNull(cacher.get("a"));
	}

	@Test
	public void callbackRunsOnlyWhenAbsentAndIsKept() {
		final AtomicInteger calls = new AtomicInteger();
		Cacher.Callback cb = new Cacher.Callback() {
			public Object execute() {
				return "v" + calls.incrementAndGet();
			}
		};
		// The second get finds the key and skips the callback, so calls stays at 1 and the plain
		// get returns the kept "v1".
		assertEquals("v1", cacher.get("cb", cb));
		assertEquals("v1", cacher.get("cb", cb));
		assertEquals(1, calls.get());
		assertEquals("v1", cacher.get("cb"));
	}

	@Test
	public void removeAllAndRemoveAllByDate() throws Exception {
		cacher.put("x", "1");
		cacher.removeAll();
		assertNull(cacher.get("x"));

		cacher.put("y", "2");
		// The test expects y to survive a cutoff a minute ahead but to be removed by removeAll(new
		// Date()) after the sleep. The sleep moves the clock past the moment y was stored.
		cacher.removeAll(new Date(System.currentTimeMillis() + 60000));
		assertEquals("2", cacher.get("y"));
		Thread.sleep(5);
		cacher.removeAll(new Date());
		assertNull(cacher.get("y"));
	}
}
