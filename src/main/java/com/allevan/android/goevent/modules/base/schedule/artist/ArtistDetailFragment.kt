/*
 * Shows one artist's details screen. onCreate reads an artist id from the fragment arguments and
 * loads the matching Artist row from the local SQLite database. onCreateView then inflates a
 * data-bound layout, gives each RecyclerView its adapter, and fills the binding with the artist,
 * its shows, the events it performs in and the friends who favorited it. Anonymous listener
 * objects send clicks from the adapters and the binding back to the fragment, which starts
 * activities, opens links, pushes fragments or refreshes the favorite icon. The artist is loaded
 * in onCreate so that it is ready before onCreateView binds it. favoriteStar and showsAdapter are
 * set during view creation, and listener callbacks use them later.
 */
package com.allevan.android.goevent.modules.base.schedule.artist

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.allevan.android.goevent.R
import com.allevan.android.goevent.databinding.ArtistDetailsViewBinding
import com.allevan.android.goevent.derivation.Config_Android
import com.allevan.android.goevent.derivation.Constants
import com.allevan.android.goevent.derivation.ProjectKey
import com.allevan.android.goevent.gcframework.sqlite.GCCursor
import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils
import com.allevan.android.goevent.goframework.GOFragment
import com.allevan.android.goevent.goframework.manager.GOFavoriteManager
import com.allevan.android.goevent.goframework.manager.GOTextManager
import com.allevan.android.goevent.goframework.manager.PartnerManager
import com.allevan.android.goevent.goframework.model.Artist
import com.allevan.android.goevent.goframework.model.Friend
import com.allevan.android.goevent.goframework.model.Link
import com.allevan.android.goevent.goframework.model.Show
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider
import com.allevan.android.goevent.goframework.util.setGoDetailFavoriteIconState
import com.allevan.android.goevent.goframework.util.GOUrlHelper
import com.allevan.android.goevent.goframework.util.GOUtils
import com.allevan.android.goevent.modules.base.adapters.BaseListAdapter
import com.allevan.android.goevent.modules.base.adapters.CoverLinksAdapter
import com.allevan.android.goevent.modules.base.adapters.FriendsAdapter
import com.allevan.android.goevent.modules.base.adapters.LinksAdapter
import com.allevan.android.goevent.modules.base.adapters.ShowsAdapter
import com.allevan.android.goevent.modules.base.adapters.TagsAdapter
import com.allevan.android.goevent.modules.base.schedule.DetailSharingHelper
import com.allevan.android.goevent.modules.base.schedule.listener.ArtistClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.LinkClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.ListenClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.ShowClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.VenueClickListener

import java.util.Locale

/**
 * The details view of an Artist.
 */
class ArtistDetailFragment : GOFragment() {

    /**
     * Log tag for the warning the venue listener writes when it gets no map intent.
     */
    private val TAG = "ArtistDetailFragment"

    // constants
    private val noId = -1
    /**
     * The same value is used for the metrics path, the friends lookup and loadShows.
     */
    private val objectType = GOUtils.BaseType.ARTIST

    // vars
    private var artistId = noId
    /**
     * Loaded once in onCreate. It stays null when no activity is attached or no row matches
     * artistId, and the binding, the subtitle check and the events title all accept that null.
     */
    private var artist: Artist? = null
    /**
     * Kept so that showClickListener can tell this adapter, and not the events adapter, that a
     * favorite changed at a position. It is null until setupRecyclers runs.
     */
    private var showsAdapter: ShowsAdapter? = null
    /**
     * Taken from the binding in onCreateView and updated by artistClickListener whenever the
     * favorite state flips.
     */
    private var favoriteStar: ImageView? = null


    //region Listeners

    private val linkClickListener: LinkClickListener = object : LinkClickListener {

        // Same handling as openLink in listenClickListener: both pass this fragment and the link
        // URL to a new GOUrlHelper.
        override fun openLink(context: Context, link: Link) {
            GOUrlHelper().openUrl(context, this@ArtistDetailFragment, link.url)
        }
    }

    /**
     * Given to both the cover adapter and the listen LinksAdapter, so those items can either
     * launch an intent directly or open a URL.
     */
    private val listenClickListener: ListenClickListener = object : ListenClickListener {

        override fun startActivity(intent: Intent) {
            this@ArtistDetailFragment.startActivity(intent)
        }

        override fun openLink(context: Context, link: Link) {
            GOUrlHelper().openUrl(context, this@ArtistDetailFragment, link.url)
        }
    }

