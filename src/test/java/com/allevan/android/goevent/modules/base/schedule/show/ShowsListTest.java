/*
 * Tests the launcher's daily show list. Screens.launch goes through onboarding, then the list, the
 * date picker and the tag filter bar are read and tapped, with the main looper idled after each
 * tap so that reloads finish first. Other tests drive the pieces directly: the closest-date
 * choice, tag formatters that restrict, filter or exclude tags feeding a ShowsDailyListProvider,
 * and the index of the first show not yet over. Data comes from the example schedule plus rows
 * inserted in SQL where a case needs them; one test loads nothing to see the empty state.
 */
package com.allevan.android.goevent.modules.base.schedule.show;

import static com.allevan.android.goevent.Screens.idle;
import static com.allevan.android.goevent.Screens.nextStarted;
import static com.allevan.android.goevent.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allevan.android.goevent.ExampleSchedule;
import com.allevan.android.goevent.MainActivity;
import com.allevan.android.goevent.R;
import com.allevan.android.goevent.Screens;
import com.allevan.android.goevent.goframework.GOOneFragmentActivity;
import com.allevan.android.goevent.goframework.manager.GODateManager;
import com.allevan.android.goevent.goframework.manager.GOFavoriteManager;
import com.allevan.android.goevent.goframework.manager.model.DateInfo;
import com.allevan.android.goevent.goframework.model.Tag;
import com.allevan.android.goevent.goframework.provider.DataProvider;
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider;
import com.allevan.android.goevent.goframework.tag.AbstractScheduleTagFormatter;
import com.allevan.android.goevent.goframework.tag.filtered.DateFilteredTagFormatter;
import com.allevan.android.goevent.goframework.tag.restricted.DateRestrictedTagFormatter;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.modules.base.schedule.event.EventDetailFragment;
import com.allevan.android.goevent.modules.base.schedule.show.daily.ShowsDailyListProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowsListTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private MainActivity launch() {
		return Screens.launch();
	}

	/**
	 * The list view's texts start with "Search", which sits inside the list ahead of the show
	 * rows; after it, each show gives its title, time range and venue.
	 */
	private static List<String> list(MainActivity activity) {
		return texts(activity, R.id.list_view);
	}

	/**
	 * Idles after the click because the reload it triggers is posted to the main looper; reading
	 * before that would see the old list.
	 */
	private static void pick(ViewGroup parent, int position) {
		parent.getChildAt(position).performClick();
		idle();
	}

	/**
	 * The day cells sit two levels inside the picker's second child, so this depends on the
	 * picker's exact view nesting.
	 */
	private static ViewGroup dateCells(MainActivity activity) {
		return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.date_picker)).getChildAt(1)).getChildAt(0);
	}

	@Test
	public void theLauncherListsTheDayClosestToNowAndAnotherDayWhenPicked() {
		ExampleSchedule.load(context);
		MainActivity activity = launch();
		// The run date is after both example days, and a date past every day gives the last one
		// (see the closest-date test), so Thu 17 is selected and only its show is listed.
		assertEquals(Arrays.asList("Search", "Music Business Talk", "14:00 - 16:00", "The Club"), list(activity));
		assertEquals(Arrays.asList("Wed\n16", "Thu\n17"), texts(dateCells(activity)));
		assertTrue(dateCells(activity).getChildAt(1).isSelected());
		pick(dateCells(activity), 0);
		// Picking Wed 16 lists its two shows by hour: Gamma at 18:00, then Opening Night (VIP) at
		// 20:00.
		assertEquals(Arrays.asList("Search", "Gamma", "18:00 - 19:00", "The Club", "Opening Night (VIP)", "20:00 - 01:00", "Main Hall"), list(activity));
	}

	@Test
	public void filtersAreSortedByTextAndPickingOneListsItsShows() {
		ExampleSchedule.load(context);
		MainActivity activity = launch();
		// The filter order is not alphabetical and "All" is not first. Picking index 1, Concert,
		// on Thu leaves no show and gives the empty-day message.
		assertEquals(Arrays.asList("Talk", "Concert", "All", "DJ set"), texts(activity, R.id.sort_order_view));
		pick(activity.findViewById(R.id.sort_order_view), 1);
		assertEquals(Arrays.asList("No show on this day"), texts(activity, R.id.state_full_view));
		// The filter is kept when the day changes, so Wed now lists only its concert.
		pick(dateCells(activity), 0);
		assertEquals(Arrays.asList("Search", "Opening Night (VIP)", "20:00 - 01:00", "Main Hall"), list(activity));
	}

	@Test
	public void aFilterPastTheScreensEdgeScrollsIntoViewAndListsItsShows() {
		ExampleSchedule.load(context);
		SQLiteDatabase db = GOSQLiteProvider.getInstance(context).getDatabase();
		// Adds eight tags, "Workshop 30" to "Workshop 37" (|| joins the text and the bound id),
		// all on show 102, so that the filter bar is wider than the screen.
		for (int id = 30; id < 38; id++) {
			db.execSQL("INSERT INTO Tags (_id, object_type, title) VALUES (?, 1, 'Workshop ' || ?)", new Object[] {id, id});
			db.execSQL("INSERT INTO ShowsTags (object_id, tag_id) VALUES (102, ?)", new Object[] {id});
		}
		MainActivity activity = launch();
		ViewGroup filters = activity.findViewById(R.id.sort_order_view);
		// The bar's parent can scroll right and its last filter has been measured to a non-zero
		// width, so tapping it works; the filter lists show 102, Music Business Talk.
		assertTrue(((View) filters.getParent()).canScrollHorizontally(1));
		assertTrue(filters.getChildAt(filters.getChildCount() - 1).getWidth() > 0);
		pick(filters, filters.getChildCount() - 1);
		assertEquals(Arrays.asList("Search", "Music Business Talk", "14:00 - 16:00", "The Club"), list(activity));
	}

	@Test
	public void aTappedShowOpensItsDetailAndItsStarTogglesTheFavourite() {
		ExampleSchedule.load(context);
		MainActivity activity = launch();
		ListView listView = activity.findViewById(R.id.list_view);
		// Position 1 is the first show, because position 0 is the search row; its tap opens event
		// 11.
		listView.performItemClick(listView.getChildAt(1), 1, 0);
		Intent detail = nextStarted(activity);
		assertEquals(EventDetailFragment.class.getName(), detail.getStringExtra(GOOneFragmentActivity.EXTRA_FRAGMENT_CLASS));
		assertEquals(11, detail.getBundleExtra(GOOneFragmentActivity.EXTRA_FRAGMENT_ARGS).getInt("com.allevan.android.goevent.extra.GOEVENT_ID"));

		// The star is the first child of the row's right accessory and toggles favourite show 102.
		// It is looked up again after idling because the list may rebuild its rows.
		View star = ((ViewGroup) listView.getChildAt(1).findViewById(R.id.cell_right_accessory)).getChildAt(0);
		star.performClick();
		idle();
		assertTrue(GOFavoriteManager.from(context).isFavorite(GOUtils.BaseType.SHOW, 102));
		assertTrue(((ViewGroup) listView.getChildAt(1).findViewById(R.id.cell_right_accessory)).getChildAt(0).isSelected());
	}

	@Test
	public void aScheduleWithNoShowsShowsTheEmptyState() {
		// No schedule is loaded, so the list is hidden and the empty-schedule message shows
		// instead.
		MainActivity activity = launch();
		assertEquals(View.GONE, activity.findViewById(R.id.list_view).getVisibility());
		assertEquals(Arrays.asList("The schedule has no show yet"), texts(activity, R.id.state_full_view));
	}

	@Test
	public void theClosestDateIsTheDayOnNowElseTheNearest() {
		// Times are in milliseconds, and the second and third dates bound each day. 1 200 000
		// falls inside d1's span. 1 800 000 is in neither span and lies nearer d2 (200 000 before
		// it against 300 000 after d1 ends). 9 000 000 is past both days and gives the last day.
		Date d1 = new Date(1000_000), d2 = new Date(2000_000);
		List<DateInfo> dates = Arrays.asList(new DateInfo(d1, new Date(1000_000), new Date(1500_000)),
				new DateInfo(d2, new Date(2000_000), new Date(2500_000)));
		GODateManager manager = GODateManager.from(context);
		assertEquals(d1, manager.getClosestDate(new Date(1200_000), dates));
		assertEquals(d2, manager.getClosestDate(new Date(1800_000), dates));
		assertEquals(d2, manager.getClosestDate(new Date(9000_000), dates));
	}

	/**
	 * Starts the formatter with tasks run inline, can set a current tag, and collects the filter
	 * titles. It then runs the provider for one day and appends "|" and the show titles, so one
	 * list shows both effects.
	 */
	private List<String> titles(AbstractScheduleTagFormatter formatter, Integer tagId) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		formatter.start();
		idle();
		if (tagId != null) {
			formatter.setCurrentTag(new Tag(tagId, null));
		}
		List<String> titles = new ArrayList<>();
		for (Tag tag : formatter.getTags()) {
			titles.add(tag.getTitle());
		}
		List<String> shows = new ArrayList<>();
		ShowsDailyListProvider provider = new ShowsDailyListProvider(context, new DataProvider.DataProviderListener() {
			@Override
			public void onDataLoaded(ArrayList<GOUtils.BaseType> results) {
				for (GOUtils.BaseType row : results) {
					// Each result row is cast to GODatabaseHashMap to read its Title column.
					shows.add(((com.allevan.android.goevent.goframework.model.GODatabaseHashMap) row).get("Title"));
				}
			}

			@Override
			public void onDataLoadedWithError() {
			}
		}, (com.allevan.android.goevent.goframework.tag.ListTagFormatter) formatter);
		// The deprecated constructor counts years from 1900 and months from 0, so this is
		// 2019-10-16.
		provider.setSelectedDate(new Date(119, 9, 16));
		provider.run();
		idle();
		titles.add("|");
		titles.addAll(shows);
		return titles;
	}

	@Test
	public void restrictedFilteredAndExcludedTagsChooseTheFiltersAndTheShows() {
		ExampleSchedule.load(context);
		AbstractScheduleTagFormatter.OnTagFormatterListener none = formatter -> { };
		// Restricting to tag 6 leaves only All and DJ set, and only Gamma. Filtering with tag 2
		// offers only Talk and keeps both of the day's shows.
		assertEquals(Arrays.asList("All", "DJ set", "|", "Gamma"), titles(new DateRestrictedTagFormatter(context, none, new int[] {6}, 1, 51301), null));
		assertEquals(Arrays.asList("All", "Talk", "|", "Gamma", "Opening Night"), titles(new DateFilteredTagFormatter(context, none, new int[] {2}, 1, 51301), null));
		// Passing tag 6 in the next slot removes DJ set from the filters and Gamma from the shows.
		// Picking tag 6 as the current tag keeps every filter but lists only Gamma.
		assertEquals(Arrays.asList("All", "Concert", "Talk", "|", "Opening Night"),
				titles(new DateFilteredTagFormatter(context, none, null, new int[] {6}, 1, 51301), null));
		assertEquals(Arrays.asList("All", "Concert", "Talk", "DJ set", "|", "Gamma"), titles(new DateFilteredTagFormatter(context, none, null, 1, 51301), 6));
	}

	@Test
	public void theSmartIndexIsTheFirstShowNotOverYet() {
		ExampleSchedule.load(context);
		// Two shows with today as their reference date. Show 200 ran yesterday from 10:00 to 11:00
		// and is over. Show 201 started yesterday at 12:00 and ends tomorrow, so it is still on.
		// The expected index 1 points at 201, the first show not yet over.
		GOSQLiteProvider.getInstance(context).getDatabase().execSQL("INSERT INTO Shows (_id, object_id, object_type, venue_id, ref_date, date_start, time_start, date_end, time_end) VALUES "
				+ "(200, 10, 0, 1, date('now'), date('now', '-1 day'), '10:00', date('now', '-1 day'), '11:00'), "
				+ "(201, 11, 0, 1, date('now'), date('now', '-1 day'), '12:00', date('now', '+1 day'), '11:00')");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		DateFilteredTagFormatter formatter = new DateFilteredTagFormatter(context, f -> { }, null, 1, 51301);
		ShowsDailyListProvider provider = new ShowsDailyListProvider(context, new DataProvider.DataProviderListener() {
			@Override
			public void onDataLoaded(ArrayList<GOUtils.BaseType> results) {
			}

			@Override
			public void onDataLoadedWithError() {
			}
		}, formatter);
		// The selected day is today, matching the date('now') reference date of both inserted
		// shows.
		provider.setSelectedDate(new Date());
		provider.run();
		idle();
		assertEquals(1, provider.getSmartIndex());
	}
}
