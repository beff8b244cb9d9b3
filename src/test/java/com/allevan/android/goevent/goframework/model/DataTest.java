/*
 * Checks, over the example schedule loaded into the app's SQLite database before each test, that
 * the screens' SQL request templates return the expected rows. It also checks that models built
 * from a cursor read their columns and sort their links, and that the text and favourite managers
 * read and store data. Queries go through column(), which gathers one named column of a raw query.
 * Favourites and the friends cache are read back from the app's SharedPreferences file, the same
 * one the managers write.
 */
package com.allevan.android.goevent.goframework.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allevan.android.goevent.ExampleSchedule;
import com.allevan.android.goevent.Requests;
import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils;
import com.allevan.android.goevent.goframework.manager.GOFavoriteManager;
import com.allevan.android.goevent.goframework.manager.GOTextManager;
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider;
import com.allevan.android.goevent.goframework.util.GOLinkRecognizer.LinkType;
import com.allevan.android.goevent.goframework.util.GOUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	/**
	 * The Robolectric application context, passed to every manager so that they share one database
	 * and one preferences file with the test.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private SQLiteDatabase db;

	@Before
	public void fill() {
		// Reloaded before each test so that every test starts from the example rows; the database
		// handle is taken only after loading, from the provider's shared instance.
		ExampleSchedule.load(context);
		db = GOSQLiteProvider.getInstance(context).getDatabase();
	}

	/**
	 * Returns the string value of the named column for each row, in cursor order.
	 * getColumnIndexOrThrow makes a misspelt column fail the test at once instead of reading index
	 * -1.
	 */
	private List<String> column(String sql, String column) {
		List<String> values = new ArrayList<>();
		// rawQuery gives null for bad SQL (see the last test). try-with-resources then skips the
		// close, but moveToNext throws a NullPointerException, so a broken template fails here
		// rather than returning an empty list.
		try (Cursor cursor = GCSQLiteUtils.rawQuery(db, sql)) {
			while (cursor.moveToNext()) {
				values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
			}
		}
		return values;
	}

	@Test
	public void theSchemaRunsTheRequestsOfTheScreens() {
		// Ids are formatted with Locale.US so the digits stay ASCII under any default locale; for
		// example EVENT_COMPLEX_GENERAL with 10 selects the single row of event 10.
		assertEquals(Arrays.asList("Opening Night"), column(String.format(Locale.US, Requests.EVENT_COMPLEX_GENERAL, 10), "Title"));
		assertEquals(Arrays.asList("Alpha"), column(String.format(Locale.US, Requests.ARTIST_COMPLEX_GENERAL, 20), "Title"));
		// Duplicates are kept: Alpha appears twice in the performers of event 10, so the request
		// yields one row per match and not one per distinct artist.
		assertEquals(Arrays.asList("Alpha", "The Beta", "Alpha"), column(String.format(Locale.US, Requests.EVENT_COMPLEX_PERFORMERS, 10), "Title"));
		assertEquals(Arrays.asList("Opening Night", "Music Business Talk"), column(String.format(Locale.US, Requests.ARTIST_COMPLEX_EVENTS, 21), "Title"));
		assertEquals(Arrays.asList("Main Hall"), column(String.format(Locale.US, Requests.EVENT_COMPLEX_SCHEDULE, 10, 0), "VenueTitle"));
		assertEquals(Arrays.asList("The Club"), column(String.format(Locale.US, Requests.ARTIST_COMPLEX_SCHEDULE, 22, 2), "VenueTitle"));
		// The shows list is built in stages. The one-day filter is formatted into SHOWS_LIST, then
		// the tag placeholder is blanked and the sort placeholder replaced by text substitution.
		// Sorting by hour puts Gamma (18:00) before Opening Night (20:00).
		String day = String.format(Requests.SHOWS_DATE_FILTER, "2019-10-16");
		String shows = String.format(Requests.SHOWS_LIST, day).replace("##TAG_FILTER##", "").replace("##SORT_ORDER##", Requests.SHOWS_LIST_SORT_ORDER_BY_HOUR);
		assertEquals(Arrays.asList("Gamma", "Opening Night"), column(shows, "Title"));
		// Over the range from the 16th to the 19th, only the two days that have shows come back,
		// not each day of the range.
		assertEquals(Arrays.asList("2019-10-16", "2019-10-17"),
				column(String.format(Requests.DATE_MANAGER, "2019-10-16", "2019-10-19").replace("##TAG_FILTER##", ""), "RefDate"));
		// An ORDER BY is appended so that the comparison does not depend on SQLite's row order;
		// the config keys below are sorted the same way.
		assertEquals(Arrays.asList("1", "2", "6"), column(String.format(Requests.SHOWS_TAGS_LIST, "", "") + " ORDER BY tag_id", "tag_id"));
		assertEquals(Arrays.asList("Concert", "Talk", "Headliner", "DJ set", "Conference"), column(Requests.TAG_REQUEST, "title"));
		assertEquals(Arrays.asList("general_date_end", "general_date_start"), column(Requests.CONFIG_REQUEST + " ORDER BY config_key", "config_key"));
		// "jazz" is not in the title "The Beta", so the search matches on a column other than the
		// title.
		assertEquals(Arrays.asList("The Beta"), column(String.format(Requests.SEARCH_SHOWS, "jazz"), "Title"));
	}

	@Test
	public void modelsReadTheirColumnsAndSplitTheirLinks() {
		// A cursor with only an Id column: Event leaves the title null and gives empty tag and
		// link lists, not null ones.
		try (Cursor cursor = GCSQLiteUtils.rawQuery(db, "SELECT 5 AS Id")) {
			cursor.moveToFirst();
			Event bare = new Event(cursor, context);
			assertEquals(5, bare.getId());
			assertNull(bare.getTitle());
			assertTrue(bare.getTags().isEmpty() && bare.getLinks().isEmpty());
		}
		// The links of event 10 are split. The Deezer link goes to the listen links, while the
		// website and the phone number stay in the general links, in that order.
		try (Cursor cursor = GCSQLiteUtils.rawQuery(db, String.format(Locale.US, Requests.EVENT_COMPLEX_GENERAL, 10))) {
			cursor.moveToFirst();
			Event event = new Event(cursor, context);
			assertEquals("Concert", event.getTags().get(0).getTitle());
			assertEquals(1, event.getListenLinks().size());
			assertEquals(LinkType.DEEZER, event.getListenLinks().get(0).getType());
			assertEquals(LinkType.WEBSITE, event.getLinks().get(0).getType());
			assertEquals(LinkType.TEL, event.getLinks().get(1).getType());
		}
	}

	@Test
	public void textsGiveIntegerListsAndEditorialPages() {
		// The value '12, x,34' is split on ','. The token " x" is not an integer and is skipped,
		// giving [12, 34]. Text id 2 has no row and gives an empty list.
		db.execSQL("INSERT INTO Texts (_id, type, value) VALUES (1, 0, '12, x,34')");
		assertEquals(Arrays.asList(12, 34), GOTextManager.from(context).getIntegerList(1, ","));
		assertTrue(GOTextManager.from(context).getIntegerList(2, ",").isEmpty());
		// The three-argument form returns the privacy page for id 105, while the one-argument form
		// returns "" for the same id, so the two do not read the same value.
		assertTrue(GOTextManager.from(context).getString(105, 4, context).startsWith("<h1>Privacy"));
		assertEquals("", GOTextManager.from(context).getString(105));
	}

	@Test
	public void favouritesAreStoredAndToldToListeners() {
		// toggleFavorite returns the new state. The listener is told only while it is registered,
		// so `told` holds one true for two toggles. The favourite is stored as a "type:id" string
		// in a string set, for example "1:100", and a fresh from(context) sees it.
		GOFavoriteManager favorites = GOFavoriteManager.from(context);
		List<Boolean> told = new ArrayList<>();
		GOFavoriteManager.FavoriteListener listener = told::add;
		favorites.addFavoriteListener(listener);
		assertTrue(favorites.toggleFavorite(1, 100));
		assertTrue(GOFavoriteManager.from(context).isFavorite(1, 100));
		assertTrue(context.getSharedPreferences(GOUtils.SHARED_PREFS, 0).getStringSet(GOUtils.getFavoriteKey(), null).contains("1:100"));
		favorites.removeFavoriteListener(listener);
		assertEquals(false, favorites.toggleFavorite(1, 100));
		assertEquals(Arrays.asList(true), told);
	}

	@Test
	public void friendsComeFromTheirCachedFavourites() {
		GOFavoriteManager favorites = GOFavoriteManager.from(context);
		// With no cached friends the result is null, not an empty list.
		assertNull(favorites.getObjectFavoritedByFriends(0, 10));
		context.getSharedPreferences(GOUtils.SHARED_PREFS, 0).edit().putString(GOUtils.getFiendsFavoritePrefsKey(),
				"[{\"id\":\"f1\",\"name\":\"Ann\",\"favorites\":[{\"type\":0,\"id\":10}]},{\"id\":\"f2\",\"name\":\"Bob\",\"favorites\":[{\"type\":2,\"id\":10}]}]").commit();
		// Ann favours type 0 and id 10, which matches. Bob favours type 2 and id 10, which does
		// not, so both type and id must match.
		List<Friend> friends = favorites.getObjectFavoritedByFriends(0, 10);
		assertEquals(1, friends.size());
		assertEquals("Ann", friends.get(0).getName());
	}

	@Test
	public void badSqlGivesNoCursor() {
		// Invalid SQL gives a null cursor instead of an exception.
		assertNull(GCSQLiteUtils.rawQuery(db, "SELECT nothing FROM Nowhere"));
	}
}
