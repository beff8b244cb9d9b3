package com.allevan.android.goevent.modules.timeline;

/*
 * The timeline is off in this festival's settings (Features.Timeline.ENABLED) and nothing creates it:
 * this type only declares what BaseShowsListFragment calls or implements.
 */
public abstract class AdapterLayoutProvider {

	public interface LayoutReadyListener {
		void onLayoutReady();
	}
}
