package com.allevan.android.goevent.goframework.tag;

import android.content.Context;

/**
 * A tag formatter for the lists, whose request (SHOWS_LIST) reads ShowsExtended.
 */
public abstract class ListTagFormatter extends AbstractScheduleTagFormatter {

	protected ListTagFormatter(Context context, OnTagFormatterListener listener, int objectType, int allTextId,
			int[] restrictedIds, int[] filterIds, int[] excludeIds) {
		super(context, listener, objectType, allTextId, restrictedIds, filterIds, excludeIds);
	}

	public String getListTagFilter() {
		return getTagFilter("ShowsExtended._id");
	}
}
