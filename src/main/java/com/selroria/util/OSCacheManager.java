/*
 * Implements Cacher by forwarding each call unchanged to one OSCache held by the manager.
 * Cacher.getInstance builds this class as the shared cache.
 */
package com.selroria.util;

import java.util.Date;

public class OSCacheManager extends Cacher {
	
	OSCache oscache = new OSCache();
	
	@Override
	public void put(String key, Object val) {
		oscache.put(key, val);
	}
	
	@Override
	public void remove(String key) {
		oscache.remove(key);
	}

	@Override
	public Object get(String key) {
		return oscache.get(key);
	}
	
	@Override
	public Object get(String key,Callback cb) {
		return oscache.get(key,cb);
	}

	@Override
	public void removeAll() {
		oscache.removeAll();
	}

	@Override
	public void removeAll(Date cal) {
		oscache.removeAll(cal);
	}

}
