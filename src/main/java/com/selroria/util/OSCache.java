/*
 * Wraps an OSCache administrator and prefixes every key with "oscache_", so put, get and remove
 * all address the same entry. Entries older than the refresh period count as missing.
 */
package com.selroria.util;

import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;

import java.util.Date;

class OSCache extends  GeneralCacheAdministrator{

	private static final long serialVersionUID = -7392912378112649665L;

	private int refreshPeriod;
	
	private String prefix = "oscache";
	
	public OSCache(){
		// 30 * 60 = 1800 seconds, since getFromCache takes its refresh period in seconds.
		this.refreshPeriod = 30 * 60;
	}
	
	
	public void put(String key,Object val) {
		putInCache(new StringBuilder(prefix).append("_").append(key).toString(), val);
	}
	
	public void remove(String key) {
		flushEntry(new StringBuilder(prefix).append("_").append(key).toString());
	}

	public Object get(String key) {
		try {
			return getFromCache(new StringBuilder(prefix).append("_").append(key).toString(), refreshPeriod);
		}catch(NeedsRefreshException e) {
			// OSCache requires cancelUpdate after NeedsRefreshException; otherwise other threads
			// asking for this key wait on its update lock.
			cancelUpdate(new StringBuilder(prefix).append("_").append(key).toString());
			return null;
		}
	}
	
	public Object get(String key,Cacher.Callback cb) {
		Object data = get(key);
		// A null callback result is stored, but it still reads as a miss, so the callback runs
		// again on the next call.
		if(data == null) {
			data = cb.execute();
			put(key,data);
		}
		return data;
	}
	
	public void removeAll() {
		flushAll();
	}
	
	public void removeAll(Date cal) {
		flushAll(cal);
	}
}
