/*
 * Shows the details of one schedule event, read from the local SQLite database. onCreate reads the
 * event id from the fragment arguments and loads the event row. onCreateView inflates the
 * data-bound layout, attaches adapters to six recyclers, and then hands the binding the event, its
 * shows, its performers and the friends who favorited it. The listener objects send clicks back
 * into the fragment to navigate, open URLs, share the event, or refresh the favorite star and the
 * favorite state of a show row. The showsAdapter and favoriteStar fields are filled in
 * onCreateView and read later by these listeners.
 */
package com.allevan.android.goevent.modules.base.schedule.event

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.allevan.android.goevent.R
import com.allevan.android.goevent.databinding.EventDetailsViewBinding
import com.allevan.android.goevent.derivation.Config_Android
import com.allevan.android.goevent.derivation.Constants
import com.allevan.android.goevent.derivation.ProjectKey
import com.allevan.android.goevent.gcframework.sqlite.GCCursor
import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils
import com.allevan.android.goevent.goframework.GOFragment
import com.allevan.android.goevent.goframework.manager.GOFavoriteManager
import com.allevan.android.goevent.goframework.manager.GOTextManager
import com.allevan.android.goevent.goframework.model.Event
import com.allevan.android.goevent.goframework.model.Friend
import com.allevan.android.goevent.goframework.model.Link
import com.allevan.android.goevent.goframework.model.Performance
import com.allevan.android.goevent.goframework.model.Show
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider
import com.allevan.android.goevent.goframework.util.setGoDetailFavoriteIconState
import com.allevan.android.goevent.goframework.util.GOUrlHelper
import com.allevan.android.goevent.goframework.util.GOUtils
import com.allevan.android.goevent.modules.base.adapters.BaseListAdapter
import com.allevan.android.goevent.modules.base.adapters.FriendsAdapter
import com.allevan.android.goevent.modules.base.adapters.LinksAdapter
import com.allevan.android.goevent.modules.base.adapters.PerformancesAdapter
import com.allevan.android.goevent.modules.base.adapters.ShowsAdapter
import com.allevan.android.goevent.modules.base.adapters.TagsAdapter
import com.allevan.android.goevent.modules.base.schedule.DetailSharingHelper
import com.allevan.android.goevent.modules.base.schedule.listener.EventClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.LinkClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.ListenClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.PerformanceClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.ShowClickListener
import com.allevan.android.goevent.modules.base.schedule.listener.VenueClickListener

import java.util.Locale

/**
 * Fragment for displaying a schedule event's details.
 */
class EventDetailFragment : GOFragment() {

    /**
     * Always EVENT. It filters shows and friends and forms part of the metrics view name.
     */
    private val objectType = GOUtils.BaseType.EVENT
    /**
     * Read from the arguments in onCreate, or -1 when it is missing. Every query and the metrics
     * view name use it.
     */
    private var eventId = 0
    /**
     * Stays null when no activity is attached in onCreate or when no Events row has this id. The
     * layout is then bound to a null model.
     */
    private var event: Event? = null
    /**
     * Set in setupRecyclers so that showClickListener can refresh the favorite state of one show
     * row. It is null until onCreateView has run.
     */
    private var showsAdapter: ShowsAdapter? = null
    /**
     * Kept from the binding so that eventClickListener can change the icon after the favorite
     * state changes.
     */
    private var favoriteStar: ImageView? = null

    /**
     * Used only as the log tag for the venue warning in venueClickListener.
     */
    private val tag = "ArtistDetailFragment"
    private val defaultEventId = -1

