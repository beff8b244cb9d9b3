/*
 * RecyclerView adapters for detail screens: tags, friends, links, performances and shows. Each one
 * binds an item into a row of its layout through BaseListAdapter. Texts are set through a helper
 * that tolerates missing views. Taps go to the listener interfaces, which start fragments,
 * activities or map views for the host screen. ShowsAdapter wires different controls depending on
 * its layout, and after a favourite toggle it asks its listener to refresh the tapped row.
 */
package com.allevan.android.goevent.modules.base.adapters

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.allevan.android.goevent.R
import com.allevan.android.goevent.derivation.Config_Android
import com.allevan.android.goevent.derivation.Constants
import com.allevan.android.goevent.derivation.DetailViewConfiguration
import com.allevan.android.goevent.goframework.manager.GOFavoriteManager
import com.allevan.android.goevent.goframework.model.Friend
import com.allevan.android.goevent.goframework.model.Link
import com.allevan.android.goevent.goframework.model.Performance
import com.allevan.android.goevent.goframework.model.Show
import com.allevan.android.goevent.goframework.model.Tag
import com.allevan.android.goevent.goframework.util.GOLinkRecognizer
import com.allevan.android.goevent.goframework.util.GOUtils
import com.allevan.android.goevent.goframework.util.setGoDetailFavoriteIconState
import com.allevan.android.goevent.modules.base.schedule.artist.ArtistDetailFragment
import com.allevan.android.goevent.modules.base.schedule.listener.LinkClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.PerformanceClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.ShowClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.VenueClickListener

/**
 * Argument key under which an opened detail fragment receives the object id. SearchActivity puts
 * the same string.
 */
private const val EXTRA_GOEVENT_ID = "com.allevan.android.goevent.extra.GOEVENT_ID"

/**
 * Sets the text only when the row's layout has a child with this id. A missing child is skipped,
 * so a layout may leave out fields.
 */
private fun View.setText(id: Int, text: CharSequence?) {
    findViewById<TextView>(id)?.text = text
}

class TagsAdapter : BaseListAdapter<Tag>(R.layout.details_tag_item) {
    override fun bind(view: View, item: Tag, position: Int) = view.setText(R.id.tag_title, item.title)
}

class FriendsAdapter : BaseListAdapter<Friend>(R.layout.details_friend_item) {
    override fun bind(view: View, item: Friend, position: Int) = view.setText(R.id.friend_name, item.name)
}

open class LinksAdapter(
    private val linkClickListener: LinkClickListener,
    layoutId: Int = R.layout.details_link_item
) : BaseListAdapter<Link>(layoutId) {
    override fun bind(view: View, item: Link, position: Int) {
        // The row shows the name of the link's type, not its URL.
        view.setText(R.id.link_title, item.type.name)
        view.setOnClickListener { linkClickListener.openLink(it.context, item) }
    }
}

/**
 * Same binding and clicks as LinksAdapter, only with the cover layout.
 */
class CoverLinksAdapter(linkClickListener: LinkClickListener) :
    LinksAdapter(linkClickListener, R.layout.details_cover_link_item)

class PerformancesAdapter(private val clickListener: PerformanceClickListener) :
    BaseListAdapter<Performance>(R.layout.details_performance_item) {
    override fun bind(view: View, item: Performance, position: Int) {
        view.setText(R.id.performance_title, item.artist?.title)
        // Only the times that are present are joined. "20:00" and "21:00" give "20:00 - 21:00", a
        // single time is shown alone, and no times give an empty text.
        view.setText(R.id.performance_time, listOfNotNull(item.timeStart, item.timeEnd).joinToString(" - "))
        view.setOnClickListener {
            // If the performance has no artist, the fragment gets id 0.
            clickListener.startFragment(ArtistDetailFragment::class.java,
                Bundle().apply { putInt(EXTRA_GOEVENT_ID, item.artist?.id ?: 0) })
        }
    }
}

/**
 * Shows with their date, times and venue. In the rows of details_artist_events_item a tap opens
 * the detail screen of the show's object.
 */
class ShowsAdapter(
    private val layoutId: Int = R.layout.details_show_item,
    private val showClickListener: ShowClickListener,
    private val venueClickListener: VenueClickListener? = null
) : BaseListAdapter<Show>(layoutId) {

    override fun bind(view: View, item: Show, position: Int) {
        view.setText(R.id.show_title, item.title)
        view.setText(R.id.show_date, item.dateStart)
        view.setText(R.id.show_times, listOfNotNull(item.timeStart, item.timeEnd).joinToString(" - "))
        view.setText(R.id.show_venue, item.venueTitle)
        // In artist-event rows, a tap anywhere on the row opens the object's detail screen, chosen
        // by its object type. The return then skips the venue, ticket and favourite wiring.
        if (layoutId == R.layout.details_artist_events_item) {
            view.setOnClickListener {
                showClickListener.startFragment(DetailViewConfiguration.getDetailClassForType(item.objectType),
                    Bundle().apply { putInt(EXTRA_GOEVENT_ID, item.objectId) })
            }
            return
        }
        view.findViewById<View>(R.id.show_venue)?.setOnClickListener {
            // mapIntent returns null when a coordinate is missing, and the listener receives it as
            // is. With no listener, the tap does nothing.
            venueClickListener?.startMapFragment(mapIntent(item))
        }
        view.findViewById<View>(R.id.show_ticket)?.apply {
            // The ticket button shows only when a ticket link exists. The link is sanitized as a
            // website before it is opened.
            visibility = if (item.linkTicket.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                val link = GOLinkRecognizer.sanitizeLink(GOLinkRecognizer.LinkType.WEBSITE, item.linkTicket)
                showClickListener.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
        view.findViewById<ImageView>(R.id.show_favorite)?.apply {
            val favorites = GOFavoriteManager.from(context)
            // The star is visible only when the app's favourite mode is Show, although its state
            // is drawn either way.
            visibility = if (Config_Android.Features.Favorite.MODE == Constants.FavoriteMode.Show) View.VISIBLE else View.GONE
            setGoDetailFavoriteIconState(favorites.isFavorite(GOUtils.BaseType.SHOW, item.id))
            setOnClickListener {
                favorites.toggleFavorite(GOUtils.BaseType.SHOW, item.id)
                // Toggling changes only the stored state. Asking the listener to refresh this
                // position lets the row be bound again with the new icon.
                showClickListener.notifyItemChanged(position)
            }
        }
    }

    /**
     * Builds a geo URI that centres on the venue and labels it. Latitude 48.85, longitude 2.35 and
     * venue "Main Stage" give geo:48.85,2.35?q=48.85,2.35(Main%20Stage). A missing coordinate
     * returns null.
     */
    private fun mapIntent(show: Show): Intent? {
        val latitude = show.latitude ?: return null
        val longitude = show.longitude ?: return null
        return Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(show.venueTitle)})"))
    }

    fun notifyItemFavoriteChanged(position: Int?) {
        // A null position refreshes every row.
        if (position != null) notifyItemChanged(position) else notifyDataSetChanged()
    }
}
