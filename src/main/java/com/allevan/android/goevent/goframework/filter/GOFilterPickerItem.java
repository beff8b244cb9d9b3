package com.allevan.android.goevent.goframework.filter;

import com.allevan.android.goevent.goframework.model.Tag;

/**
 * One filter of a filter bar: its tag and its text.
 */
public class GOFilterPickerItem {

	private final Tag tag;

	public GOFilterPickerItem(Tag tag) {
		this.tag = tag;
	}

	public Tag getTag() {
		return tag;
	}

	public String getText() {
		return tag.getTitle() == null ? "" : tag.getTitle();
	}
}