    /**
     * Shared by the shows adapter and the events adapter, which both use it to navigate.
     */
    private val showClickListener: ShowClickListener = object : ShowClickListener {

        override fun startActivity(intent: Intent) {
            this@ArtistDetailFragment.startActivity(intent)
        }

        // Fragment navigation goes through GOFragment.startFragment, with this fragment as the
        // origin.
        override fun startFragment(fragmentClass: Class<out GOFragment>, args: Bundle) {
            this@ArtistDetailFragment.startFragment(this@ArtistDetailFragment, fragmentClass, args)
        }

        // Only showsAdapter is notified, even when the change came from the events list, which
        // uses this same listener.
        override fun notifyItemChanged(position: Int?) {
            showsAdapter?.notifyItemFavoriteChanged(position)
        }
    }

    /**
     * Given only to showsAdapter. The events adapter is built without a venue listener.
     */
    private val venueClickListener: VenueClickListener = object : VenueClickListener {
        override fun startMapFragment(intent: Intent?) {
            // A null intent means no map could be opened, so a warning is logged and nothing is
            // started.
            if (intent != null) {
                this@ArtistDetailFragment.startActivity(intent)
            } else
                Log.w(TAG, "Cannot locate venue: invalid coordinates or empty mapId.")
        }
    }

    private val artistClickListener: ArtistClickListener = object : ArtistClickListener {

        // Only the icon is updated here. The favorite state itself has already been changed before
        // this callback.
        override fun onArtistFavoriteStateChanged(isFavorite: Boolean) {
            favoriteStar?.setGoDetailFavoriteIconState(isFavorite)
        }

        // Does nothing when the artist is null or no activity is attached.
        override fun onArtistShare(context: Context, artist: Artist?) {
            if (artist != null) {
                val sharingHelper = DetailSharingHelper(artist)
                // Sharing metrics use the same path that getMetricsViewName builds, for example
                // "/schedule/detail/<type name>/42" for id 42.
                sharingHelper.setMetricsTarget(metricsViewName)
                activity?.let {
                    sharingHelper.getSharingProvider(context, it)
                            .createDialog(activity)
                            .show()
                }
            }
        }
    }

    //endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the extra is absent, artistId stays -1 and every query below runs with that id.
        artistId = arguments?.getInt("com.allevan.android.goevent.extra.GOEVENT_ID", noId) ?: noId
        // With no activity attached, the artist stays null and the screen binds a null model.
        activity?.let { artist = loadArtist(it, artistId) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to the container, because the fragment
        // returns its own root view.
        val binding = DataBindingUtil.inflate<ArtistDetailsViewBinding>(inflater, R.layout.artist_details_view, container, false)

        // Keep this view because its state changes with the favorite state.
        favoriteStar = binding.favoriteStar

        // setup recyclers
        setupRecyclers(binding)

        // set the binding properties
        binding.model = artist
        // The binding forwards favorite and share actions to artistClickListener, which keeps
        // favoriteStar in sync.
        binding.listener = artistClickListener

        // The three lists are set only when an activity is attached; otherwise the binding keeps
        // its defaults for shows, events and friends.
        activity?.let {
            // for each show the artist will play in
            binding.showList = loadShows(it, artistId)
            // Events come through the Performances table, while showList holds shows whose object
            // is this artist itself.
            binding.eventList = loadEvents(it, artistId)

            // friends
            binding.friendList = loadFriends(it, artistId)
        }

        // adjust visibility
        binding.hasSubtitleWrapper = hasSubtitleInfo(artist)
        // The favorite button is shown only when the configured favorite mode is the ArtistEvent
        // mode.
        binding.hasFavoriteButton = Constants.FavoriteMode.ArtistEvent == Config_Android.Features.Favorite.MODE

        // to have a specific text for events list
        binding.eventsListTitle.text = buildEventsListTitle()

        // A null description hides the view. An empty but non-null string still goes through HTML
        // parsing.
        if (null == binding.model?.description) {
            // hide the description wrapper if no description
            binding.descriptionTextView.visibility = View.GONE
        } else {
            // parse html in order to switch between spanned and string
            val description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The !! cannot fail, because the null description case is handled in the branch
                // above.
                Html.fromHtml(binding.model?.description!!, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(binding.model?.description)
            }

            // Links in the parsed HTML are turned into spans that GOUrlHelper can handle when
            // tapped.
            binding.descriptionTextView.text = GOUrlHelper().transformedHtmlLinksToControllable(context, description)
        }


        return binding.root
    }

