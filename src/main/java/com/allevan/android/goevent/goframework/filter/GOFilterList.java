package com.allevan.android.goevent.goframework.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of one filter bar, in the order they show.
 */
public class GOFilterList {

	private final List<GOFilterPickerItem> items = new ArrayList<>();

	public List<GOFilterPickerItem> getItems() {
		return items;
	}
}
