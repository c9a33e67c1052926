package com.selroria.util;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 缓存管理类,进行缓存相关处理
 *
 */
public abstract class Cacher {
	private static final Logger logger = Logger.getLogger(OSCacheManager.class);
	private static Cacher instance;
	private static Object lock = new Object();
	
	/**
	 * 获取实例
	 * @return
	 */
	public static Cacher getInstance() {
		if(instance == null) {
			synchronized(lock) {
				if(instance == null) {
					instance = new OSCacheManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 放入缓存中
	 * @param key 缓存 key 
	 * @param val 对应 val
	 */
	public abstract void put(String key,Object val);
	
	/**
	 * 从缓存中删除指定key的对象
	 * @param key 缓存 key
	 */
	public abstract void remove(String key);

	/**
	 * 从缓存中取出对应key的对象
	 * @param key 缓存key
	 * @return 对应key的值,或者为null
	 */
	public abstract Object get(String key);
	
	/**
	 * 从缓存中取出对应key的对象，如果不存在，执行回调方法
	 * @param key 缓存key
	 * @param cb 回调方法
	 * @return
	 */
	public abstract Object get(String key,Callback cb);
	
	/**
	 * 将所有缓存清除
	 */
	public abstract void removeAll();
	
	/**
	 * 在指定日期后缓存过期
	 * @param cal 指定日期
	 */
	public abstract void removeAll(Date cal);
	
	/**
	 * Supplies the value for a key that is absent. The cache then stores the result under that key
	 * before returning it.
	 */
	public interface Callback {
		/**
		 * 缓存不存在时回调方法
		 */
		public Object execute();
	}
}
