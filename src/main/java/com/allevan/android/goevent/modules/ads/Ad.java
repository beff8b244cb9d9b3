package com.allevan.android.goevent.modules.ads;

/**
 * The places of the app where the ad service could show an ad. The ad service is not part of this
 * app: no ads are inserted.
 */
public class Ad {

	public enum AdDisplayPlace {
		Schedule
	}
}
