package com.allevan.android.goevent.goframework.audio.deezer;

import android.content.Context;

/**
 * Stand-in for the session object of the Deezer SDK, which is not rebuilt here: it only keeps the
 * context that the session was opened with.
 */
public class GODeezer {

	private final Context context;

	public GODeezer(Context context) {
		this.context = context;
	}
}
