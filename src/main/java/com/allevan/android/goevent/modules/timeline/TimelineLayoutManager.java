package com.allevan.android.goevent.modules.timeline;

import android.support.v7.widget.RecyclerView;

/*
 * The timeline is off in this festival's settings (Features.Timeline.ENABLED) and nothing creates it:
 * this type only declares what BaseShowsListFragment calls or implements.
 */
public abstract class TimelineLayoutManager extends RecyclerView.LayoutManager {

	public interface ScrollListenerHorizontally {
		void onRecyclerViewScrollHorizontally(int xOffset);
	}

	public abstract void scrollHorizontallyTo(int xOffset);
}