    /**************************************************************
     *********************** LIFECYCLE ****************************
     **************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle and a bundle without the key both give defaultEventId.
        eventId =
            arguments?.getInt("com.allevan.android.goevent.extra.GOEVENT_ID", defaultEventId) ?: defaultEventId
        activity?.let {
            // The activity serves as the database Context. If no activity is attached, no query
            // runs.
            event = loadEvent(it, eventId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns binding.root itself.
        val binding =
            DataBindingUtil.inflate<EventDetailsViewBinding>(
                inflater,
                R.layout.event_details_view,
                container,
                false
            )
        favoriteStar = binding.favoriteStar
        // Attaches the adapters before the model and the lists are set on the binding.
        setupRecyclers(binding)
        binding.model = event
        binding.listener = eventClickListener
        activity?.let {
            // Each list comes from its own query keyed by eventId. If no activity is attached,
            // these binding lists stay unset.
            binding.showList = loadShows(it, eventId)
            binding.speakerList = loadPerformances(it, eventId)
            binding.friendList = loadFriends(it, eventId)
        }
        // The favorite button is shown only when the configured favorite mode is ArtistEvent.
        binding.hasFavoriteButton =
                Constants.FavoriteMode.ArtistEvent == Config_Android.Features.Favorite.MODE

        // HTML Description
        binding.model?.description?.let { htmlDescription: String ->
            @Suppress("DEPRECATION")
            val description: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the two-argument form with FROM_HTML_MODE_LEGACY is used. Older
                // versions need the one-argument form, which is deprecated, hence the suppression
                // above.
                Html.fromHtml(htmlDescription, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(htmlDescription)
            }
            // Runs the parsed Spanned through GOUrlHelper so that its links are transformed before
            // display.
            binding.descriptionTextView.text = GOUrlHelper()
                .transformedHtmlLinksToControllable(context, description)
        } ?: run {
            // Reached only when the model or its description is null. An empty description is
            // still parsed and shown.
            binding.descriptionTextView.visibility = View.GONE
        }

        // Show performers or speakers title
        val performersTag = GOTextManager.from(context).getString(ProjectKey.STRING_CONFERENCE_TAGS)
            .split(",")
            .mapNotNull { it.toIntOrNull() }
            .let { tagIds ->
                event?.tags
                    ?.find { tag -> tag.id in tagIds }
            }
        // Text STRING_CONFERENCE_TAGS holds a comma-separated list of tag ids, and entries that are
        // not integers are dropped. If the event carries any of those tags the list is titled with
        // text STRING_CONFERENCE_PARTICIPANTS_SECTION, otherwise with text 51536. When event is null
        // the title is always 51536.
        if (performersTag != null) {
            binding.performersListTitle.text = GOTextManager.from(context).getString(ProjectKey.STRING_CONFERENCE_PARTICIPANTS_SECTION)
        } else {
            binding.performersListTitle.text = GOTextManager.from(context).getString(51536)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**************************************************************
     ********************* MANDATORY FUNCTIONS ********************
     **************************************************************/

    override fun getMetricsViewName(): String = String.format(
        Locale.US, "/schedule/detail/%s/%s",
        GOUtils.getNameForType(objectType), eventId
    )

    /**************************************************************
     ************************** INIT **************************
     **************************************************************/
    private fun setupRecyclers(binding: EventDetailsViewBinding) {
        // Tags
        setupRecycler(binding.tagsRecycler, TagsAdapter())

        // Shows
        showsAdapter = ShowsAdapter(showClickListener = showClickListener, venueClickListener = venueClickListener)
        // This is the only adapter also kept in a field. The others are reachable only through
        // their recyclers.
        setupRecycler(binding.showsRecycler, showsAdapter)
        // Speakers
        setupRecycler(binding.speakersRecycler, PerformancesAdapter(clickListener = performanceClickListener))
        // Listen
        setupRecycler(binding.listenRecycler, LinksAdapter(linkClickListener = listenClickListener))
        // Links
        setupRecycler(binding.linksRecycler, LinksAdapter(linkClickListener = linkClickListener))
        // Friends
        setupFriendsRecycler(binding.friendsRecycler)
    }

    /**
     * Shared setup for the vertical lists. A null adapter leaves any adapter already on the
     * recycler in place. With nested scrolling off, the RecyclerView does not dispatch nested
     * scroll events to its parent.
     */
    private fun setupRecycler(
        recycler: RecyclerView,
        adapter: BaseListAdapter<*>?
    ) {
        adapter?.let { recycler.adapter = it }

        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler.setHasFixedSize(false)
        recycler.isNestedScrollingEnabled = false
    }

