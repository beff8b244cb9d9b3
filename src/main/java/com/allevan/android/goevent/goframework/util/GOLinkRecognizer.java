/*
 * Classifies link strings into LinkType values by testing them against substring patterns in a
 * fixed priority order. It then turns a classified link into a normalized string and an Intent.
 * Audio-service links open an in-app modal audio player, mail and phone links open send and dial
 * intents, and everything else opens a view intent. getLinkType is an instance method because it
 * keeps websiteSeen across calls, so one recognizer serves one list of links and needs reset()
 * before reuse. The static helpers map URLs and audio types to AudioType and StreamingServiceType
 * without touching that state.
 */
package com.allevan.android.goevent.goframework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.allevan.android.goevent.derivation.Config_Android;
import com.allevan.android.goevent.derivation.FeatureHelper;
import com.allevan.android.goevent.goframework.GOBlurModalOneFragmentActivity;
import com.allevan.android.goevent.goframework.audio.GOAudioConstants;
import com.allevan.android.goevent.goframework.manager.PartnerManager;
import com.allevan.android.goevent.modules.base.audio.player.full.AudioPlayerFullFragmentNext;
import com.allevan.android.goevent.modules.base.audio.streamingservice.deezer.DeezerUtils;

import java.util.regex.Pattern;

public class GOLinkRecognizer {
	/**
	 * WEBSITE and OTHER_WEBSITE differ only in whether this recognizer has already returned a
	 * fallthrough link since the last reset.
	 */
	public enum LinkType {
		UNKNOWN,
		TWITTER,
		FACEBOOK,
		INSTAGRAM,
		MY_SPACE,
		DAILYMOTION,
		VIMEO,
		YOUTUBE,
		WEBSITE,
		OTHER_WEBSITE,
		SOUNDCLOUD,
		DEEZER,
		SPOTIFY,
		QOBUZ,
		ARTE_LIVE_WEB,
		TEL,
		MAIL,
		BANDCAMP,
		BANDPAGE,
		BEATPORT,
		CULTUREBOX,
		LASTFM,
		MAMA,
		MIXCLOUD,
		MUSICBRAINZ,
		NAPSTER,
		OPENAURA,
		PANDORA,
		REDBULLMUSICACADEMY,
		RESIDENTADVISOR,
		VEVO,
		WIKIPEDIA,
		APPLEMUSIC
	}

	/**
	 * The partner variants are picked in getStreamingServiceType from PartnerManager flags, and
	 * Direct covers every audio type that has no service of its own.
	 */
	public enum StreamingServiceType {
		Direct,
		Spotify,
		SpotifyPartner,
		Deezer,
		DeezerPartner,
		Soundcloud,
		Qobuz,
		AppleMusic
	}

	/**
	 * These are plain substrings tested with String.contains in getFastAudioLinkType, not regexes,
	 * so APPLEMUSIC_LINK accepts any URL containing itunes anywhere.
	 */
	public static final String DEEZER_LINK = "deezer";
	public static final String SOUNDCLOUC_LINK = "soundcloud";
	public static final String SPOTIFY_LINK = "spotify";
	public static final String QOBUZ_LINK = "qobuz";
	public static final String APPLEMUSIC_LINK = "itunes";

