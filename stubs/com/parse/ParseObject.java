/*
 * Stand-in for the Parse SDK's ParseObject: Parse is the game's score server and is not rebuilt
 * here. Saved rows are kept in memory for as long as the process runs, one table per class name;
 * saving a row that is already stored updates it in place.
 */
package com.parse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseObject {

	static final Map<String, List<ParseObject>> tables = new HashMap<String, List<ParseObject>>();
	final String className;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public ParseObject(String className) {
		this.className = className;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	Object get(String key) {
		return values.get(key);
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value instanceof String ? (String) value : null;
	}

	public int getInt(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/**
	 * Stores the row at once on the calling thread, unlike the SDK, which saves to the server in
	 * the background.
	 */
	public void saveInBackground() {
		synchronized (tables) {
			List<ParseObject> table = tables.get(className);
			if (table == null) {
				table = new ArrayList<ParseObject>();
				tables.put(className, table);
			}
			if (!table.contains(this)) {
				table.add(this);
			}
		}
	}
}
