/*
 * Follows links from a raw string to the intent they launch: a link is classified into a LinkType,
 * cleaned for that type and turned into an intent. Audio links are checked further by building the
 * player screen they open. The recognizer keeps state between calls: the first plain site is
 * WEBSITE and later ones are OTHER_WEBSITE until reset. The Deezer audio subtypes, the streaming
 * partner flags and the two-way mapping between GOUtils types and names are covered too.
 */
package com.allevan.android.goevent.goframework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.goframework.GOBlurModalOneFragmentActivity;
import com.allevan.android.goevent.goframework.audio.GOAudioConstants.AudioType;
import com.allevan.android.goevent.goframework.manager.PartnerManager;
import com.allevan.android.goevent.goframework.util.GOLinkRecognizer.LinkType;
import com.allevan.android.goevent.goframework.util.GOLinkRecognizer.StreamingServiceType;
import com.allevan.android.goevent.modules.base.audio.player.full.AudioPlayerFullFragmentNext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Uses a fresh recognizer on each call, so a plain site is always WEBSITE here. The type is
	 * asserted before sanitizing because both the cleaning and the intent depend on it.
	 */
	private Intent intentFor(String link, LinkType expectedType) {
		LinkType type = new GOLinkRecognizer().getLinkType(link);
		assertEquals(expectedType, type);
		return GOLinkRecognizer.getLinkIntent(context, type, GOLinkRecognizer.sanitizeLink(type, link));
	}

	/**
	 * Runs the modal activity through its full start-up with the given intent, then reads the
	 * player's labels; a freshly opened player reads "Paused".
	 */
	private void assertPlayerShows(Intent intent, String service, String link) {
		GOBlurModalOneFragmentActivity activity = Robolectric.buildActivity(GOBlurModalOneFragmentActivity.class, intent).setup().get();
		assertTrue(activity.getFragment() instanceof AudioPlayerFullFragmentNext);
		assertEquals(service, ((TextView) activity.findViewById(R.id.audio_service)).getText().toString());
		assertEquals(link, ((TextView) activity.findViewById(R.id.audio_url)).getText().toString());
		assertEquals("Paused", ((TextView) activity.findViewById(R.id.audio_state)).getText().toString());
	}

	@Test
	public void audioLinksOpenTheBlurredPlayer() {
		String spotify = "https://open.spotify.com/album/123";
		Intent intent = intentFor(spotify, LinkType.SPOTIFY);
		// Audio intents ask the modal activity to blur its background.
		assertTrue(intent.getBooleanExtra(GOBlurModalOneFragmentActivity.EXTRA_BLUR_BACKGROUND, false));
		assertPlayerShows(intent, "Spotify", spotify);

		String deezer = "https://www.deezer.com/fr/playlist/908";
		assertPlayerShows(intentFor(deezer, LinkType.DEEZER), "Deezer", deezer);
		// Opening either player writes nothing under the GOAnalytics log tag.
		assertTrue("the player asks for no analytics", ShadowLog.getLogsForTag("GOAnalytics").isEmpty());
	}

	@Test
	public void phoneMailAndSiteOpenTheirApps() {
		// "+33 1.23-45" becomes "tel:+33 12345": dots and dashes are dropped, while the plus and
		// the space stay. The intent only opens the dialer.
		Intent dial = intentFor("+33 1.23-45", LinkType.TEL);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+33 12345", dial.getData().toString());

		// The address is sent as a one-element array in EXTRA_EMAIL with ACTION_SEND, not as a
		// mailto URI.
		Intent mail = intentFor("someone@example.org", LinkType.MAIL);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"someone@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		Intent site = intentFor("festival.example.org", LinkType.WEBSITE);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://festival.example.org", site.getData().toString());
	}

	@Test
	public void patternsAreTriedInOrderAndTheFirstSiteIsTheWebsite() {
		GOLinkRecognizer recognizer = new GOLinkRecognizer();
		// Each of these links names two services, and the first pattern tried wins: Facebook is
		// tried before Myspace, and YouTube before Twitter.
		assertEquals(LinkType.FACEBOOK, recognizer.getLinkType("facebook.com/myspace"));
		assertEquals(LinkType.YOUTUBE, recognizer.getLinkType("youtube.com/twitter"));
		// A Spotify show path matches no pattern and gives UNKNOWN; it is not taken as a website.
		assertEquals(LinkType.UNKNOWN, recognizer.getLinkType("open.spotify.com/show/x"));
		// The first unmatched site becomes WEBSITE and every later one OTHER_WEBSITE; reset()
		// forgets the first, so the same link is WEBSITE again.
		assertEquals(LinkType.WEBSITE, recognizer.getLinkType("band.example.org"));
		assertEquals(LinkType.OTHER_WEBSITE, recognizer.getLinkType("label.example.org"));
		recognizer.reset();
		assertEquals(LinkType.WEBSITE, recognizer.getLinkType("label.example.org"));
	}

	@Test
	public void deezerRadiosArtistRadiosAndPlaylistsAreToldApart() {
		// Plain radio and flow links are DeezerLive. An artist's radio link is told apart as
		// DeezerArtistLive even though it also contains "/radio".
		assertEquals(AudioType.AudioTypeDeezerLive, GOLinkRecognizer.getAudioTypeFromLink("https://www.deezer.com/fr/radio/31061"));
		assertEquals(AudioType.AudioTypeDeezerLive, GOLinkRecognizer.getAudioTypeFromLink("https://www.deezer.com/flow"));
		assertEquals(AudioType.AudioTypeDeezerArtistLive, GOLinkRecognizer.getAudioTypeFromLink("https://www.deezer.com/fr/artist/27/radio"));
		assertEquals(AudioType.AudioTypeDeezerPlaylist, GOLinkRecognizer.getAudioTypeFromLink("https://www.deezer.com/fr/playlist/908"));
		// The audio type travels as a Serializable in the fragment-arguments bundle of the intent,
		// under the player's own key.
		Intent artistRadio = GOLinkRecognizer.getLinkIntent(context, LinkType.DEEZER, "https://www.deezer.com/fr/artist/27/radio");
		assertEquals(AudioType.AudioTypeDeezerArtistLive, artistRadio.getBundleExtra("com.allevan.android.goevent.extra.FRAGMENT_ARGS")
				.getSerializable(AudioPlayerFullFragmentNext.ARGS_AUDIO_TYPE));
	}

	@Test
	public void aDirectFestivalHasNoStreamingPartner() {
		// Neither partner flag is set here. The streaming service follows the audio type: Deezer
		// audio gives Deezer, and an unknown type gives Direct.
		assertFalse(PartnerManager.Companion.getInstance().isDeezerPartner());
		assertFalse(PartnerManager.Companion.getInstance().isSpotifyPartner());
		assertEquals(StreamingServiceType.Deezer, GOLinkRecognizer.getStreamingServiceType(AudioType.AudioTypeDeezerLive));
		assertEquals(StreamingServiceType.Direct, GOLinkRecognizer.getStreamingServiceType(AudioType.AudioTypeUnknown));
	}

	@Test
	public void typesAndNamesMapBothWays() {
		// Singular and plural names map both ways. An unknown name falls back to EVENT, and
		// UNDEFINED has no name, so it gives null.
		assertEquals("date", GOUtils.getNameForType(GOUtils.BaseType.DATE));
		assertEquals("dates", GOUtils.getPluralNameForType(GOUtils.BaseType.DATE));
		assertEquals(GOUtils.BaseType.DATE, GOUtils.getTypeForName("date"));
		assertEquals(GOUtils.BaseType.DATE, GOUtils.getTypeForPluralName("dates"));
		assertEquals(GOUtils.BaseType.VENUE, GOUtils.getTypeForName("venue"));
		assertEquals(GOUtils.BaseType.SHOW, GOUtils.getTypeForPluralName("shows"));
		assertEquals(GOUtils.BaseType.EVENT, GOUtils.getTypeForName("unknown"));
		assertEquals(null, GOUtils.getNameForType(GOUtils.BaseType.UNDEFINED));
	}
}
