package com.allevan.android.goevent.goframework.format;

import android.content.Context;

import com.allevan.android.goevent.goframework.model.GODatabaseHashMap;

/**
 * Writes the start and end times of a row. Its keys: the start's date and time, the end's date and
 * time, then the day shown; a time gets its date where that differs from the day shown.
 */
public class HashMapWashingDateFormatter {

	private final String[] keys;

	public HashMapWashingDateFormatter(String[] keys) {
		this.keys = keys;
	}

	public StringBuilder append(Context context, StringBuilder builder, GODatabaseHashMap row) {
		String day = row.get(keys[4]);
		for (int i = 0; i < 4; i += 2) {
			String time = row.get(keys[i + 1]);
			if (time == null) {
				continue;
			}
			if (i > 0) {
				builder.append(" - ");
			}
			String date = row.get(keys[i]);
			if (date != null && !date.equals(day)) {
				builder.append(date).append(' ');
			}
			builder.append(time);
		}
		return builder;
	}
}