	private static Pattern twitterPattern = Pattern.compile(".*twitter.*");
	private static Pattern facebookPattern = Pattern.compile(".*facebook.*");
	private static Pattern instagramPattern = Pattern.compile(".*instagram.*");
	private static Pattern mySpacePattern = Pattern.compile(".*myspace.*");
	private static Pattern dailymotionPattern = Pattern.compile(".*dailymotion.*");
	private static Pattern vimeoPattern = Pattern.compile(".*vimeo.*");
	private static Pattern youtubePattern = Pattern.compile(".*(youtube|youtu\\.be).*");
	private static Pattern soundcloudPattern = Pattern.compile(".*soundcloud.*");
	private static Pattern deezerPattern = Pattern.compile(".*deezer.*");
	/**
	 * Accepts either a spotify: URI or a spotify.com web path that names a track, artist, album or
	 * playlist, optionally under a user. For example, spotify:album:abc and
	 * open.spotify.com/playlist/abc match, but spotify.com/about does not.
	 */
	private static Pattern spotifyUrlPattern = Pattern.compile("(spotify:(track|artist|album|(user:.+:)?playlist):.+)|(.*spotify\\.com/(track|artist|album|(user/.+/)?playlist)/.+)");
	private static Pattern spotifyPattern = Pattern.compile("(spotify:.+)|(.*spotify.*)");
	private static Pattern qobuzPattern = Pattern.compile(".*qobuz.*");
	private static Pattern arteTvPattern = Pattern.compile(".*arte\\.tv.*");
	private static Pattern fnacSpectaclesPattern = Pattern.compile(".*(fnacspectacles\\.com|/manifestation/).*");
	/**
	 * An optional leading plus followed only by digits, dots, dashes and whitespace; for example,
	 * +33 1.23-45 67 matches, while any letter breaks the match.
	 */
	private static Pattern telephonePattern = Pattern.compile("\\+?[\\d\\.\\-\\s]*");
	private static Pattern emailPattern = Pattern.compile("[A-Z0-9a-z\\._%\\+\\-]+@[A-Za-z0-9\\.\\-]+\\.[A-Za-z]{2,4}");
	private static Pattern itunesPattern = Pattern.compile(".*itunes.apple.com.*");
	private static Pattern bandcampPattern = Pattern.compile(".*bandcamp.*");
	private static Pattern bandpagePattern = Pattern.compile(".*bandpage.*");
	private static Pattern beatportPattern = Pattern.compile(".*beatport.*");
	private static Pattern cultureboxPattern = Pattern.compile(".*culturebox.francetvinfo.fr.*");
	private static Pattern lastFmPattern = Pattern.compile(".*last.fm.*");
	private static Pattern mamaFestivalPattern = Pattern.compile(".*live\\.mamafestival.*");
	private static Pattern mixcloudPattern = Pattern.compile(".*mixcloud.*");
	private static Pattern musicbrainzPattern = Pattern.compile(".*musicbrainz.*");
	private static Pattern napsterPattern = Pattern.compile(".*napster.*");
	private static Pattern openAuraPattern = Pattern.compile(".*openaura.*");
	private static Pattern pandoraPattern = Pattern.compile(".*pandora.*");
	private static Pattern redBullMusicAcademyPattern = Pattern.compile(".*redbullmusicacademy.*");
	private static Pattern residentAdvisorPattern = Pattern.compile(".*residentadvisor.*");
	private static Pattern vevoPattern = Pattern.compile(".*vevo.*");
	private static Pattern wikipediaPattern = Pattern.compile(".*wikipedia.*");

	// The first unrecognized link is reported as WEBSITE, the following ones as OTHER_WEBSITE
	private boolean websiteSeen;

