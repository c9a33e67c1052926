/*
 * Loads a properties file once from the classpath, preferring /config.properties and falling back
 * to /settings.properties, and answers key lookups from it. getInstance builds the single instance
 * lazily under double-checked locking. A load failure is logged and rethrown as a
 * RuntimeException, so nothing is stored and the next call tries again. If neither resource
 * exists, the null URL fails at openStream and ends up as that same exception.
 */
package com.selroria.util;

import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Config {

	private final Log logger = LogFactory.getLog(Config.class);
	
	private Properties properties;

	private Config(){
		try {
			this.properties = new Properties();
			URL settings = Config.class.getResource("/config.properties");
			if(settings==null){
				settings = Config.class.getResource("/settings.properties");
			}
			InputStream fis = settings.openStream();
			try {
				properties.load(fis);
			} finally {
				// Closing in finally releases the stream even when load throws part-way.
				fis.close();
			}
		}catch(Exception e) {
			if(logger.isErrorEnabled())
				logger.error("配置文件加载出现问题",e);
			throw new RuntimeException("配置文件加载问题",e);
		}
	}
	
	/**
	 * volatile makes sure a thread that skips the lock never sees a half-built Config.
	 */
	private static volatile Config instance = null;
	
	public static Config getInstance() {
		if(instance == null) {
			synchronized(Config.class) {
				if(instance == null) {
					instance = new Config();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 获取指定key的配置
	 * @param key
	 * @return 配置的值，不存在时返回null
	 */
	public String get(String key) {
		return this.properties.getProperty(key);
	}
	
	/**
	 * 获取指定key的配置,不存在时返回默认值
	 * @param key 配置key
	 * @param defaultValue 默认值
	 * @return 配置的值
	 */
	public String get(String key,String defaultValue) {
		return this.properties.getProperty(key,defaultValue);
	}
	
	/**
	 * 获取指定key的配置，并转换成指定的类型
	 * @param key key
	 * @param type type and generics
	 * @return
	 */
	public <T> T get(String key,Type type){
		String value = this.properties.getProperty(key);
		// The raw string is parsed as JSON, so a missing key yields null; for example "[1,2]" with
		// a List<Integer> type gives a two-element list.
		return new Gson().fromJson(value, type);
	}
	
}
