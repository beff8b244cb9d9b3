/*
 * Enumerated modes for favourites and check-ins; check-ins offer only Disabled.
 */
package com.allevan.android.goevent.derivation;

public class Constants
{
	public enum FavoriteMode
	{
		Disabled,
		Show,
		ArtistEvent
	}

	public enum FacebookCheckinsMode
	{
		Disabled
	}
}