    /**
     * Picks the events section header by comparing the artist's tag ids with four tag id lists,
     * each read from a comma-separated setting.
     */
    private fun buildEventsListTitle(): String {
        val textManager = GOTextManager.from(context)

        // get some values.
        val artistTags = textManager.getIntegerList(ProjectKey.STRING_TAGS_LIST_ARTISTES, ",")
        val intervenantTags = textManager.getIntegerList(ProjectKey.STRING_TAGS_LIST_INTERVENANTS, ",")
        val structuresTags = textManager.getIntegerList(ProjectKey.STRING_TAGS_LIST_STRUCTURES, ",")
        val partnersTags = textManager.getIntegerList(ProjectKey.STRING_TAGS_LIST_SOIREE_PARTENAIRE, ",")
        // Null when the artist or its tag list is null.
        val tagIds = artist?.tags?.map { it.id }

        // return the appropriate title
        return when {
            // The branches are checked in order and the first matching tag group wins. For
            // example, tags [5, 9], with 9 in both the artist list and the partner list, give the
            // STRING_HEADER_TEXT_ARTISTES title. When the artist or its tags are null, every
            // intersect is null, so the default title is used.
            tagIds?.intersect(artistTags).isNullOrEmpty().not() -> {
                textManager.getString(ProjectKey.STRING_HEADER_TEXT_ARTISTES)
            }
            tagIds?.intersect(intervenantTags).isNullOrEmpty().not() -> {
                textManager.getString(ProjectKey.STRING_HEADER_TEXT_INTERVENANTS)
            }
            tagIds?.intersect(structuresTags).isNullOrEmpty().not() -> {
                textManager.getString(ProjectKey.STRING_HEADER_TEXT_STRUCTURES)
            }
            tagIds?.intersect(partnersTags).isNullOrEmpty().not() -> {
                textManager.getString(ProjectKey.STRING_HEADER_TEXT_SOIREE_PARTENAIRE)
            }
            else -> textManager.getString(51539) // if no match then return the default.
        }
    }

    /**
     * Builds the metrics path from the type name and artistId. When no id was passed, the path
     * ends in "/-1".
     */
    override fun getMetricsViewName(): String {
        return String.format(Locale.US, "/schedule/detail/%s/%s",
                GOUtils.getNameForType(objectType), artistId)
    }

    /**
     * Adds nothing beyond the superclass behavior.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    //region Setup recyclers

    private fun setupRecyclers(binding: ArtistDetailsViewBinding) {

        // tags
        binding.tagsRecycler.setupRecycler(TagsAdapter())

        // shows
        showsAdapter = ShowsAdapter(
                showClickListener = showClickListener,
                venueClickListener = venueClickListener
        )
        // showsAdapter is nullable, and setupRecycler leaves the adapter unset when it gets null.
        binding.showsRecycler.setupRecycler(showsAdapter)

        // cover
        if (PartnerManager.getInstance().isDeezerPartner)
            // The cover list gets an adapter and a horizontal layout only when the partner check
            // passes. Otherwise the cover recycler is left untouched here.
            binding.coverRecycler.setupRecycler(CoverLinksAdapter(linkClickListener = listenClickListener), LinearLayoutManager.HORIZONTAL)

        // events
        binding.eventsRecycler.setupRecycler(ShowsAdapter(
                layoutId = R.layout.details_artist_events_item,
                showClickListener = showClickListener
        ))

        // listen
        binding.listenRecycler.setupRecycler(LinksAdapter(linkClickListener = listenClickListener))

        // links
        binding.linksRecycler.setupRecycler(LinksAdapter(linkClickListener = linkClickListener))

        // friends
        binding.friendsRecycler.setupFriendsRecycler()
    }

    /**
     * Shared setup for the vertical lists and the horizontal cover list. Nested scrolling is
     * turned off, so each list does not scroll on its own inside the enclosing scrolling layout.
     */
    private fun RecyclerView.setupRecycler(adapter: BaseListAdapter<*>?, orientation: Int = LinearLayoutManager.VERTICAL) {
        adapter?.let { this.adapter = it }
        layoutManager = LinearLayoutManager(this@ArtistDetailFragment.context, orientation, false)
        setHasFixedSize(false)
        isNestedScrollingEnabled = false
    }