	/**
	 * Returns the type of the first pattern that matches, so check order settles overlaps: a
	 * YouTube URL that also mentions facebook is YOUTUBE, and a Twitter link containing soundcloud
	 * is TWITTER. Only links matching no pattern reach websiteSeen, so only their result depends
	 * on earlier calls to this instance.
	 */
	public LinkType getLinkType(CharSequence link) {
		if (TextUtils.isEmpty(link)) {
			return LinkType.UNKNOWN;
		}

		// Video platforms and social networks
		if (youtubePattern.matcher(link).matches()) {
			return LinkType.YOUTUBE;
		}

		if (vimeoPattern.matcher(link).matches()) {
			return LinkType.VIMEO;
		}

		if (dailymotionPattern.matcher(link).matches()) {
			return LinkType.DAILYMOTION;
		}

		if (twitterPattern.matcher(link).matches()) {
			return LinkType.TWITTER;
		}

		if (facebookPattern.matcher(link).matches()) {
			return LinkType.FACEBOOK;
		}

		if (instagramPattern.matcher(link).matches()) {
			return LinkType.INSTAGRAM;
		}

		if (mySpacePattern.matcher(link).matches()) {
			return LinkType.MY_SPACE;
		}

		// Streaming services
		if (soundcloudPattern.matcher(link).matches()) {
			return LinkType.SOUNDCLOUD;
		}

		if (deezerPattern.matcher(link).matches()) {
			return LinkType.DEEZER;
		}

		// Any link that mentions spotify stops here. A link that is not a playable track, artist,
		// album or playlist, such as spotify.com/about, returns UNKNOWN rather than a website
		// type.
		if (spotifyPattern.matcher(link).matches()) {
			if (spotifyUrlPattern.matcher(link).matches()) {
				return LinkType.SPOTIFY;
			}
			return LinkType.UNKNOWN;
		}

		if (qobuzPattern.matcher(link).matches()) {
			return LinkType.QOBUZ;
		}

		// Detect Live Arte
		if (arteTvPattern.matcher(link).matches()) {
			return LinkType.ARTE_LIVE_WEB;
		}

		// This comes after the named services but before mail and the remaining sites, so a purely
		// numeric string such as 0612345678 is TEL.
		if (telephonePattern.matcher(link).matches()) {
			return LinkType.TEL;
		}

		if (emailPattern.matcher(link).matches()) {
			return LinkType.MAIL;
		}

		if (itunesPattern.matcher(link).matches()) {
			return LinkType.APPLEMUSIC;
		}

		if (bandcampPattern.matcher(link).matches()) {
			return LinkType.BANDCAMP;
		}

		if (bandpagePattern.matcher(link).matches()) {
			return LinkType.BANDPAGE;
		}

		if (beatportPattern.matcher(link).matches()) {
			return LinkType.BEATPORT;
		}

		if (cultureboxPattern.matcher(link).matches()) {
			return LinkType.CULTUREBOX;
		}

		if (mamaFestivalPattern.matcher(link).matches())
		{
			return LinkType.MAMA;
		}

		if (lastFmPattern.matcher(link).matches()) {
			return LinkType.LASTFM;
		}

		if (mixcloudPattern.matcher(link).matches()) {
			return LinkType.MIXCLOUD;
		}

		if (musicbrainzPattern.matcher(link).matches()) {
			return LinkType.MUSICBRAINZ;
		}

		if (napsterPattern.matcher(link).matches()) {
			return LinkType.NAPSTER;
		}

		if (openAuraPattern.matcher(link).matches()) {
			return LinkType.OPENAURA;
		}

		if (pandoraPattern.matcher(link).matches()) {
			return LinkType.PANDORA;
		}

		if (redBullMusicAcademyPattern.matcher(link).matches()) {
			return LinkType.REDBULLMUSICACADEMY;
		}

		if (residentAdvisorPattern.matcher(link).matches()) {
			return LinkType.RESIDENTADVISOR;
		}

		if (vevoPattern.matcher(link).matches()) {
			return LinkType.VEVO;
		}

		if (wikipediaPattern.matcher(link).matches()) {
			return LinkType.WIKIPEDIA;
		}

		// The first fallthrough link sets the flag, so three unrecognized links in a row give
		// WEBSITE, OTHER_WEBSITE, OTHER_WEBSITE until reset() is called.
		if (!websiteSeen) {
			websiteSeen = true;
			return LinkType.WEBSITE;
		}

		return LinkType.OTHER_WEBSITE;
	}

	/**
	 * All three Deezer audio types share one result. PartnerManager is queried on every call, so
	 * the partner variant follows the current partner status. Every type not listed, including
	 * AudioTypeUnknown, maps to Direct, while a null type throws from the switch.
	 */
	public static StreamingServiceType getStreamingServiceType(GOAudioConstants.AudioType type) {
		switch (type) {
			case AudioTypeDeezerLive:
			case AudioTypeDeezerPlaylist:
			case AudioTypeDeezerArtistLive:
				return PartnerManager.Companion.getInstance().isDeezerPartner() ? StreamingServiceType.DeezerPartner : StreamingServiceType.Deezer;
			case AudioTypeSpotify:
				return PartnerManager.Companion.getInstance().isSpotifyPartner() ? StreamingServiceType.SpotifyPartner : StreamingServiceType.Spotify;
			case AudioTypeSoundcloud:
				return StreamingServiceType.Soundcloud;
			case AudioTypeQobuz:
				return StreamingServiceType.Qobuz;
			case AudioTypeAppleMusic:
				return StreamingServiceType.AppleMusic;
			default:
				return StreamingServiceType.Direct;
		}
	}

