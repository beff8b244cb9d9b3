/*
 * Data provider for the shows of one day, filtered by the list's tags and sorted by hour.
 */
package com.allevan.android.goevent.modules.base.schedule.show.daily;

import android.content.Context;

import com.allevan.android.goevent.Requests;
import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils;
import com.allevan.android.goevent.goframework.provider.DataProvider;
import com.allevan.android.goevent.goframework.tag.ListTagFormatter;
import com.allevan.android.goevent.goframework.util.GOUtils;

import java.util.Date;

/**
 * The shows of the selected day that pass the list's tag filter, by hour.
 */
public class ShowsDailyListProvider extends DataProvider {

	private final ListTagFormatter tagFormatter;
	/**
	 * Must be set before the query is built, because it is formatted into the date filter each
	 * time.
	 */
	private Date selectedDate;

	public ShowsDailyListProvider(Context context, DataProviderListener listener, ListTagFormatter tagFormatter) {
		super(context, listener, GOUtils.BaseType.SHOW);
		this.tagFormatter = tagFormatter;
	}

	public void setSelectedDate(Date selectedDate) {
		this.selectedDate = selectedDate;
	}

	@Override
	protected String getQuery() {
		// The date filter, built from the SQLite date string of selectedDate, fills the format
		// slot of SHOWS_LIST. Then the tag filter and the hour sort order replace their
		// placeholders.
		return String.format(Requests.SHOWS_LIST, String.format(Requests.SHOWS_DATE_FILTER, GCSQLiteUtils.sqliteDateString(selectedDate)))
				.replace("##TAG_FILTER##", tagFormatter.getListTagFilter())
				.replace("##SORT_ORDER##", Requests.SHOWS_LIST_SORT_ORDER_BY_HOUR);
	}

	@Override
	protected String[] getQueryArgs() {
		// These args bind the placeholders that the tag filter inserted, so both come from the
		// same formatter.
		return tagFormatter.getTagFilterArgs();
	}
}
