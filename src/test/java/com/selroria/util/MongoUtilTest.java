/*
 * Starts an in-memory MongoDB server before the tests and shuts it down after them, so MongoUtil
 * connects without a real database. The test checks that getInstance returns one shared object,
 * that its database is named by db.name, and that the database stores a document and reads it
 * back.
 */
package com.selroria.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * MongoUtil against mongo-java-server (memory backend) on db.host:db.port.
 */
public class MongoUtilTest {

	private static MongoServer server;

	@BeforeClass
	public static void start() {
		server = new MongoServer(new MemoryBackend());
		// The server must listen where MongoUtil connects, so it takes db.host and db.port from
		// the same Config.
		server.bind(Config.getInstance().get("db.host"), Integer.parseInt(Config.getInstance().get("db.port")));
	}

	@AfterClass
	public static void stop() {
		server.shutdownNow();
	}

	@Test
	public void oneInstanceWhoseDbStoresAndFinds() {
		MongoUtil util = MongoUtil.getInstance();
		assertSame(util, MongoUtil.getInstance());
		assertEquals(Config.getInstance().get("db.name"), util.getDB().getName());

		DBCollection docs = util.getDB().getCollection("docs");
		docs.insert(new BasicDBObject("id", "m1").append("title", "mongo"));
		assertEquals("mongo", docs.findOne(new BasicDBObject("id", "m1")).get("title"));
	}
}
