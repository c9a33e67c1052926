/*
 * Gives out one MongoUtil per distinct name, host and port read from Config, using defaults for
 * missing keys, and each wraps a DB from its own MongoClient. Instances are kept in a
 * ConcurrentHashMap. Creation happens under a class-level lock with a recheck, so two threads
 * never build two clients for one key.
 */
package com.selroria.util;

import com.mongodb.DB;
import com.mongodb.MongoClient;

import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MongoUtil {
	
	private static Map<String,MongoUtil> cache = new ConcurrentHashMap<String,MongoUtil>();
	
	private DB db;
	
	private MongoUtil(String dbName,String dbHost,String dbPort){
		try {
			@SuppressWarnings("deprecation")
			MongoClient mongoClient = new MongoClient(dbHost, Integer.parseInt(dbPort));
			db = mongoClient.getDB(dbName);
		} catch (UnknownHostException e) {
			throw new RuntimeException("Mongo库初始化错误。",e);
		}
	}
	
	public static MongoUtil getInstance() {
		String dbName = Config.getInstance().get("db.name", "baiing-search-engine");
		String dbHost = Config.getInstance().get("db.host", "localhost");
		String dbPort = Config.getInstance().get("db.port", "27017");
		// With all defaults the key is "baiing-search-engine-localhost-27017".
		String key = new StringBuilder(dbName).append("-").append(dbHost).append("-").append(dbPort).toString();
		if(cache.containsKey(key)){
			return cache.get(key);
		}
		synchronized(MongoUtil.class){
			if(cache.containsKey(key)){
				return cache.get(key);
			}
			MongoUtil util = new MongoUtil(dbName, dbHost, dbPort);
			cache.put(key, util);
			return util;
		}
	}
	
	public DB getDB() {
		return this.db;
	}
}
