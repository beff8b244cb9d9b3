package com.allevan.android.goevent.goframework.tag;

import android.content.Context;

/**
 * A list tag formatter that also filters the dates of the schedule (DATE_MANAGER reads Shows).
 */
public abstract class DateTagFormatter extends ListTagFormatter {

	protected DateTagFormatter(Context context, OnTagFormatterListener listener, int objectType, int allTextId,
			int[] restrictedIds, int[] filterIds, int[] excludeIds) {
		super(context, listener, objectType, allTextId, restrictedIds, filterIds, excludeIds);
	}

	public String getDateTagFilter() {
		return getTagFilter("Shows._id");
	}
}
