package com.allevan.android.goevent;

import com.allevan.android.goevent.goframework.GOOneFragmentActivity;
import com.allevan.android.goevent.modules.base.schedule.show.daily.ShowsDailyListFragment;

/**
 * The launcher: the schedule's shows list.
 */
public class MainActivity extends GOOneFragmentActivity {

	@Override
	protected String getFragmentClassName() {
		return ShowsDailyListFragment.class.getName();
	}
}
