/*
 * Finds the schedule's days and picks the one to open on. BackgroundDatesLoader reads the
 * festival's first and last day from the config rows, queries the days with matching shows in that
 * range off the main thread, and hands the DateInfo list to every registered listener on the main
 * thread; getClosestDate then chooses among such a list.
 */
package com.allevan.android.goevent.goframework.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.allevan.android.goevent.Requests;
import com.allevan.android.goevent.derivation.Config_Android;
import com.allevan.android.goevent.gcframework.sqlite.GCCursor;
import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils;
import com.allevan.android.goevent.goframework.manager.model.DateInfo;
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider;
import com.allevan.android.goevent.goframework.tag.DateTagFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The days of the schedule.
 */
public class GODateManager {

	private GODateManager() {
	}

	public static GODateManager from(Context context) {
		return new GODateManager();
	}

	/**
	 * The day whose shows are on at now, else the day whose shows are the nearest to it.
	 */
	public Date getClosestDate(Date now, List<DateInfo> dates) {
		DateInfo closest = null;
		long closestDistance = Long.MAX_VALUE;
		for (DateInfo date : dates) {
			// Distance is 0 while now lies between the day's first and last show, else the gap to
			// the nearer end: shows 10:00 to 22:00 and now 23:00 give max(0, max(-13h, 1h)) = 1h.
			long distance = Math.max(0, Math.max(date.getStart().getTime() - now.getTime(), now.getTime() - date.getEnd().getTime()));
			// Strict comparison keeps the earlier day in the list on a tie.
			if (distance < closestDistance) {
				closest = date;
				closestDistance = distance;
			}
		}
		// An empty list gives null.
		return closest == null ? null : closest.getDate();
	}

	/**
	 * Reads the days that have shows passing the formatter's filter, between the festival's first and
	 * last day (AppConfiguration; open when missing), and hands them to its listeners.
	 */
	public static class BackgroundDatesLoader extends AsyncTask<Void, Void, List<DateInfo>> {

		public interface DateLoaderListener {
			void onDatesLoaded(List<DateInfo> dates);
		}

		private final Context context;
		private final DateTagFormatter tagFormatter;
		private final List<DateLoaderListener> listeners = new ArrayList<>();

		public BackgroundDatesLoader(Context context, DateTagFormatter tagFormatter, DateLoaderListener listener) {
			// The application context, so the background task holds no activity.
			this.context = context.getApplicationContext();
			this.tagFormatter = tagFormatter;
			listeners.add(listener);
		}

		public void addDateLoaderListener(DateLoaderListener listener) {
			listeners.add(listener);
		}

		@Override
		protected List<DateInfo> doInBackground(Void... voids) {
			// Defaults that leave the range open when the config names no first or last day.
			String first = "0001-01-01";
			String last = "9999-12-31";
			Cursor config = GCSQLiteUtils.rawQuery(GOSQLiteProvider.getInstance(context).getDatabase(), Requests.CONFIG_REQUEST);
			if (config != null) {
				while (config.moveToNext()) {
					// Config rows are read as key in column 0 and value in column 1; a key seen
					// twice keeps its last value.
					if (Config_Android.Project.DATE_START_OTAKEY.equals(config.getString(0))) {
						first = config.getString(1);
					} else if (Config_Android.Project.DATE_END_OTAKEY.equals(config.getString(0))) {
						last = config.getString(1);
					}
				}
				config.close();
			}
			List<DateInfo> dates = new ArrayList<>();
			// String.format fills the request's format specifiers with first and last, the tag
			// marker becomes the formatter's SQL filter, and its args are bound to the '?'
			// parameters.
			Cursor cursor = GCSQLiteUtils.rawQuery(GOSQLiteProvider.getInstance(context).getDatabase(),
					String.format(Requests.DATE_MANAGER, first, last).replace("##TAG_FILTER##", tagFormatter.getDateTagFilter()),
					tagFormatter.getTagFilterArgs());
			if (cursor != null) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
				while (cursor.moveToNext()) {
					Date date = GCCursor.getDate(cursor, "RefDate");
					// A missing or unreadable MinDatetime or MaxDatetime falls back to the RefDate
					// value.
					dates.add(new DateInfo(date, parse(format, GCCursor.getString(cursor, "MinDatetime"), date),
							parse(format, GCCursor.getString(cursor, "MaxDatetime"), date)));
				}
				cursor.close();
			}
			return dates;
		}

		/**
		 * The datetime value; fallback when it is null or unreadable.
		 */
		private static Date parse(SimpleDateFormat format, String value, Date fallback) {
			try {
				return value == null ? fallback : format.parse(value);
			} catch (ParseException e) {
				return fallback;
			}
		}

		@Override
		protected void onPostExecute(List<DateInfo> dates) {
			// onPostExecute runs on the main thread, so listeners may touch views; a listener
			// added after the task finishes hears nothing.
			for (DateLoaderListener listener : listeners) {
				listener.onDatesLoaded(dates);
			}
		}
	}
}
