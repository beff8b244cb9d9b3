package com.allevan.android.goevent.goframework;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.allevan.android.goevent.derivation.FeatureHelper;

/**
 * The base of the app's screens: a view metric when the screen resumes, and other screens opened
 * in a GOOneFragmentActivity.
 */
public abstract class GOFragment extends Fragment {

	public static final String ARGS_NO_ANALYTICS = "com.allevan.android.goevent.goframework.args.NO_ANALYTICS";

	public abstract String getMetricsViewName();

	public GOMetricsComponent getMetricsComponent() {
		Bundle args = getArguments();
		return new GOMetricsComponent(getMetricsViewName(), args == null || !args.getBoolean(ARGS_NO_ANALYTICS));
	}

	@Override
	public void onResume() {
		super.onResume();
		getMetricsComponent().sendViewMetric();
	}

	public void startFragment(Fragment from, Class<?> fragmentClass, Bundle args) {
		from.startActivity(FeatureHelper.createModalFragmentActivity(from.getActivity(), GOOneFragmentActivity.class, fragmentClass, args));
	}
}
