package com.allevan.android.goevent.modules.timeline;

import com.allevan.android.goevent.goframework.tag.ListTagFormatter;

/*
 * The timeline is off in this festival's settings (Features.Timeline.ENABLED) and nothing creates it:
 * this type only declares what BaseShowsListFragment calls or implements.
 */
public abstract class TimelineProvider {

	public abstract void setTagFormatter(ListTagFormatter tagFormatter);

	public abstract void run();
}
