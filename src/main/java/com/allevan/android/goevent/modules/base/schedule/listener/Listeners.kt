/*
 * Callback interfaces through which list adapters and detail screens hand navigation, external
 * intents, favourite changes and sharing to the screen that hosts them.
 */
package com.allevan.android.goevent.modules.base.schedule.listener

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.allevan.android.goevent.goframework.GOFragment
import com.allevan.android.goevent.goframework.model.Artist
import com.allevan.android.goevent.goframework.model.Event
import com.allevan.android.goevent.goframework.model.Link

interface LinkClickListener {
    fun openLink(context: Context, link: Link)
}

/**
 * Adds the ability to launch activities to link opening.
 */
interface ListenClickListener : LinkClickListener {
    fun startActivity(intent: Intent)
}

interface PerformanceClickListener {
    fun startFragment(fragmentClass: Class<out GOFragment>, args: Bundle)
}

interface ShowClickListener {
    fun startActivity(intent: Intent)

    fun startFragment(fragmentClass: Class<out GOFragment>, args: Bundle)

    /**
     * ShowsAdapter calls this with the tapped row after it toggles a favourite. In
     * ShowsAdapter.notifyItemFavoriteChanged, a null position stands for the whole list.
     */
    fun notifyItemChanged(position: Int?)
}

interface VenueClickListener {
    /**
     * intent: a map view of the venue, null when the venue cannot be located.
     */
    fun startMapFragment(intent: Intent?)
}

interface EventClickListener {
    fun onEventFavoriteStateChanged(isEventFavorite: Boolean)

    fun onEventShare(context: Context, event: Event?)
}

interface ArtistClickListener {
    fun onArtistFavoriteStateChanged(isFavorite: Boolean)

    fun onArtistShare(context: Context, artist: Artist?)
}
