package com.allevan.android.goevent.derivation;

import com.allevan.android.goevent.goframework.GOFragment;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.modules.base.schedule.artist.ArtistDetailFragment;
import com.allevan.android.goevent.modules.base.schedule.event.EventDetailFragment;

public class DetailViewConfiguration
{
	/**
	 * The detail screen of an object type: artists have theirs, events and the rest the event's.
	 */
	public static Class<? extends GOFragment> getDetailClassForType(int type)
	{
		return type == GOUtils.BaseType.ARTIST ? ArtistDetailFragment.class : EventDetailFragment.class;
	}
}
