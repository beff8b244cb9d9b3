/*
 * Shows list screen that presents one day at a time and gets its data from a
 * ShowsDailyListProvider.
 */
package com.allevan.android.goevent.modules.base.schedule.show.daily;

import android.view.View;

import com.allevan.android.goevent.goframework.provider.DataProvider;
import com.allevan.android.goevent.goframework.tag.AbstractScheduleTagFormatter;
import com.allevan.android.goevent.goframework.tag.ListTagFormatter;
import com.allevan.android.goevent.modules.base.schedule.show.BaseShowsListFragment;

/**
 * The shows of one day at a time: the schedule's main screen.
 */
public class ShowsDailyListFragment extends BaseShowsListFragment {

	@Override
	protected DataProvider createProvider(AbstractScheduleTagFormatter tagFormatter) {
		// The cast requires the base class to pass a ListTagFormatter.
		return new ShowsDailyListProvider(getContext(), this, (ListTagFormatter) tagFormatter);
	}

	@Override
	protected void tagFormatterInitialized(ListTagFormatter formatter, View view) {
		super.tagFormatterInitialized(formatter, view);
		// The base setup runs first, then the day views are built and the dates are loaded.
		initViewsAndLoadDates(view, formatter);
	}
}