    /**************************************************************
     ************************** LOAD **************************
     **************************************************************/
    private fun loadEvent(context: Context, eventId: Int): Event? {
        // Stays null unless the query returns a row.
        var event: Event? = null

        // The id is written with %d, so only an integer goes into the SQL text.
        val query = String.format(
            Locale.US,
            "SELECT Events._id             AS Id, " +
                    "Events.title            AS Title, " +
                    "Events.subtitle        AS Subtitle, " +
                    "Events.photo_credit    AS PhotoCredit, " +
                    "Events.photo_credit2    AS PhotoCredit2, " +
                    "Events.photo_suffix   AS PhotoSuffix, " +
                    "Events.photo_suffix2  AS PhotoSuffix2, " +
                    "Events.description        AS Description, " +
                    "Events.link1            AS Link1, " +
                    "Events.link2            AS Link2, " +
                    "Events.link3            AS Link3, " +
                    "Events.link4            AS Link4, " +
                    "Events.link5            AS Link5, " +
                    "Events.link6            AS Link6, " +
                    "Events.generic1        AS Generic1, " +
                    "Events.generic2        AS Generic2, " +
                    "Events.generic3        AS Generic3, " +
                    "Events.generic4        AS Generic4, " +
                    "Events.generic5        AS Generic5, " +
                    "Events.generic6        AS Generic6, " +
                    "Events.tags         AS Tags " +
                    "FROM Events " +
                    "WHERE Events._id = %1\$d",
            eventId
        )

        val cursor = GCSQLiteUtils.rawQuery(
            GOSQLiteProvider.getInstance(context).database,
            query
        )

        if (cursor != null) {
            // Only the first row is used. An empty result leaves event null.
            if (cursor.moveToFirst()) {
                event = Event(cursor, context)
            }

            // The cursor is closed on every path that opened it.
            cursor.close()
        }

        return event
    }

    /**
     * The friends list scrolls horizontally and keeps a fixed size. Unlike setupRecycler, it
     * leaves nested scrolling unchanged.
     */
    private fun setupFriendsRecycler(view: RecyclerView) {
        view.adapter = FriendsAdapter()
        view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.setHasFixedSize(true)
    }

    private fun loadShows(context: Context, eventId: Int): List<Show> {
        val shows = mutableListOf<Show>()

        // Joins each show to its venue. Shows without a venue title or a start date are dropped.
        // The object_type filter keeps only the shows that belong to an event with this id. Rows
        // are ordered by sort_order, then start date, then start time.
        val query = String.format(
            Locale.US,
            "SELECT DISTINCT Shows._id            AS ShowId, " +
                    "Shows.ref_date       AS RefDate, " +
                    "Shows.date_start     AS ShowDateStart, " +
                    "Shows.time_start     AS ShowTimeStart, " +
                    "Shows.date_end       AS ShowDateEnd, " +
                    "Shows.time_end       AS ShowTimeEnd, " +
                    "Venues.title          AS VenueTitle, " +
                    "Shows.link_ticket    AS ShowLinkTicket, " +
                    "Shows.price          AS ShowPrice, " +
                    "Venues._id           AS VenueId, " +
                    "Venues.subtitle      AS VenueSubtitle, " +
                    "Venues.gps_latitude  AS Latitude, " +
                    "Venues.gps_longitude AS Longitude, " +
                    "Venues.pin_image     AS PinImage, " +
                    "Venues.pin_color     AS PinColor, " +
                    "Venues.is_rateable   AS Rateable, " +
                    "Shows.tags           AS Tags " +
                    "FROM Shows, Venues " +
                    "WHERE Shows.object_id = %1\$d " +
                    "AND Shows.object_type = %2\$d " +
                    "AND Shows.venue_id = Venues._id " +
                    "AND Venues.title IS NOT NULL " +
                    "AND Shows.date_start IS NOT NULL " +
                    "ORDER BY Shows.sort_order, Shows.date_start, Shows.time_start ASC",
            eventId,
            objectType
        )

        val cursor = GCSQLiteUtils.rawQuery(
            GOSQLiteProvider.getInstance(context).database,
            query
        )

        if (cursor != null) {
            // moveToNext starts before the first row, so the loop visits every row. A query with
            // no rows adds nothing.
            while (cursor.moveToNext()) {
                val showId = GCCursor.getInt(cursor, "ShowId")
                val refDate = GCCursor.getDate(cursor, "RefDate")

                if (showId > 0 && refDate != null) { // Only parse shows that have an id and a reference date.
                    shows.add(Show(cursor, showId, context))
                }
            }

            cursor.close()
        }

        return shows
    }

