/*
 * Robolectric tests that drive the search screen with an ACTION_SEARCH intent built by search(),
 * read the rendered rows through Screens.texts, and check the intent a tapped result starts. Each
 * test starts from the example schedule loaded in fill(). A final test checks that MainActivity's
 * manifest entry points searches at SearchActivity.
 */
package com.allevan.android.goevent.modules.base.search;

import static com.allevan.android.goevent.Screens.idle;
import static com.allevan.android.goevent.Screens.nextStarted;
import static com.allevan.android.goevent.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;

import com.allevan.android.goevent.ExampleSchedule;
import com.allevan.android.goevent.MainActivity;
import com.allevan.android.goevent.R;
import com.allevan.android.goevent.Screens;
import com.allevan.android.goevent.goframework.GOOneFragmentActivity;
import com.allevan.android.goevent.modules.base.schedule.artist.ArtistDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * One application context serves the schedule load, the intent building and the manifest
	 * lookup.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void fill() {
		// Runs before every test, so each query searches the same example data.
		ExampleSchedule.load(context);
	}

	private SearchActivity search(String query) {
		Bundle appData = new Bundle();
		// The search type travels inside the APP_DATA bundle rather than as a top-level extra;
		// 1282 is passed as it stands.
		appData.putInt("com.allevan.android.goevent.extra.SEARCH_TYPE", 1282);
		Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(context, SearchActivity.class)
				.putExtra(SearchManager.QUERY, query).putExtra(SearchManager.APP_DATA, appData);
		return Screens.start(SearchActivity.class, intent);
	}

	@Test
	public void aQueryListsTheMatchingArtistsAndEventsAndATapOpensOne() {
		SearchActivity activity = search("band");
		// Matching artists and events share one list, expected in exactly this order.
		assertEquals(Arrays.asList("Alpha", "Alpha band", "Opening Night", "Three bands"), texts(activity, R.id.list_view));
		ListView list = activity.findViewById(R.id.list_view);
		// Position 0 is the "Alpha" row, so the tap should open that artist's detail.
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		Intent detail = nextStarted(activity);
		assertEquals(ArtistDetailFragment.class.getName(), detail.getStringExtra(GOOneFragmentActivity.EXTRA_FRAGMENT_CLASS));
		// The fragment arguments must carry id 20 for the tapped row.
		assertEquals(20, detail.getBundleExtra(GOOneFragmentActivity.EXTRA_FRAGMENT_ARGS).getInt("com.allevan.android.goevent.extra.GOEVENT_ID"));
	}

	@Test
	public void aQuoteInTheQueryFindsItsRowsAndNoMatchListsNothing() {
		// The apostrophe in the query must still find the talk and its following row.
		assertEquals(Arrays.asList("Music Business Talk", "A panel"), texts(search("music's"), R.id.list_view));
		SearchActivity none = search("zzz");
		assertEquals(Collections.emptyList(), texts(none, R.id.list_view));
		// With no match the list stays empty and the empty view shows the message.
		assertEquals(Arrays.asList("No result"), texts(none, R.id.empty_view));
	}

	@Test
	public void theListNamesTheSearchActivityAsItsDefaultSearchable() throws PackageManager.NameNotFoundException {
		Bundle metaData = context.getPackageManager().getActivityInfo(new ComponentName(context, MainActivity.class), PackageManager.GET_META_DATA).metaData;
		// The manifest value is relative, resolved against the application package.
		assertEquals(".modules.base.search.SearchActivity", metaData.getString("android.app.default_searchable"));
		MainActivity main = Screens.launch();
		ListView list = main.findViewById(R.id.list_view);
		// No assertion follows, so this passes as long as the tap does not throw.
		list.performItemClick(list.getChildAt(0), 0, 0);
	}
}
