package com.allevan.android.goevent.goframework.util;

/**
 * The build's server setting: production unless the build is started with -Dgoevent.server=preprod.
 */
public class Build {

	public static boolean isServerProductionMode() {
		return !"preprod".equals(System.getProperty("goevent.server"));
	}
}