    /**
     * Returns one performance per artist title, grouped so that artists with priority tags come
     * first. Unlike loadShows, this query filters Shows only on object_id and not on object_type.
     */
    private fun loadPerformances(context: Context, eventId: Int): List<Performance> {
        val performances = arrayListOf<Performance>()

        // The %% becomes a single % after String.format, giving the LIKE pattern 'the %'.
        // TitleOrder lowercases the title and drops a leading 'the ', so 'The Band' sorts as 'band'.
        // "sort_order IS NULL" and "time_start IS NULL" evaluate to 0 for present values, which
        // puts missing values after present ones.
        val query = String.format(
            Locale.US,
            "SELECT DISTINCT Artists._id        AS Id, " +
                    "Artists.title       AS Title, " +
                    "Artists.subtitle   AS Subtitle, " +
                    "Artists.photo_suffix   AS PhotoSuffix, " +
                    "Artists.tags       AS Tags, " +
                    "2                   AS TagType, " +
                    "Performances.date_start AS DateStart, " +
                    "Performances.time_start AS TimeStart, " +
                    "Performances.date_end   AS DateEnd, " +
                    "Performances.time_end   AS TimeEnd, " +
                    "CASE WHEN LOWER(Artists.title) LIKE 'the %%' " +
                    "THEN SUBSTR(LOWER(Artists.title), 5) " +
                    "ELSE LOWER(Artists.title) " +
                    "END AS TitleOrder " +
                    "FROM Shows, Performances, Artists " +
                    "WHERE Shows.object_id = %1\$d " +
                    "AND Performances.show_id = Shows._id " +
                    "AND Artists._id = Performances.artist_id " +
                    "ORDER BY Artists.sort_order IS NULL, Artists.sort_order, Performances.date_start, Performances.time_start IS NULL, Performances.time_start, TitleOrder COLLATE LOCALIZED, Subtitle COLLATE LOCALIZED ASC",
            eventId
        )

        val cursor = GCSQLiteUtils.rawQuery(
            GOSQLiteProvider.getInstance(context).database,
            query
        )

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Rows arrive in SQL order, so the first, earliest-sorted performance of each
                // artist is the one kept.
                val performance = Performance(cursor, context)

                // Skips a performance whose artist title is already in the list. Duplicates are
                // judged by title, not by id.
                if (!hasSameArtist(performances, performance)) {
                    performances.add(performance)
                }
            }

