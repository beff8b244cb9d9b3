/*
 * Keeps one lazily created static session holding a GODeezer client, which is built only when the
 * Deezer API id is configured; clear() lets the next from() rebuild it from the application
 * context.
 */
package com.allevan.android.goevent.goframework.util;

import android.content.Context;
import android.text.TextUtils;

import com.allevan.android.goevent.derivation.Config_Android;
import com.allevan.android.goevent.goframework.audio.deezer.GODeezer;

public class GOUserSession {

	private static GOUserSession instance;

	private GODeezer gcDeezer;

	private GOUserSession(Context context) {
		if (!TextUtils.isEmpty(Config_Android.Products.Mobile.DEEZER_APIID_VALUE)) {
			this.gcDeezer = new GODeezer(context);
		}
	}

	public static GOUserSession from(Context context) {
		if (instance == null) {
			instance = new GOUserSession(context.getApplicationContext());
		}
		return instance;
	}

	public static void clear() {
		instance = null;
	}

	/**
	 * Returns null when the Deezer API id was empty at creation.
	 */
	public GODeezer getGCDeezer() {
		return gcDeezer;
	}

}