    /**
     * A cheaper check than getLinkType: stateless, substring-only, and limited to audio services.
     * DEEZER is returned only when the Deezer API id config value is non-empty; otherwise a deezer
     * URL falls through to the later checks and usually ends as UNKNOWN. Order settles overlaps,
     * so a URL containing both deezer and spotify is DEEZER when Deezer is configured.
     */
    public static LinkType getFastAudioLinkType(String url) {
        if(TextUtils.isEmpty(url)) {
            return LinkType.UNKNOWN;
        } else if (!TextUtils.isEmpty(Config_Android.Products.Mobile.DEEZER_APIID_VALUE) && url.contains(DEEZER_LINK)) {
            return LinkType.DEEZER;
        } else if (!TextUtils.isEmpty("YOUR_SOUNDCLOUD_CLIENT_ID") && url.contains(SOUNDCLOUC_LINK)) {
            return LinkType.SOUNDCLOUD;
        } else if (url.contains(SPOTIFY_LINK)) {
			return LinkType.SPOTIFY;
		} else if (url.contains(QOBUZ_LINK)) {
			return LinkType.QOBUZ;
		} else if (url.contains(APPLEMUSIC_LINK)) {
			return LinkType.APPLEMUSIC;
		}
        return LinkType.UNKNOWN;
    }

	/**
	 * Matches either a fnacspectacles.com address or any path containing /manifestation/, and a
	 * null argument throws from matcher().
	 */
	public static boolean isFnacSpectaclesUrl(CharSequence u) {
		return fnacSpectaclesPattern.matcher(u).matches();
	}

	/**
	 * Clears websiteSeen so the next unrecognized link is WEBSITE again; call it before
	 * classifying a new set of links with the same instance.
	 */
	public void reset() {
		websiteSeen = false;
	}

	public static String sanitizeLink(LinkType linkType, String link) {
		if (TextUtils.isEmpty(link)) {
			return link;
		}

		switch (linkType) {
			case MAIL:
			case SPOTIFY:
				break;
			case TEL:
				link = link.trim();
				// Remove any dot or '-' from the number.
				return "tel:" + link.replaceAll("\\.", "").replaceAll("-", "");
			default:
				if (!link.startsWith("http://") && !link.startsWith("https://") && !link.startsWith("external://")) {
					return "http://" + link;
				}
		}

		return link;
	}

	/**
	 * Builds on getFastAudioLinkType, so the Deezer config check applies here too. Deezer URLs are
	 * split by DeezerUtils, with radio tested before artist radio, and any other Deezer URL is
	 * treated as a playlist. Links that are not recognized audio services give AudioTypeUnknown.
	 */
	public static GOAudioConstants.AudioType getAudioTypeFromLink(String url)
	{
		LinkType audioType = getFastAudioLinkType(url);

		if (audioType == LinkType.DEEZER)
		{
			if (DeezerUtils.isRadioUrl(url)) {
				return GOAudioConstants.AudioType.AudioTypeDeezerLive;
			} else if (DeezerUtils.isRadioArtistUrl(url)) {
				return GOAudioConstants.AudioType.AudioTypeDeezerArtistLive;
			} else {
				return GOAudioConstants.AudioType.AudioTypeDeezerPlaylist;
			}
		}

		if (audioType == LinkType.SOUNDCLOUD)
			return GOAudioConstants.AudioType.AudioTypeSoundcloud;

		if (audioType == LinkType.SPOTIFY)
		{
			return GOAudioConstants.AudioType.AudioTypeSpotify;
		}

		if (audioType == LinkType.QOBUZ)
		{
			return GOAudioConstants.AudioType.AudioTypeQobuz;
		}

		if (audioType == LinkType.APPLEMUSIC)
		{
			return GOAudioConstants.AudioType.AudioTypeAppleMusic;
		}

		return GOAudioConstants.AudioType.AudioTypeUnknown;
	}

