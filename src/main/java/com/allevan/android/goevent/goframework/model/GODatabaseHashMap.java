package com.allevan.android.goevent.goframework.model;

import android.database.Cursor;

import com.allevan.android.goevent.goframework.util.GOUtils;

import java.util.HashMap;

/**
 * One row of a query, each column as a string.
 */
public class GODatabaseHashMap extends HashMap<String, String> implements GOUtils.BaseType {

	private final int baseType;

	public GODatabaseHashMap(Cursor cursor, int baseType) {
		this.baseType = baseType;
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			put(cursor.getColumnName(i), cursor.isNull(i) ? null : cursor.getString(i));
		}
	}

	public String getString(String key) {
		return get(key);
	}

	/**
	 * 0 when the column is missing, null or not a number.
	 */
	public int getInt(String key) {
		try {
			return Integer.parseInt(get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public int getBaseType() {
		return baseType;
	}
}
