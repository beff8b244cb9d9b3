/*
 * Holds a schedule object and a metrics target, and builds a share dialog for them. The inner
 * provider composes the text from the object's title and first link and shows it in an alert. On
 * confirmation it launches the system share chooser with plain text and sends a share metric for
 * the target.
 */
package com.allevan.android.goevent.modules.base.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.goframework.GOMetricsComponent;
import com.allevan.android.goevent.goframework.model.ScheduleObject;

/**
 * Shares an artist or an event, its title and first link, through the platform's share intent.
 */
public class DetailSharingHelper {

	private final ScheduleObject object;
	/**
	 * Read when the share button is tapped, so it must be set before then. It stays null if it is
	 * never set.
	 */
	private String metricsTarget;

	public DetailSharingHelper(ScheduleObject object) {
		this.object = object;
	}

	public String getMetricsTarget() {
		return metricsTarget;
	}

	public void setMetricsTarget(String metricsTarget) {
		this.metricsTarget = metricsTarget;
	}

	public SharingProvider getSharingProvider(Context context, Activity activity) {
		return new SharingProvider();
	}

	/**
	 * An inner class, so each provider reads the helper's object and its current metrics target.
	 */
	public class SharingProvider {

		String getSharedText() {
			String text = object.getTitle();
			// An object with links [a, b] shares its title, a newline and a's URL. With no links,
			// only the title is shared.
			if (!object.getLinks().isEmpty()) {
				text += "\n" + object.getLinks().get(0).getUrl();
			}
			return text;
		}

		public Dialog createDialog(Activity activity) {
			final String text = getSharedText();
			return new AlertDialog.Builder(activity)
					.setTitle(R.string.share)
					.setMessage(text)
					.setPositiveButton(R.string.share, (dialog, which) -> {
						Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
						activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
						// The metric is sent as soon as the chooser starts, whatever the user then
						// picks in it.
						new GOMetricsComponent(metricsTarget, true).sendShareMetric();
					})
					.setNegativeButton(android.R.string.cancel, null)
					.create();
		}
	}
}
