/*
 * Runs a subclass's query on a background AsyncTask, wraps each row in a GODatabaseHashMap tagged
 * with baseType, and hands the list to the listener on the main thread. run must come first,
 * because getSmartIndex reads the rows kept by the last finished run. Before any run finishes, or
 * after a failed query, it sees an empty list.
 */
package com.allevan.android.goevent.goframework.provider;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils;
import com.allevan.android.goevent.goframework.model.GODatabaseHashMap;
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider;
import com.allevan.android.goevent.goframework.util.GOUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Runs a list's query in the background and hands its rows to the listener.
 */
public abstract class DataProvider {

	public interface DataProviderListener {
		void onDataLoaded(ArrayList<GOUtils.BaseType> results);

		void onDataLoadedWithError();
	}

	protected final Context context;
	private final DataProviderListener listener;
	private final int baseType;
	private ArrayList<GOUtils.BaseType> results = new ArrayList<>();

	protected DataProvider(Context context, DataProviderListener listener, int baseType) {
		this.context = context;
		this.listener = listener;
		this.baseType = baseType;
	}

	protected abstract String getQuery();

	protected abstract String[] getQueryArgs();

	public void run() {
		// The query and its arguments are read on the calling thread before the task starts, so
		// the subclass's getters never run in the background.
		final String query = getQuery();
		final String[] args = getQueryArgs();
		new AsyncTask<Void, Void, ArrayList<GOUtils.BaseType>>() {
			@Override
			protected ArrayList<GOUtils.BaseType> doInBackground(Void... voids) {
				Cursor cursor = GCSQLiteUtils.rawQuery(GOSQLiteProvider.getInstance(context).getDatabase(), query, args);
				// A null cursor counts as failure: returning null makes onPostExecute call
				// onDataLoadedWithError instead of onDataLoaded.
				if (cursor == null) {
					return null;
				}
				ArrayList<GOUtils.BaseType> rows = new ArrayList<>();
				while (cursor.moveToNext()) {
					rows.add(new GODatabaseHashMap(cursor, baseType));
				}
				cursor.close();
				return rows;
			}

			@Override
			protected void onPostExecute(ArrayList<GOUtils.BaseType> rows) {
				if (rows == null) {
					results = new ArrayList<>();
					listener.onDataLoadedWithError();
				} else {
					results = rows;
					listener.onDataLoaded(rows);
				}
			}
		}.execute();
	}

	/**
	 * The row to show first: the first show that is not over yet, else 0.
	 */
	public int getSmartIndex() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		Date now = new Date();
		for (int i = 0; i < results.size(); i++) {
			GODatabaseHashMap row = (GODatabaseHashMap) results.get(i);
			try {
				// The end is ShowDateEnd and ShowTimeEnd joined, e.g. "2019-07-12 23:30". A
				// missing column gives "null 23:30", which throws, so that row counts as not over
				// and is returned.
				Date end = format.parse(row.get("ShowDateEnd") + " " + row.get("ShowTimeEnd"));
				if (end.after(now)) {
					return i;
				}
			} catch (ParseException e) {
				// no end: not over
				return i;
			}
		}
		return 0;
	}
}
