package com.allevan.android.goevent.goframework.manager;

import android.content.Context;
import android.database.Cursor;

import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils;
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts of the schedule by numeric id, from the Texts table: type 0 holds the plain texts,
 * other types the texts of another kind (4: editorial pages).
 */
public class GOTextManager {

	public static final int TYPE_PLAIN = 0;

	private final Context context;

	private GOTextManager(Context context) {
		this.context = context;
	}

	public static GOTextManager from(Context context) {
		return new GOTextManager(context);
	}

	/**
	 * The plain text id; empty when there is none.
	 */
	public String getString(int id) {
		return getString(id, TYPE_PLAIN, context);
	}

	public String getString(int id, int type, Context context) {
		String value = "";
		Cursor cursor = GCSQLiteUtils.rawQuery(GOSQLiteProvider.getInstance(context).getDatabase(),
				"SELECT value FROM Texts WHERE _id = ? AND type = ?", String.valueOf(id), String.valueOf(type));
		if (cursor != null) {
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				value = cursor.getString(0);
			}
			cursor.close();
		}
		return value;
	}

	/**
	 * The integers of the plain text id split by separator; entries that are not numbers are skipped.
	 */
	public List<Integer> getIntegerList(int id, String separator) {
		List<Integer> result = new ArrayList<>();
		for (String entry : getString(id).split(separator)) {
			try {
				result.add(Integer.parseInt(entry.trim()));
			} catch (NumberFormatException ignored) {
				// not a number
			}
		}
		return result;
	}
}
