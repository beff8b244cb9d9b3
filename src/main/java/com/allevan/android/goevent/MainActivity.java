/*
 * Picks the first screen: with onboarding enabled and its finished flag absent or false in the app
 * preferences, it opens OnBoardingActivity and finishes, otherwise it shows the daily shows list.
 */
package com.allevan.android.goevent;

import android.content.Intent;
import android.os.Bundle;

import com.allevan.android.goevent.derivation.Config_Android;
import com.allevan.android.goevent.goframework.GOOneFragmentActivity;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.modules.base.onboarding.OnBoardingActivity;
import com.allevan.android.goevent.modules.base.schedule.show.daily.ShowsDailyListFragment;

/**
 * The launcher: the onboarding while it is enabled and not finished, else the schedule's shows list.
 */
public class MainActivity extends GOOneFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Config_Android.Features.Onboarding.ENABLED
				&& !getSharedPreferences(GOUtils.SHARED_PREFS, MODE_PRIVATE).getBoolean(GOUtils.getOnBoardingIsFinishedKey(), false)) {
			startActivity(new Intent(this, OnBoardingActivity.class));
			finish();
		}
		// Runs even after finish(), because Android needs every onCreate to reach the superclass;
		// the parent then sees isFinishing() and adds no fragment.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getFragmentClassName() {
		// Fixed here, so the launcher intent needs no fragment extra.
		return ShowsDailyListFragment.class.getName();
	}
}
