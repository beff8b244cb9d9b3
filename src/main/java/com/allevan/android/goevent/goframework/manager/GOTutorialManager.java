/*
 * Declares the tutorial kinds, of which ShowsList is the only one.
 */
package com.allevan.android.goevent.goframework.manager;

public class GOTutorialManager {

	public enum Type {
		ShowsList
	}
}
