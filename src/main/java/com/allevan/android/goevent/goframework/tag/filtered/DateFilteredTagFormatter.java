package com.allevan.android.goevent.goframework.tag.filtered;

import android.content.Context;

import com.allevan.android.goevent.goframework.tag.DateTagFormatter;

/**
 * Offers filterIds (all the objects' tags when null) and leaves out the objects with an excluded tag.
 */
public class DateFilteredTagFormatter extends DateTagFormatter {

	public DateFilteredTagFormatter(Context context, OnTagFormatterListener listener, int[] filterIds, int objectType, int allTextId) {
		this(context, listener, filterIds, null, objectType, allTextId);
	}

	public DateFilteredTagFormatter(Context context, OnTagFormatterListener listener, int[] filterIds, int[] excludeIds, int objectType, int allTextId) {
		super(context, listener, objectType, allTextId, null, filterIds, excludeIds);
	}
}
