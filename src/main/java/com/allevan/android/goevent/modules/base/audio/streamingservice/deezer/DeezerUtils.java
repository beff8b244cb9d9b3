package com.allevan.android.goevent.modules.base.audio.streamingservice.deezer;

import java.util.regex.Pattern;

/**
 * Tells Deezer links apart: a radio (a flow or a radio page), an artist's radio, or else a playlist.
 */
public class DeezerUtils {

	private static final Pattern radioArtistPattern = Pattern.compile(".*deezer\\.com/(\\w+/)?artist/\\d+/radio.*");
	private static final Pattern radioPattern = Pattern.compile(".*deezer\\.com/(\\w+/)?(flow|radio)(/.*)?");

	public static boolean isRadioUrl(String url) {
		return url != null && radioPattern.matcher(url).matches();
	}

	public static boolean isRadioArtistUrl(String url) {
		return url != null && radioArtistPattern.matcher(url).matches();
	}
}
