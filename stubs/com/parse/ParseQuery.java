/*
 * Stand-in for the Parse SDK's ParseQuery (see ParseObject): filters, orders and limits the rows
 * kept in memory, and calls back on the main thread.
 */
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class ParseQuery<T extends ParseObject> {

	private final String className;
	private final List<Predicate<ParseObject>> conditions = new ArrayList<Predicate<ParseObject>>();
	private Comparator<ParseObject> order;
	/** The server's default limit. */
	private int limit = 100;

	private ParseQuery(String className) {
		this.className = className;
	}

	public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
		return new ParseQuery<T>(className);
	}

	public ParseQuery<T> whereEqualTo(final String key, final Object value) {
		conditions.add(row -> Objects.equals(row.get(key), value));
		return this;
	}

	public ParseQuery<T> whereContainedIn(final String key, final Collection<? extends Object> values) {
		conditions.add(row -> values.contains(row.get(key)));
		return this;
	}

	/** Rows without the key come last. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ParseQuery<T> addDescendingOrder(final String key) {
		Comparator<ParseObject> descending = Comparator.comparing(row -> (Comparable) row.get(key),
				Comparator.nullsLast(Comparator.reverseOrder()));
		order = order == null ? descending : order.thenComparing(descending);
		return this;
	}

	public ParseQuery<T> setLimit(int limit) {
		this.limit = limit;
		return this;
	}

	/**
	 * Filtering and sorting run on the calling thread and only the callback is posted, unlike the
	 * SDK, which queries the server in the background.
	 */
	@SuppressWarnings("unchecked")
	public void findInBackground(final FindCallback<T> callback) {
		final List<T> found = new ArrayList<T>();
		synchronized (ParseObject.tables) {
			List<ParseObject> table = ParseObject.tables.get(className);
			for (ParseObject row : table == null ? Collections.<ParseObject>emptyList() : table) {
				if (conditions.stream().allMatch(condition -> condition.test(row))) {
					found.add((T) row);
				}
			}
		}
		if (order != null) {
			found.sort((Comparator<? super T>) order);
		}
		final List<T> result = new ArrayList<T>(found.subList(0, Math.min(limit, found.size())));
		new Handler(Looper.getMainLooper()).post(() -> callback.done(result, null));
	}
}
