/*
 * Opens the event and artist detail screens the way the app does, inside GOOneFragmentActivity
 * with the id in the fragment arguments, and checks what they show and what each tap starts.
 * Screens.texts walks the visible views depth-first, so the expected lists follow layout order and
 * skip hidden or empty text views. Taps are checked through the next intent the activity started.
 * The friends list comes from a JSON cache written to SharedPreferences before the screen opens.
 */
package com.allevan.android.goevent.modules.base.schedule;

import static com.allevan.android.goevent.Screens.id;
import static com.allevan.android.goevent.Screens.nextStarted;
import static com.allevan.android.goevent.Screens.open;
import static com.allevan.android.goevent.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.allevan.android.goevent.ExampleSchedule;
import com.allevan.android.goevent.R;
import com.allevan.android.goevent.Screens;
import com.allevan.android.goevent.goframework.GOOneFragmentActivity;
import com.allevan.android.goevent.goframework.manager.GOFavoriteManager;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.modules.base.schedule.artist.ArtistDetailFragment;
import com.allevan.android.goevent.modules.base.schedule.event.EventDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

	@Before
	public void fill() {
		ExampleSchedule.load(RuntimeEnvironment.getApplication());
	}

	/**
	 * getChildAt gives the laid-out child at that index, not the adapter position, so this holds
	 * only while the wanted rows are on screen and the list is not scrolled.
	 */
	private static View row(GOOneFragmentActivity activity, int recycler, int position) {
		return ((RecyclerView) activity.findViewById(recycler)).getChildAt(position);
	}

	@Test
	public void theEventScreenShowsItsShowsItsPerformersPriorityFirstAndItsFriendsSideBySide() {
		// Both friends favour type 0 and id 10, which is the event opened below, so both names are
		// listed.
		RuntimeEnvironment.getApplication().getSharedPreferences(GOUtils.SHARED_PREFS, 0).edit().putString(GOUtils.getFiendsFavoritePrefsKey(),
				"[{\"id\":\"f1\",\"name\":\"Ann\",\"favorites\":[{\"type\":0,\"id\":10}]},{\"id\":\"f2\",\"name\":\"Bob\",\"favorites\":[{\"type\":0,\"id\":10}]}]").commit();
		GOOneFragmentActivity activity = open(EventDetailFragment.class, id(10));
		assertEquals(Arrays.asList("Ann", "Bob"), texts(activity, R.id.friends_recycler));
		// The second friend's cell ends inside the recycler's width, so the two cells sit side by
		// side without overflowing.
		assertTrue(row(activity, R.id.friends_recycler, 1).getRight() <= activity.findViewById(R.id.friends_recycler).getWidth());
		// The first GOAnalytics log line is the screen-view path, ending with the event id.
		assertEquals("view /schedule/detail/event/10", ShadowLog.getLogsForTag("GOAnalytics").get(0).msg);
		assertEquals(Arrays.asList("Opening Night"), texts(activity, R.id.title_text_view));
		assertTrue(texts(activity, R.id.description_text_view).get(0).startsWith("The first night."));
		// Each show row reads date, time range, venue and the ticket button label.
		assertEquals(Arrays.asList("2019-10-16", "20:00 - 01:00", "Main Hall", "Tickets"), texts(activity, R.id.shows_recycler));
		// The Beta is listed before Alpha although Alpha plays earlier, so performers are not
		// ordered by time. The section title is "Line-up" here and "Speakers" for event 11.
		assertEquals(Arrays.asList("Line-up", "The Beta", "22:00 - 23:00", "Alpha", "20:00 - 21:00"), texts(activity, R.id.speakers_section));
		assertEquals(Arrays.asList("Speakers"), texts(open(EventDetailFragment.class, id(11)), R.id.performers_list_title));
	}

	@Test
	public void theArtistScreenShowsItsShowsAndEventsTitledByTagGroup() {
		// The events of The Beta are listed under the group title "Concerts", each with its date
		// and venue, and its shows section is hidden.
		GOOneFragmentActivity beta = open(ArtistDetailFragment.class, id(21));
		assertEquals(Arrays.asList("Concerts", "Opening Night", "2019-10-16", "Main Hall", "Music Business Talk", "2019-10-17", "The Club"),
				texts(beta, R.id.events_section));
		assertEquals(View.GONE, beta.findViewById(R.id.shows_section).getVisibility());
		// Gamma shows the opposite: its shows are listed and its events section is hidden. texts()
		// checks only the view it is given and its descendants, so the title view inside the
		// hidden section still reports "Events".
		GOOneFragmentActivity gamma = open(ArtistDetailFragment.class, id(22));
		assertEquals(Arrays.asList("2019-10-16", "18:00 - 19:00", "The Club"), texts(gamma, R.id.shows_recycler));
		assertEquals(Arrays.asList("Electro"), texts(gamma, R.id.subtitle_wrapper));
		assertEquals(View.GONE, gamma.findViewById(R.id.events_section).getVisibility());
		assertEquals(Arrays.asList("Events"), texts(gamma, R.id.events_list_title));
	}

	@Test
	public void tapsOpenTheArtistTheEventTheLinkAndTheMap() {
		GOOneFragmentActivity event = open(EventDetailFragment.class, id(10));
		// The first speaker row is The Beta (see the order above), so its tap starts the artist
		// screen with id 21.
		row(event, R.id.speakers_recycler, 0).performClick();
		Intent artist = nextStarted(event);
		assertEquals(ArtistDetailFragment.class.getName(), artist.getStringExtra(GOOneFragmentActivity.EXTRA_FRAGMENT_CLASS));
		assertEquals(21, artist.getBundleExtra(GOOneFragmentActivity.EXTRA_FRAGMENT_ARGS).getInt("com.allevan.android.goevent.extra.GOEVENT_ID"));

		// Taps on the first link, the ticket button, the description link and the venue each start
		// a view intent with their own URI; the venue gives a geo URI with coordinates.
		row(event, R.id.links_recycler, 0).performClick();
		assertEquals("http://festival.example.org", nextStarted(event).getData().toString());
		row(event, R.id.shows_recycler, 0).findViewById(R.id.show_ticket).performClick();
		assertEquals("http://tickets.example.org/night", nextStarted(event).getData().toString());
		// Takes the first ClickableSpan of the description and calls it directly, as a tap on it
		// would.
		TextView description = event.findViewById(R.id.description_text_view);
		((Spanned) description.getText()).getSpans(0, description.length(), ClickableSpan.class)[0].onClick(description);
		assertEquals("https://festival.example.org/night", nextStarted(event).getData().toString());
		row(event, R.id.shows_recycler, 0).findViewById(R.id.show_venue).performClick();
		assertTrue(nextStarted(event).getData().toString().startsWith("geo:48.8822,2.34"));

		GOOneFragmentActivity beta = open(ArtistDetailFragment.class, id(21));
		// Row 1 of The Beta's events is Music Business Talk, matching the order in the events
		// section, so event 11 opens.
		row(beta, R.id.events_recycler, 1).performClick();
		Intent talk = nextStarted(beta);
		assertEquals(EventDetailFragment.class.getName(), talk.getStringExtra(GOOneFragmentActivity.EXTRA_FRAGMENT_CLASS));
		assertEquals(11, talk.getBundleExtra(GOOneFragmentActivity.EXTRA_FRAGMENT_ARGS).getInt("com.allevan.android.goevent.extra.GOEVENT_ID"));

		GOOneFragmentActivity gamma = open(ArtistDetailFragment.class, id(22));
		// A venue tap in Gamma's show row starts nothing, unlike the venue on the event screen.
		row(gamma, R.id.shows_recycler, 0).findViewById(R.id.show_venue).performClick();
		assertNull(nextStarted(gamma));
	}

	@Test
	public void aShowStarTogglesTheShowsFavourite() {
		GOOneFragmentActivity event = open(EventDetailFragment.class, id(10));
		// The event-level star is hidden; the star in a show row toggles that show's favourite
		// (type 1, id 100). The row is fetched again after idling in case it was rebound.
		assertEquals(View.GONE, event.findViewById(R.id.favorite_star).getVisibility());
		row(event, R.id.shows_recycler, 0).findViewById(R.id.show_favorite).performClick();
		Screens.idle();
		assertTrue(GOFavoriteManager.from(event).isFavorite(1, 100));
		assertTrue(row(event, R.id.shows_recycler, 0).findViewById(R.id.show_favorite).isSelected());
	}

	@Test
	public void shareShowsItsDialog() {
		// The share button opens a dialog, and its positive button starts a chooser whose wrapped
		// intent carries the title and the site as text.
		GOOneFragmentActivity artist = open(ArtistDetailFragment.class, id(20));
		artist.findViewById(R.id.share_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		Intent chooser = nextStarted(artist);
		assertEquals("Alpha\nalpha.example.org", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
				.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void anUnknownIdShowsAnEmptyScreen() {
		// An id missing from the schedule gives an empty title with the description and shows
		// sections hidden.
		GOOneFragmentActivity activity = open(EventDetailFragment.class, id(99));
		assertFalse(texts(activity, R.id.title_text_view).iterator().hasNext());
		assertEquals(View.GONE, activity.findViewById(R.id.description_text_view).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.shows_section).getVisibility());
	}
}
