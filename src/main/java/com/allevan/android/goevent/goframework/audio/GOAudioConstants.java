/*
 * Declares the audio source kinds in one enum, with AudioTypeUnknown first so its ordinal is 0.
 */
package com.allevan.android.goevent.goframework.audio;

public class GOAudioConstants {

	public enum AudioType {
		AudioTypeUnknown,
		AudioTypeDeezerLive,
		AudioTypeDeezerPlaylist,
		AudioTypeDeezerArtistLive,
		AudioTypeSpotify,
		AudioTypeSoundcloud,
		AudioTypeQobuz,
		AudioTypeAppleMusic
	}
}
