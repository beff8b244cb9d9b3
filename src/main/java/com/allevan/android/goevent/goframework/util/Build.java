package com.allevan.android.goevent.goframework.util;

/**
 * The build's server setting: a build for the pre-production servers sets SERVER_PRODUCTION_MODE to
 * false.
 */
public class Build {

	private static final boolean SERVER_PRODUCTION_MODE = true;

	public static boolean isServerProductionMode() {
		return SERVER_PRODUCTION_MODE;
	}
}
