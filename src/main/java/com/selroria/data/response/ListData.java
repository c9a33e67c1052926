/*
 * Holds one page of results as a list of items, each a map of field name to value. The total count
 * of matches is stored separately and is not tied to the list size.
 */
package com.selroria.data.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ListData extends Data implements Iterable<ListData.Item> {
	private static final long serialVersionUID = 5567989281744369176L;
	protected List<Item> list = new ArrayList<Item>();

	protected long totalCount = 0;

	public ListData(List<Item> list, long totalCount) {
		// The given list is stored itself, not copied, so add writes into the caller's list.
		this.list = list;
		this.totalCount = totalCount;
	}

	public List<Item> getList() {
		return list;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	/**
	 * Returns this so that adds can be chained.
	 */
	public ListData add(Item item) {
		this.list.add(item);
		return this;
	}

	@Override
	public Iterator<Item> iterator() {
		return list.iterator();
	}

	public static class Item extends HashMap<String, Object> implements
			Serializable {
		private static final long serialVersionUID = 3477630408966389673L;
	}

}
