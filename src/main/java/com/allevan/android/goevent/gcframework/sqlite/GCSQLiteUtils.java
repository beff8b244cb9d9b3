package com.allevan.android.goevent.gcframework.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GCSQLiteUtils {

	private static final String TAG = "GCSQLiteUtils";

	/**
	 * The rows of sql, with args bound to its '?' parameters; null when the SQL fails.
	 */
	public static Cursor rawQuery(SQLiteDatabase db, String sql, String... args) {
		try {
			return db.rawQuery(sql, args);
		} catch (SQLException e) {
			Log.e(TAG, "Query failed: " + sql, e);
			return null;
		}
	}

	public static String sqliteDateString(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
	}
}