    /**
     * Friends get their own horizontal setup with fixed size on, unlike the lists set up through
     * setupRecycler.
     */
    private fun RecyclerView.setupFriendsRecycler() {
        adapter = FriendsAdapter()
        layoutManager = LinearLayoutManager(this@ArtistDetailFragment.context, LinearLayoutManager.HORIZONTAL, false)
        setHasFixedSize(true)
    }

    //endregion


    //region Database

    private fun loadArtist(context: Context, id: Int): Artist? {
        // Stays null when the cursor is null or no row matches the id.
        var artist: Artist? = null

        // The id is an Int formatted with %d, so only a number is inserted into the SQL text.
        val query = String.format(Locale.US,
                "SELECT Artists._id            AS Id, " +
                        "Artists.title           AS Title, " +
                        "Artists.subtitle       AS Subtitle, " +
                        "Artists.photo_credit   AS PhotoCredit, " +
                        "Artists.photo_credit2  AS PhotoCredit2, " +
                        "Artists.photo_suffix   AS PhotoSuffix, " +
                        "Artists.photo_suffix2  AS PhotoSuffix2, " +
                        "Artists.description     AS Description, " +
                        "Artists.country         AS ArtistCountry, " +
                        "Artists.style           AS ArtistStyle, " +
                        "Artists.link1             AS Link1, " +
                        "Artists.link2             AS Link2, " +
                        "Artists.link3             AS Link3, " +
                        "Artists.link4             AS Link4, " +
                        "Artists.link5             AS Link5, " +
                        "Artists.link6             AS Link6, " +
                        "Artists.generic1       AS Generic1, " +
                        "Artists.generic2       AS Generic2, " +
                        "Artists.generic3       AS Generic3, " +
                        "Artists.generic4       AS Generic4, " +
                        "Artists.generic5       AS Generic5, " +
                        "Artists.generic6       AS Generic6, " +
                        "Artists.tags         AS Tags " +
                        "FROM Artists " +
                        "WHERE Artists._id = %1\$d",
                id)

        val db = GOSQLiteProvider.getInstance(context).database
        val cursor = GCSQLiteUtils.rawQuery(db, query)

        // When rawQuery returns null, no artist is built and null is returned.
        if (null != cursor) {
            // Only the first row is read, even if more rows match.
            if (cursor.moveToFirst())
                artist = Artist(cursor, context)

            // The cursor is closed right after the Artist is built from it.
            cursor.close()
        }

        return artist
    }

    /**
     * Lists shows of the events this artist performs in, joined through Performances. They are
     * ordered by start date, then start time, then title.
     */
    private fun loadEvents(context: Context, id: Int): List<Show> {
        val shows = ArrayList<Show>()

        // TitleOrder drops a leading "the " from the lowercased title, so "The Wall" sorts as
        // "wall": SUBSTR from position 5 skips the four characters "the ". The %% becomes a
        // literal % in LIKE after String.format.
        val query = String.format(Locale.US,
                "SELECT DISTINCT Shows._id            AS ShowId, " +
                        "Shows.object_id       AS Id, " +
                        "Shows.ref_date AS ShowDateStart, " +
                        "Shows.time_start     AS ShowTimeStart, " +
                        "Shows.date_end       AS ShowDateEnd, " +
                        "Shows.time_end       AS ShowTimeEnd, " +
                        "Shows.object_id      AS ObjectId, " +
                        "Shows.object_type    AS ObjectType, " +
                        "Events.title          AS Title, " +
                        "Venues.title          AS VenueTitle, " +
                        "Venues.pin_image     AS PinImage, " +
                        "Venues.pin_color     AS PinColor, " +
                        "Venues.is_rateable   AS Rateable, " +
                        "Events.photo_suffix   AS PhotoSuffix, " +
                        "Shows.tags         AS Tags, " +
                        "1                          AS TagType, " +
                        "CASE WHEN LOWER(Events.title) LIKE 'the %%' THEN " +
                        "SUBSTR(LOWER(Events.title), 5) " +
                        "ELSE " +
                        "LOWER(Events.title) " +
                        "END AS TitleOrder " +
                        "FROM Performances, Shows, Events, Venues " +
                        "WHERE Performances.artist_id = %1\$d " +
                        "AND Performances.show_id = Shows._id " +
                        "AND Shows.object_id = Events._id " +
                        "AND Shows.venue_id = Venues._id " +
                        "ORDER BY Shows.date_start, Shows.time_start, TitleOrder COLLATE LOCALIZED ASC",
                id)

        val db = GOSQLiteProvider.getInstance(context).database
        val cursor = GCSQLiteUtils.rawQuery(db, query)

        if (null != cursor) {
            // moveToNext starts before the first row, so each row is visited exactly once.
            while (cursor.moveToNext()) {
                val eventId = GCCursor.getInt(cursor, "Id")
                val showId = GCCursor.getInt(cursor, "ShowId")

                // ignore invalid data
                if (eventId > 0)
                    // Rows whose object_id is zero or negative are skipped.
                    shows.add(Show(cursor, showId, context))
            }

            cursor.close()
        }

        return shows
    }