	/**
	 * Returns null for a null or empty link. Each audio type gets a modal player intent whose
	 * extras hold PLAYING false, the AudioType, the URL and NO_ANALYTICS true, plus a
	 * blurred-background flag. ACTION_DIAL gets a dialable Uri only from the tel: form that
	 * sanitizeLink produces.
	 */
	@Nullable
	public static Intent getLinkIntent(@NonNull Context context, LinkType linkType, String link) {
		Intent intent = null;

		if (!TextUtils.isEmpty(link)) {
			if (linkType == LinkType.SOUNDCLOUD && !TextUtils.isEmpty("YOUR_SOUNDCLOUD_CLIENT_ID")) {
				Bundle extras = new Bundle();
				extras.putBoolean("com.allevan.android.goevent.args.PLAYING", false);
				extras.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeSoundcloud);
				extras.putString("com.allevan.android.goevent.args.AUDIO_URL", link);
				extras.putBoolean("com.allevan.android.goevent.goframework.args.NO_ANALYTICS", true);
				intent = FeatureHelper.createModalFragmentActivity(context,
						GOBlurModalOneFragmentActivity.class,
						AudioPlayerFullFragmentNext.class,
						extras);
				// This flag goes on the returned intent itself, not into the extras bundle handed
				// to FeatureHelper.
				intent.putExtra("com.allevan.android.goevent.gcframework.extra.BLUR_BACKGROUND", true);
			} else if (linkType == LinkType.APPLEMUSIC) {
				Bundle extras = new Bundle();
				extras.putBoolean("com.allevan.android.goevent.args.PLAYING", false);
				extras.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeAppleMusic);
				extras.putString("com.allevan.android.goevent.args.AUDIO_URL", link);
				extras.putBoolean("com.allevan.android.goevent.goframework.args.NO_ANALYTICS", true);
				intent = FeatureHelper.createModalFragmentActivity(context,
						GOBlurModalOneFragmentActivity.class,
						AudioPlayerFullFragmentNext.class,
						extras);
				intent.putExtra("com.allevan.android.goevent.gcframework.extra.BLUR_BACKGROUND", true);
			} else if (linkType == LinkType.DEEZER && !TextUtils.isEmpty(Config_Android.Products.Mobile.DEEZER_APIID_VALUE)) {
				Bundle extras = new Bundle();
				extras.putBoolean("com.allevan.android.goevent.args.PLAYING", false);
				// This uses the same radio, artist radio and playlist split as
				// getAudioTypeFromLink, so both paths give a Deezer URL the same AudioType.
				if (DeezerUtils.isRadioUrl(link)) {
					extras.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeDeezerLive);
				} else if (DeezerUtils.isRadioArtistUrl(link)) {
					extras.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeDeezerArtistLive);
				} else {
					extras.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeDeezerPlaylist);
				}
				extras.putString("com.allevan.android.goevent.args.AUDIO_URL", link);
				extras.putBoolean("com.allevan.android.goevent.goframework.args.NO_ANALYTICS", true);

				intent = FeatureHelper.createModalFragmentActivity(context,
						GOBlurModalOneFragmentActivity.class,
						AudioPlayerFullFragmentNext.class,
						extras);
				intent.putExtra("com.allevan.android.goevent.gcframework.extra.BLUR_BACKGROUND", true);
			} else if (linkType == LinkType.SPOTIFY) {
				Bundle extras = new Bundle();
				extras.putBoolean("com.allevan.android.goevent.args.PLAYING", false);
				extras.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeSpotify);
				extras.putString("com.allevan.android.goevent.args.AUDIO_URL", link);
				extras.putBoolean("com.allevan.android.goevent.goframework.args.NO_ANALYTICS", true);
				intent = FeatureHelper.createModalFragmentActivity(context,
						GOBlurModalOneFragmentActivity.class,
						AudioPlayerFullFragmentNext.class,
						extras);
				intent.putExtra("com.allevan.android.goevent.gcframework.extra.BLUR_BACKGROUND", true);
			} else if (linkType == LinkType.QOBUZ) {
				Bundle extras = new Bundle();
				extras.putBoolean("com.allevan.android.goevent.args.PLAYING", false);
				extras.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeQobuz);
				extras.putString("com.allevan.android.goevent.args.AUDIO_URL", link);
				extras.putBoolean("com.allevan.android.goevent.goframework.args.NO_ANALYTICS", true);
				intent = FeatureHelper.createModalFragmentActivity(context,
						GOBlurModalOneFragmentActivity.class,
						AudioPlayerFullFragmentNext.class,
						extras);
				intent.putExtra("com.allevan.android.goevent.gcframework.extra.BLUR_BACKGROUND", true);
			} else if (linkType == LinkType.MAIL) {
				// A text/plain send intent with EXTRA_EMAIL as a one-element array; the address
				// goes in exactly as given, with no mailto: scheme.
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { link});
			} else if (linkType == LinkType.TEL) {
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse(link));
			} else {
				// This fallback covers every other type, including UNKNOWN, WEBSITE, OTHER_WEBSITE
				// and the named sites, and relies on the link already carrying a scheme.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			}
		}

		return intent;
	}

}
