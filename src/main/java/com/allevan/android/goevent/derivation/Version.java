/*
 * Declares SCHEDULE, a single int constant that javac inlines into each reader.
 */
package com.allevan.android.goevent.derivation;

public interface Version
{
	int SCHEDULE = 269;
}