    /**
     * Lists shows whose object is this artist directly, in contrast to loadEvents, which goes
     * through Performances.
     */
    private fun loadShows(context: Context, id: Int): List<Show> {
        val shows = ArrayList<Show>()

        // %2$d is filled with objectType. Rows without a venue title or a start date are dropped by
        // the query itself.
        val query = String.format(Locale.US,
                "SELECT DISTINCT Shows._id            AS ShowId, " +
                        "Venues.title         AS VenueTitle, " +
                        "Shows.price          AS ShowPrice, " +
                        "Shows.link_ticket    AS ShowLinkTicket, " +
                        "Shows.ref_date       AS RefDate, " +
                        "Shows.date_start     AS ShowDateStart, " +
                        "Shows.time_start     AS ShowTimeStart, " +
                        "Shows.date_end       AS ShowDateEnd, " +
                        "Shows.time_end       AS ShowTimeEnd, " +
                        "Venues.subtitle      AS VenueSubtitle, " +
                        "Venues.gps_latitude  AS Latitude, " +
                        "Venues.gps_longitude AS Longitude, " +
                        "Venues._id           AS VenueId, " +
                        "Venues.pin_image     AS PinImage, " +
                        "Venues.pin_color     AS PinColor, " +
                        "Venues.is_rateable   AS Rateable, " +
                        "Shows.tags           AS Tags " +
                        "FROM Shows, Venues, Artists " +
                        "WHERE " +
                        "Shows.object_type = %2\$d " + // artist type
                        "AND Shows.object_id = %1\$d " +
                        "AND Artists._id = Shows.object_id " +
                        "AND Shows.venue_id = Venues._id " +
                        "AND Venues.title IS NOT NULL " +
                        "AND Shows.date_start IS NOT NULL " +
                        "ORDER BY Shows.sort_order, Shows.date_start, Shows.time_start",
                id,
                objectType)

        val db = GOSQLiteProvider.getInstance(context).database
        val cursor = GCSQLiteUtils.rawQuery(db, query)

        if (null != cursor) {
            while (cursor.moveToNext()) {
                // This local id shadows the method's id parameter and holds the show id.
                val id = GCCursor.getInt(cursor, "ShowId")
                // The query filters on date_start, but this check reads ref_date. A row can
                // therefore pass the query and still be dropped here when its ref_date is null.
                val refDate = GCCursor.getDate(cursor, "RefDate")

                // ignore invalid data
                if (id > 0 && null != refDate)
                    shows.add(Show(cursor, id, context))
            }

            cursor.close()
        }

        return shows
    }

    /**
     * Returns null when the favorite manager returns null. Otherwise it returns a new list of the
     * friends.
     */
    private fun loadFriends(context: Context, id: Int): List<Friend>? {
        return GOFavoriteManager.from(context).getObjectFavoritedByFriends(objectType, id)?.toList()
    }

    //endregion

    private fun hasSubtitleInfo(artist: Artist?): Boolean {
        // True when the artist exists and at least one of subtitle, style or country has non-blank
        // text. For example, a subtitle of " " with a null style and country gives false.
        return artist?.let {
            !(artist.subtitle.isNullOrBlank() &&
                    artist.style.isNullOrBlank() &&
                    artist.country.isNullOrBlank())
        } ?: false
    }
}
