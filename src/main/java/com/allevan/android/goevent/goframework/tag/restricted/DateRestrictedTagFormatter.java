package com.allevan.android.goevent.goframework.tag.restricted;

import android.content.Context;

import com.allevan.android.goevent.goframework.tag.DateTagFormatter;

/**
 * Keeps only the objects with one of restrictedIds, and offers only those tags.
 */
public class DateRestrictedTagFormatter extends DateTagFormatter {

	public DateRestrictedTagFormatter(Context context, OnTagFormatterListener listener, int[] restrictedIds, int objectType, int allTextId) {
		super(context, listener, objectType, allTextId, restrictedIds, null, null);
	}
}
