package com.allevan.android.goevent.goframework;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt here: a metric is logged under the tag
 * GOAnalytics instead of being sent.
 */
public class GOMetricsComponent {

	public static final String NO_ANALYTICS = "NO_ANALYTICS";
	public static final String TAG = "GOAnalytics";

	private final String viewName;
	private final boolean enabled;

	public GOMetricsComponent(String viewName, boolean enabled) {
		this.viewName = viewName;
		this.enabled = enabled && !NO_ANALYTICS.equals(viewName);
	}

	public void sendViewMetric() {
		send("view");
	}

	public void sendShareMetric() {
		send("share");
	}

	private void send(String kind) {
		if (enabled) {
			Log.i(TAG, kind + " " + viewName);
		}
	}
}
