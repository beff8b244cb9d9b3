package com.allevan.android.goevent.goframework.model

import android.content.Context
import android.database.Cursor
import com.allevan.android.goevent.gcframework.sqlite.GCCursor
import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider
import com.allevan.android.goevent.goframework.util.GOLinkRecognizer

/**
 * A tag of the schedule, its title read from Tags.
 */
class Tag(val id: Int, val title: String?) {

    companion object {
        /**
         * The tags of a comma-separated id list, in its order; ids that are not numbers are skipped.
         */
        fun fromIds(context: Context, ids: String?): List<Tag> {
            val tagIds = ids?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: return emptyList()
            if (tagIds.isEmpty()) return emptyList()
            val titles = HashMap<Int, String?>()
            GCSQLiteUtils.rawQuery(
                GOSQLiteProvider.getInstance(context).database,
                "SELECT _id, title FROM Tags WHERE _id IN (" + tagIds.joinToString(",") { "?" } + ")",
                *tagIds.map { it.toString() }.toTypedArray()
            )?.use { cursor ->
                while (cursor.moveToNext()) titles[cursor.getInt(0)] = cursor.getString(1)
            }
            return tagIds.map { Tag(it, titles[it]) }
        }
    }
}

/**
 * A link of an artist, an event or a show, and its kind.
 */
class Link(val url: String, val type: GOLinkRecognizer.LinkType)

/**
 * A friend who has an object among their favourites.
 */
class Friend(val id: String?, val name: String?)

/**
 * What artists and events share: the columns of their detail queries, tags and links. Link1 to
 * Link6 are split into the listen links (audio services) and the others; one recognizer per
 * object, so its first plain site is its WEBSITE.
 */
open class ScheduleObject(cursor: Cursor, context: Context) {
    val id: Int = GCCursor.getInt(cursor, "Id")
    val title: String? = GCCursor.getString(cursor, "Title")
    val subtitle: String? = GCCursor.getString(cursor, "Subtitle")
    val description: String? = GCCursor.getString(cursor, "Description")
    val tags: List<Tag> = Tag.fromIds(context, GCCursor.getString(cursor, "Tags"))
    val links = ArrayList<Link>()
    val listenLinks = ArrayList<Link>()

    init {
        val recognizer = GOLinkRecognizer()
        for (i in 1..6) {
            val url = GCCursor.getString(cursor, "Link$i")
            if (url.isNullOrBlank()) continue
            val isAudio = GOLinkRecognizer.getFastAudioLinkType(url) != GOLinkRecognizer.LinkType.UNKNOWN
            (if (isAudio) listenLinks else links).add(Link(url, recognizer.getLinkType(url)))
        }
    }
}

class Artist(cursor: Cursor, context: Context) : ScheduleObject(cursor, context) {
    val country: String? = GCCursor.getString(cursor, "ArtistCountry")
    val style: String? = GCCursor.getString(cursor, "ArtistStyle")
}

class Event(cursor: Cursor, context: Context) : ScheduleObject(cursor, context)

/**
 * An artist's part in a show, the artist read from the same row.
 */
class Performance(cursor: Cursor, context: Context) {
    val artist: Artist? = Artist(cursor, context)
    val timeStart: String? = GCCursor.getString(cursor, "TimeStart")
    val timeEnd: String? = GCCursor.getString(cursor, "TimeEnd")
}

/**
 * A show of an event or an artist, with its venue.
 */
class Show(cursor: Cursor, val id: Int, context: Context) {
    val title: String? = GCCursor.getString(cursor, "Title")
    val objectId: Int = GCCursor.getInt(cursor, "ObjectId")
    val objectType: Int = GCCursor.getInt(cursor, "ObjectType")
    val dateStart: String? = GCCursor.getString(cursor, "ShowDateStart")
    val timeStart: String? = GCCursor.getString(cursor, "ShowTimeStart")
    val timeEnd: String? = GCCursor.getString(cursor, "ShowTimeEnd")
    val venueTitle: String? = GCCursor.getString(cursor, "VenueTitle")
    val latitude: Double? = GCCursor.getDouble(cursor, "Latitude")
    val longitude: Double? = GCCursor.getDouble(cursor, "Longitude")
    val linkTicket: String? = GCCursor.getString(cursor, "ShowLinkTicket")
}
