package com.allevan.android.goevent.gcframework.sqlite;

import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads a column by name. A column that the query does not select reads as null or 0.
 */
public class GCCursor {

	public static String getString(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
	}

	public static int getInt(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return index < 0 ? 0 : cursor.getInt(index);
	}

	public static Double getDouble(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return index < 0 || cursor.isNull(index) ? null : cursor.getDouble(index);
	}

	/**
	 * A "yyyy-MM-dd" column; null when it is null or unreadable.
	 */
	public static Date getDate(Cursor cursor, String column) {
		String value = getString(cursor, column);
		if (value == null) {
			return null;
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			format.setLenient(false);
			return format.parse(value);
		} catch (ParseException e) {
			return null;
		}
	}
}