            cursor.close()
        }

        // Sort artists: top priority tags first.
        val priorityTags =
            GOTextManager.from(context).getIntegerList(
                ProjectKey.STRING_TAGS_LIST_ARTISTES,
                ","
            ) union GOTextManager.from(context)
                .getIntegerList(ProjectKey.STRING_TAGS_LIST_INTERVENANTS, ",")
        // sortWith keeps equal elements in their current order, so the SQL ordering survives
        // within each priority group. For example, [A none, B priority, C none] becomes [B, A, C].
        performances.sortWith(PerformanceTagComparator(priorityTags))

        return performances
    }

    /**
     * A linear scan, so building the list costs quadratic time in the number of rows. If both
     * titles are null, which also happens when the artist itself is null, they count as the same
     * artist.
     */
    private fun hasSameArtist(performances: ArrayList<Performance>, performance: Performance): Boolean {
        val perfArtistTitle = performance.artist?.title

        performances.forEach {
            if (it.artist?.title == perfArtistTitle) {
                return true
            }
        }

        return false
    }

    /**
     * Returns null when the favorite manager returns null. Otherwise it returns a mutable copy of
     * the friends list.
     */
    private fun loadFriends(context: Context, eventId: Int): List<Friend>? =
        GOFavoriteManager.from(context).getObjectFavoritedByFriends(objectType, eventId)?.toMutableList()


    /**************************************************************
     ************************* LISTENERS **************************
     **************************************************************/
    private val linkClickListener = object : LinkClickListener {
        override fun openLink(context: Context, link: Link) {
            // Passes the fragment along with the context so that GOUrlHelper can open link.url
            // from this fragment.
            GOUrlHelper().openUrl(context, this@EventDetailFragment, link.url)
        }
    }

    /**
     * Used by the listen LinksAdapter. It can either start a ready-made Intent or open a link URL.
     */
    private val listenClickListener = object : ListenClickListener {
        override fun startActivity(intent: Intent) {
            this@EventDetailFragment.startActivity(intent)
        }

        override fun openLink(context: Context, link: Link) {
            GOUrlHelper().openUrl(context, this@EventDetailFragment, link.url)
        }
    }

    private val performanceClickListener = object : PerformanceClickListener {
        override fun startFragment(fragmentClass: Class<out GOFragment>, args: Bundle) {
            // The fragment passes itself as the origin of the navigation.
            this@EventDetailFragment.startFragment(this@EventDetailFragment, fragmentClass, args)
        }
    }

    private val showClickListener = object : ShowClickListener {
        override fun startActivity(intent: Intent) {
            this@EventDetailFragment.startActivity(intent)
        }

        override fun startFragment(fragmentClass: Class<out GOFragment>, args: Bundle) {
            this@EventDetailFragment.startFragment(this@EventDetailFragment, fragmentClass, args)
        }

        // Forwards the position, which may be null, to the kept showsAdapter. Nothing happens
        // before onCreateView has set it.
        override fun notifyItemChanged(position: Int?) {
            showsAdapter?.notifyItemFavoriteChanged(position)
        }
    }

    private val eventClickListener = object : EventClickListener {
        override fun onEventFavoriteStateChanged(isEventFavorite: Boolean) {
            // Has no effect until onCreateView has stored the star view.
            favoriteStar?.setGoDetailFavoriteIconState(isEventFavorite)
        }

        override fun onEventShare(
            context: Context,
            event: Event?
        ) {
            // Nothing happens when event is null. Without an attached activity, the helper is
            // built but no dialog is shown.
            event?.let {
                DetailSharingHelper(event).apply {
                    // The share is reported under this screen's metrics view name, for example
                    // "/schedule/detail/<type name>/42".
                    metricsTarget = metricsViewName
                    activity?.let {
                        getSharingProvider(context, it).createDialog(activity).show()
                    }
                }
            }
        }
    }

    private val venueClickListener = object : VenueClickListener {
        override fun startMapFragment(intent: Intent?) {
            // A null intent means the venue cannot be shown on the map, so only a warning is
            // logged.
            if (intent != null) {
                this@EventDetailFragment.startActivity(intent)
            } else {
                Log.w(tag, "Cannot locate venue: invalid coordinates or empty mapId.")
            }
        }
    }

    /**
     * Orders performances only by whether the artist has a priority tag, and ignores everything
     * else.
     */
    private class PerformanceTagComparator(
        private val priorityTags: Set<Int>
    ) : Comparator<Performance> {
        override fun compare(performance: Performance, otherPerformance: Performance): Int =
            compareByTag(performance, otherPerformance)

        private fun compareByTag(
            performance: Performance,
            otherPerformance: Performance
        ): Int {
            // The score starts at 0 and gains -1 when the first artist has a priority tag and +1
            // when the second does. The result is -1 when only the first has one, +1 when only the
            // second does, and 0 when both or neither do, which leaves their order unchanged.
            var tagScore = 0

            if (performance.artist?.tags?.firstOrNull { it.id in priorityTags } != null) --tagScore
            if (otherPerformance.artist?.tags?.firstOrNull { it.id in priorityTags } != null) ++tagScore

            return tagScore
        }
    }

}
