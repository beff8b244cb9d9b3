/*
 * Holds the SQLite query text that the content providers run, as string constants: full requests,
 * plus fragments (sort orders, WHERE clauses, LIMIT clauses) that are spliced into them. Values go
 * in through java.util.Formatter positional placeholders such as %1$d or %3$s, so every literal
 * percent sign is written %%, and LIKE 'the %%' becomes LIKE 'the %' once formatted. The
 * ##TAG_FILTER## and ##SORT_ORDER## markers contain no percent sign, so formatting leaves them
 * untouched for a separate text replacement. A shared TitleOrder expression drops a leading "the "
 * before sorting: "The Lake" lowers to "the lake", matches, and SUBSTR(..., 5) yields "lake".
 */
package com.allevan.android.goevent;

/** Contains the SQL requests and fragments of SQL requests. */
public final class Requests {

    /**
     * An empty SQL fragment. Formatting a template with it in a %s slot keeps only the text around
     * the placeholder, so that slot adds no join, condition or limit. For example, WHATSON with it
     * as %2$s keeps just the ORDER BY and returns every matching show, where WHATSON_LIMIT_NEXT
     * would cut the result to one row. Used to replace a ##...## marker, it leaves only the spaces
     * around the marker, which SQLite ignores.
     */
    public static final String NO_EXPRESSION = "";


    /**
     * Request for artist lists in Content Providers.
     *
     * Arguments:
     *
     * - tag filter (formatted with the tag filtering)
     *
     * - sort order (formatted with the sort order)
     */
    public static final String ARTISTS_LIST =
            "SELECT " +
            "Artists._id AS Id, " +
            "Artists.title AS Title, " +
            "Artists.subtitle AS Subtitle, " +
            "2 AS ObjectType, " +
            "Artists.photo_suffix AS PhotoSuffix, " +
            "Artists.sort_order AS SortOrder, " +
            "Artists.tags AS Tags, " +
            "CASE " +
                "WHEN " +
                    "LOWER(Artists.title) " +
                    "LIKE 'the %%' " +
                "THEN " +
                    "SUBSTR(" +
                        "LOWER(Artists.title), " +
                        "5" +
                    ") " +
                "ELSE " +
                    "LOWER(Artists.title) " +
            "END AS TitleOrder " +
            "FROM " +
            "Artists " +
            "##TAG_FILTER## " +
            "ORDER BY ##SORT_ORDER##";

    /**
     * Request for a random selection of artist names in Content Providers.
     *
     * No Arguments.
     */
    public static final String ARTISTS_NAMES =
            "SELECT " +
                "Artists.title AS Title " +
            "FROM " +
                "Artists " +
            "ORDER BY " +
                "RANDOM() " +
            "LIMIT 50";

    /**
     * Request for tag lists in Content Providers. Takes the filtering by venue in account.
     *
     * Arguments:
     * 1: Venue Join
     * 2: Venue Clause
     */
    public static final String ARTISTS_TAGS_LIST =
            "SELECT DISTINCT " +
            "ArtistsTags.tag_id " +
            "FROM " +
            "ArtistsTags, " +
            		"(" +
            		    "SELECT DISTINCT " +
            		        "ArtistsTags.object_id AS _id " +
                        "FROM " +
                            "ArtistsTags %1$s" +
            		") AS Artists " +
            "WHERE " +
            		"ArtistsTags.object_id = Artists._id %2$s";
    
    /**
     * Artist general information data request
     * 
     * Arguments:
     * 1: Artist Id
     */
    public static final String ARTIST_COMPLEX_GENERAL =
    		"SELECT " +
            		"Artists._id            AS Id, " +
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
            "FROM " +
            		"Artists " +
            "WHERE " +
            		"Artists._id = %1$d";
    
    /**
     * Artist gigs data
     * 
     * Arguments:
     * 1: Artist Id
     * 2: Object type
     */
    public static final String ARTIST_COMPLEX_SCHEDULE =
    		"SELECT DISTINCT " +
            		"Shows._id            AS ShowId, " +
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
            "FROM " +
            		"Shows, " +
            		"Venues, " +
            		"Artists " +
            "WHERE " +
            		"Shows.object_type = %2$d AND " +
            		"Shows.object_id = %1$d AND " +
            		"Artists._id = Shows.object_id AND " +
            		"Shows.venue_id = Venues._id AND " +
            		"Venues.title IS NOT NULL AND Shows.date_start IS NOT NULL " +
            "ORDER BY " +
            		"Shows.sort_order, Shows.date_start, Shows.time_start";
    
    /**
     * Artist events data
     * 
     * Arguments:
     * 1: Artist Id
     */
    public static final String ARTIST_COMPLEX_EVENTS =
    		"SELECT DISTINCT " +
            		"Shows._id            AS ShowId, " + 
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
            		"CASE " +
                        "WHEN " +
                            "LOWER(Events.title) " +
                            "LIKE 'the %%' " +
                        "THEN " +
                            "SUBSTR(" +
                                "LOWER(Events.title), " +
                                "5" +
                            ") " +
                        "ELSE " +
                            "LOWER(Events.title) " +
                    "END AS TitleOrder " +
            "FROM " +
            		"Performances, " +
            		"Shows, " +
            		"Events, " +
            		"Venues " +
            "WHERE " +
            		"Performances.artist_id = %1$d AND " +
            		"Performances.show_id = Shows._id AND " +
            		"Shows.object_id = Events._id AND " +
            		"Shows.venue_id = Venues._id " +
            "ORDER BY " +
            		"Shows.date_start, " +
            		"Shows.time_start, " +
            		"TitleOrder COLLATE LOCALIZED ASC";

    /**
     * Request for venue lists in Content Providers. Takes the filtering by tags in account.
     *
     * Arguments:
     * 1: Tag filter (formatted request)
     * 2: Sort order (formatted request)
     * 3: Posted list of venue ids
     */
    public static final String MAPS_LIST_VENUES =
            "SELECT " +
                    "Venues._id              AS Id, " +
                    "Venues.title            AS Title, " +
                    "Venues.subtitle         AS Subtitle, " +
                    "Venues.description      AS Description, " +
                    "Venues.sort_order       AS SortOrder, " +
                    "Venues.photo_suffix     AS PhotoSuffix, " +
                    "Venues.gps_latitude     AS Latitude, " +
                    "Venues.gps_longitude    AS Longitude, " +
                    "0            AS VenueDistance, " +
                    "Venues.tags AS Tags, " +
                    "1 AS Landmark, " +
                    "Venues.pin_image AS PinImage, " +
                    "Venues.pin_color AS PinColor, " +
                    "Venues.is_rateable AS Rateable, " +
                    "CASE " +
                        "WHEN " +
                            "Venues.photo_suffix IS NOT NULL " +
                            "OR " +
                            "Venues.description IS NOT NULL " +
                            "OR " +
                            "Venues.link1 IS NOT NULL " +
                            "OR " +
                            "Venues.link2 IS NOT NULL " +
                        "THEN " +
                            "0 " +
                        "ELSE " +
                            "CASE WHEN Venues.can_associate_shows = 1 THEN 1 ELSE -1 END " +
                        "END AS DetailViewType " +
            "FROM " +
                    "Venues " +
            "WHERE " +
                    "Venues._id " +
                    "IN (%3$s) " +
                    "##TAG_FILTER##";

    /**
     * Request for tag lists in Content Providers. Takes the filtering by venue in account.
     *
     * Arguments:
     * 1: Venue Join
     * 2: posted venue list
     * 3: Venue Clause
     */
    public static final String MAPS_TAGS_LIST =
            "SELECT DISTINCT " +
            "VenuesTags.tag_id " +
            "FROM " +
            "VenuesTags, " +
                "(" +
                "SELECT DISTINCT " +
                "VenuesTags.object_id AS _id " +
                "FROM " +
                "VenuesTags LEFT JOIN Venues ON  Venues._id = VenuesTags.object_id %1$s" +
                ") AS Venues " +
                "WHERE " +
                "VenuesTags.object_id IN (%2$s) " +
                "AND " +
                "VenuesTags.object_id = Venues._id %3$s";

    /**
     * Event general information data request
     *
     * Arguments:
     * 1: Event Id
     */
    public static final String EVENT_COMPLEX_GENERAL =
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
                    "WHERE Events._id = %1$d";

    /**
     * Event performers data
     *
     * Arguments:
     * 1: Event Id
     */
    public static final String EVENT_COMPLEX_PERFORMERS =
            "SELECT DISTINCT " +
                    "Artists._id        AS Id, " +
                    "Artists.title       AS Title, " +
                    "Artists.subtitle   AS Subtitle, " +
                    "Artists.photo_suffix   AS PhotoSuffix, " +
                    "Artists.tags       AS Tags, " +
                    "2                   AS TagType, " +
                    "Performances.date_start AS DateStart, " +
                    "Performances.time_start AS TimeStart, " +
                    "Performances.date_end   AS DateEnd, " +
                    "Performances.time_end   AS TimeEnd, " +
                    "CASE " +
                        "WHEN " +
                            "LOWER(Artists.title) " +
                            "LIKE 'the %%' " +
                        "THEN " +
                            "SUBSTR(" +
                                "LOWER(Artists.title), " +
                                "5" +
                            ") " +
                        "ELSE " +
                            "LOWER(Artists.title) " +
                    "END AS TitleOrder " +
                    "FROM " +
                    "Shows, " +
                    "Performances, " +
                    "Artists " +
                    "WHERE " +
                    "Shows.object_id = %1$d AND " +
                    "Performances.show_id = Shows._id AND " +
                    "Artists._id = Performances.artist_id " +
                    "ORDER BY " +
                    "Artists.sort_order IS NULL, Artists.sort_order, Performances.date_start, Performances.time_start IS NULL, " +
                    "Performances.time_start, TitleOrder COLLATE LOCALIZED, Subtitle COLLATE LOCALIZED ASC";

    /**
     * Event gigs data
     *
     * Arguments:
     * 1: Event Id
     * 2: Object type
     */
    public static final String EVENT_COMPLEX_SCHEDULE =
            "SELECT DISTINCT " +
                    "Shows._id            AS ShowId, " +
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
                    "WHERE Shows.object_id = %1$d AND Shows.object_type = %2$d AND Shows.venue_id = Venues._id AND Venues.title IS NOT NULL AND " +
                    "Shows.date_start IS NOT NULL " +
                    "ORDER BY Shows.sort_order, Shows.date_start, Shows.time_start ASC";


    /**
     * Request for event lists in Content Providers.
     *
     * Arguments:
     *
     * - tag filter (formatted with the tag filtering)
     *
     * - sort order (formatted with the sort order)
     */
    public static final String EVENTS_LIST =
            "SELECT " +
                    "Events._id AS Id, " +
                    "Events.title AS Title, " +
                    "Events.subtitle AS Subtitle, " +
                    "0 AS ObjectType, " +
                    "Events.photo_suffix AS PhotoSuffix, " +
                    "Events.sort_order AS SortOrder, " +
                    "Events.tags AS Tags, " +
                    "Events.generic6        AS Generic6, " +
                    "CASE " +
                    "WHEN " +
                    "LOWER(Events.title) " +
                    "LIKE 'the %%' " +
                    "THEN " +
                    "SUBSTR(" +
                    "LOWER(Events.title), " +
                    "5" +
                    ") " +
                    "ELSE " +
                    "LOWER(Events.title) " +
                    "END AS TitleOrder " +
                    "FROM " +
                    "Events " +
                    "##TAG_FILTER## " +
                    "ORDER BY ##SORT_ORDER##";

    /**
     * Request for event tag lists in Content Providers.
     *
     * Arguments:
     * 1: Event Join
     * 2: Event Clause
     */
    public static final String EVENTS_TAGS_LIST =
            "SELECT DISTINCT " +
            "EventsTags.tag_id " +
            "FROM " +
            "EventsTags, " +
                    "(" +
                        "SELECT DISTINCT " +
                            "EventsTags.object_id AS _id " +
                        "FROM " +
                            "EventsTags %1$s" +
                    ") AS Events " +
            "WHERE " +
                    "EventsTags.object_id = Events._id %2$s";

    /**
     * Request for venues in Content Providers. Takes the filtering by tags in account.
     *
     * Arguments:
     *
     * 3: Where clause
     */
    public static final String VENUES_LIST =
            "SELECT Venues._id                          AS Id, Venues.title                        AS Title, Venues.subtitle                     AS Subtitle," +
                    " Venues.photo_suffix                 AS PhotoSuffix, Venues.gps_latitude                 AS Latitude, Venues.gps_longitude                AS Longitude," +
                    " Venues.pin_image                    AS PinImage, Venues.pin_color                    AS PinColor, Venues.is_rateable                  AS Rateable," +
                    " Venues.height                       AS PinAltitude, Venues.redirection_link_override    AS PinRedirection, Venues.arpin_override               AS PinAsset," +
                    " Venues.not_to_be_filtered           AS PinPersistent, CASE WHEN LOWER(Venues.title) LIKE 'the %%' THEN SUBSTR(LOWER(Venues.title), 5) ELSE LOWER(Venues.title) END AS TitleOrder," +
                    " (SELECT COUNT(Shows._id) FROM Shows WHERE Venues._id = Shows.venue_id) AS NbObjects," +
                    " 0    AS VenueDistance, Venues.tags AS Tags, CASE WHEN Venues.link1 IS NOT NULL OR Venues.link2 IS NOT NULL OR Venues.description IS NOT NULL OR Venues.photo_suffix IS NOT NULL THEN 0 ELSE 1 END AS DetailViewType" +
                    " FROM Venues %3$s ##TAG_FILTER## ORDER BY ##SORT_ORDER##";

    /**
     * Request for the discoverable venues in Content Providers.
     *
     * The ##SORT_ORDER## placeholder is replaced with the sort order.
     */
    public static final String DISCOVER_VENUE =
            "SELECT " +
                    "4                   AS ObjectType, " +
                    "4                   AS TagType, " +
                    "Venues._id          AS ObjectId, " +
                    "Venues._id          AS Id, " +
                    "Venues.title        AS Title, " +
                    "Venues.subtitle     AS Subtitle, " +
                    "Venues.photo_suffix AS PhotoSuffix, " +
                    "Venues.sort_order   AS SortOrder, " +
                    "Venues.tags         AS Tags, " +
                    "CASE WHEN LOWER(Title) LIKE 'the %%' THEN SUBSTR(LOWER(Title), 5) ELSE LOWER(Title) END AS TitleOrder " +
                    "FROM Venues " +
                    "WHERE Venues.discoverable = 1 " +
                    "ORDER BY ##SORT_ORDER##";

    /**
     * ORDER BY expression for the venue lists by distance.
     */
    public static final String VENUES_LIST_SORT_ORDER_DISTANCE =
            "VenueDistance";

    /**
     * A complete WHERE clause, including the keyword, sized for the %3$s slot of VENUES_LIST,
     * which sits right after "FROM Venues". VENUES_LIST refers only to argument index 3, so the
     * formatter call still has to pass three arguments; the first two are never read, and passing
     * fewer throws a MissingFormatArgumentException. Once this clause is in place, whatever
     * replaces the following ##TAG_FILTER## marker has to continue this condition, for instance
     * with AND, because a second WHERE keyword would not parse. USER_METRICS_VENUES_LIST repeats
     * the same coordinate test inline.
     */
    public static final String VENUES_LIST_WHERE_COORDINATES_NOT_NULL =
            "WHERE " +
                    "Venues.gps_latitude IS NOT NULL AND Venues.gps_longitude IS NOT NULL";

    /**
     * Request for tag lists in Content Providers.
     *
     * Arguments:
     *
     * - Venue Join
     *
     * - Venue Clause
     */
    public static final String VENUES_TAGS_LIST =
            "SELECT DISTINCT " +
                    "VenuesTags.tag_id " +
                    "FROM " +
                    "VenuesTags," +
                    "( " +
                        "SELECT DISTINCT " +
                        "VenuesTags.object_id AS _id " +
                        "FROM VenuesTags LEFT JOIN Venues ON  Venues._id = VenuesTags.object_id %1$s " +
                    ") AS Venues " +
                    "WHERE VenuesTags.object_id = Venues._id %2$s";

    /**
     * Venue general information data request
     *
     * Arguments:
     * 1: Venue Id
     */
    public static final String VENUE_COMPLEX_GENERAL =
            "SELECT Venues._id             AS Id, Venues.title            AS Title, Venues.subtitle        AS Subtitle, " +
                    "Venues.photo_credit    AS PhotoCredit, Venues.photo_credit2    AS PhotoCredit2, " +
                    "Venues.photo_suffix   AS PhotoSuffix, Venues.photo_suffix2  AS PhotoSuffix2, " +
                    "Venues.gps_latitude    AS Latitude, Venues.gps_longitude   AS Longitude, " +
                    "Venues.title            AS VenueTitle, Venues.subtitle        AS VenueSubtitle, " +
                    "Venues.description        AS Description, " +
                    "Venues.link1            AS Link1, Venues.link2            AS Link2, Venues.link3            AS Link3, " +
                    "Venues.link4            AS Link4, Venues.link5            AS Link5, Venues.link6            AS Link6, " +
                    "Venues.generic1       AS Generic1, Venues.generic2       AS Generic2, Venues.generic3       AS Generic3, " +
                    "Venues.generic4       AS Generic4, Venues.generic5       AS Generic5, Venues.generic6       AS Generic6, " +
                    "Venues.tags         AS Tags, Venues.pin_image     AS PinImage, Venues.pin_color     AS PinColor, " +
                    "Venues.is_rateable   AS Rateable, 4                   AS TagType " +
                    "FROM Venues " +
                    "WHERE Venues._id = %1$d";

    /**
     * Request for show lists in Content Providers. Takes the filtering by tags in account.
     *
     * Arguments:
     *
     * 1: additional filters (date and venue filters)
     */
    public static final String SHOWS_LIST =
            "SELECT ShowsExtended._id               AS Id, " +
                    "ShowsExtended.object_type       AS ObjectType, " +
                    "ShowsExtended.object_id         AS ObjectId, " +
                    "ShowsExtended.object_title      AS Title, " +
                    "ShowsExtended.object_photo_suffix AS PhotoSuffix, " +
                    "Venues._id                      AS VenueId, " +
                    "Venues.title                    AS VenueTitle, " +
                    "ShowsExtended.date_start        AS ShowDateStart, " +
                    "ShowsExtended.time_start        AS ShowTimeStart, " +
                    "ShowsExtended.date_end          AS ShowDateEnd, " +
                    "ShowsExtended.time_end          AS ShowTimeEnd, " +
                    "ShowsExtended.ref_date          AS RefDate, " +
                    "ShowsExtended.tags              AS Tags, " +
                    "ShowsExtended.object_generic6   AS Generic6, " +
                    "CASE WHEN LOWER(ShowsExtended.object_title) LIKE 'the %%' THEN SUBSTR(LOWER(ShowsExtended.object_title), 5) ELSE LOWER(ShowsExtended.object_title) END AS TitleOrder," +
                    " CASE WHEN LOWER(Venues.title) LIKE 'the %%' THEN SUBSTR(LOWER(Venues.title), 5) ELSE LOWER(Venues.title) END AS VenueTitleOrder " +
                    "FROM Venues, ShowsExtended " +
                    "WHERE ShowsExtended.venue_id = Venues._id " +
                    "AND " +
                    "CASE WHEN ShowsExtended.object_type == 2 THEN  ShowsExtended.object_id NOT IN (SELECT Artists._id FROM Events, Artists WHERE Artists.external_id = Events.external_id) ELSE 1 END %1$s ##TAG_FILTER## " +
                    "ORDER BY ##SORT_ORDER## TitleOrder COLLATE LOCALIZED ASC";

    /**
     * ORDER BY expression for the request SHOWS_LIST by hour.
     */
    public static final String SHOWS_LIST_SORT_ORDER_BY_HOUR =
            "ShowsExtended.sort_order, " +
                    "ShowsExtended.date_start, " +
                    "ShowsExtended.time_start,";

    /**
     * ORDER BY expression for the request SHOWS_LIST by venue.
     */
    public static final String SHOWS_LIST_SORT_ORDER_BY_VENUE =
            "Venues.sort_order IS NULL ASC, " +
            "Venues.sort_order, " +
            "VenueTitleOrder COLLATE LOCALIZED ASC, " +
            "ShowsExtended.sort_order, " +
            "ShowsExtended.date_start, " +
            "ShowsExtended.time_start,";

    /**
     * Request for show tag lists in Content Providers.
     *
     * Arguments:
     * 1: Show Join
     * 2: Show Clause
     */
    public static final String SHOWS_TAGS_LIST =
            "SELECT DISTINCT " +
            "ShowsTags.tag_id " +
            "FROM " +
            "ShowsTags, " +
                    "(" +
                        "SELECT DISTINCT " +
                            "ShowsTags.object_id AS _id " +
                        "FROM " +
                            "ShowsTags %1$s" +
                    ") AS Shows " +
            "WHERE " +
                    "ShowsTags.object_id = Shows._id %2$s";

    /**
     * ORDER BY expression for the object lists in Content Providers, headliners first.
     */
    public static final String OBJECTS_LIST_SORT_ORDER_HEADLINERS =
            "SortOrder IS NULL ASC, " +
                    "SortOrder ASC";

    /**
     * ORDER BY expression for the object lists in Content Providers.
     */
    public static final String OBJECTS_LIST_SORT_ORDER_ALPHABETICAL =
            "TitleOrder COLLATE LOCALIZED ASC, " +
                    "Subtitle COLLATE LOCALIZED ASC";

    /**
     * ORDER BY expression for the discover list in Content Providers.
     */
    public static final String DISCOVER_SORT_ORDER_ALPHABETICAL =
            "TitleOrder COLLATE LOCALIZED ASC";

    /**
     * ORDER BY expression for the discover list in Content Providers.
     */
    public static final String DISCOVER_SORT_ORDER_HEADLINERS_THEN_ALPHABETICAL =
            "SortOrder IS NULL ASC, " + "SortOrder ASC, " + "TitleOrder COLLATE LOCALIZED ASC";

    /**
     * ORDER BY expression for the discover list in Content Providers.
     */
    public static final String DISCOVER_SORT_ORDER_HEADLINERS_THEN_RANDOM =
            "SortOrder IS NULL ASC, " + "SortOrder ASC, " + "RANDOM()";

    /**
     * ORDER BY expression for the discover list in Content Providers.
     */
    public static final String DISCOVER_SORT_ORDER_RANDOM =
            "RANDOM()";

    /**
     * Request for date manager in Content Providers.
     *
     * Arguments:
     *
     * 1: first day to request
     * 2: last day to request
     * 3: tag filter
     */
    public static final String DATE_MANAGER =
            "SELECT " +
                    "Shows.ref_date AS RefDate, " +
                    "MIN(datetime(Shows.date_start, Shows.time_start)) " +
                    "AS MinDatetime, " +
                    "MAX(datetime(Shows.date_end, Shows.time_end)) " +
                    "AS MaxDatetime " +
                    "FROM " +
                    "Shows " +
                    "WHERE " +
                    "Shows.ref_date " +
                    ">= DATE('%1$s') " +
                    "AND " +
                    "Shows.ref_date " +
                    "<= DATE('%2$s') " +
                    "##TAG_FILTER## " +
                    "GROUP BY " +
                    "Shows.ref_date " +
                    "ORDER BY Shows.ref_date ASC";

    /**
     * Date filter to add to the SHOWS_LIST request to filter the show lists.
     *
     * Arguments: One String date formatted like this: yyyy-MM-dd
     */
    public static final String SHOWS_DATE_FILTER = "AND ShowsExtended.ref_date = date('%1$s')";
    /**
     * Venue filter to add to the SHOWS_LIST request to filter the show lists.
     *
     * Arguments: One int venue id
     */
    public static final String SHOWS_VENUE_FILTER = "AND Venues._id = %1$d";

    /**
     * Request for full-text searches in Content Providers. Search for artists only.
     *
     * Arguments:
     *
     * 1: search input
     * */
    public static final String SEARCH_ARTISTS =
            "SELECT Artists._id      AS Id, " +
                    "Artists.title     AS Title, " +
                    "Artists.subtitle AS Subtitle, " +
                    "Artists.description AS Description, " +
                    "Artists.photo_suffix AS PhotoSuffix, " +
                    "2 AS ObjectType " +
                    "FROM Artists WHERE " +
                    "Artists.title LIKE '%%%1$s%%' " +
                    "OR Artists.subtitle LIKE '%%%1$s%%' " +
                    "OR Artists.description LIKE '%%%1$s%%' " +
                    "ORDER BY " +
                    "Title COLLATE LOCALIZED, Subtitle COLLATE LOCALIZED ASC";

    /**
     * Request for full-text searches in Content Providers. Search for events only.
     *
     * Arguments:
     *
     * 1: search input
     * */
    public static final String SEARCH_EVENTS =
            "SELECT Events._id      AS Id, " +
                    "Events.title     AS Title, " +
                    "Events.subtitle AS Subtitle, " +
                    "Events.description AS Description, " +
                    "Events.photo_suffix AS PhotoSuffix, " +
                    "0 AS ObjectType " +
                    "FROM Events WHERE " +
                    "Events.title LIKE '%%%1$s%%' " +
                    "OR Events.subtitle LIKE '%%%1$s%%' " +
                    "OR Events.description LIKE '%%%1$s%%' " +
                    "ORDER BY " +
                    "Title COLLATE LOCALIZED, Subtitle COLLATE LOCALIZED ASC";

    /**
     * Request for full-text searches in Content Providers. Search for artists and events.
     *
     * Arguments:
     *
     * 1: search input
     * */
    public static final String SEARCH_SHOWS =
            "SELECT " +
                    "Id, " +
                    "Title, " +
                    "Subtitle, " +
                    "Description, " +
                    "PhotoSuffix, " +
                    "ObjectType " +
                    "FROM " +
                    "( " +
                    "SELECT Artists._id      AS Id, " +
                    "Artists.title     AS Title, " +
                    "Artists.subtitle AS Subtitle, " +
                    "Artists.description AS Description, " +
                    "Artists.photo_suffix AS PhotoSuffix, " +
                    "2 AS ObjectType " +
                    "FROM Artists " +
                    "WHERE " +
                    "Artists.title LIKE '%%%1$s%%' " +
                    "OR Artists.subtitle LIKE '%%%1$s%%' " +
                    "OR Artists.description LIKE '%%%1$s%%' " +
                    "UNION ALL " +
                    "SELECT Events._id      AS Id, " +
                    "Events.title     AS Title, " +
                    "Events.subtitle AS Subtitle, " +
                    "Events.description AS Description, " +
                    "Events.photo_suffix AS PhotoSuffix, " +
                    "0 AS ObjectType " +
                    "FROM Events " +
                    "WHERE " +
                    "Events.title LIKE '%%%1$s%%' " +
                    "OR Events.subtitle LIKE '%%%1$s%%' " +
                    "OR Events.description LIKE '%%%1$s%%' " +
                    ") " +
                    "ORDER BY " +
                    "Title COLLATE LOCALIZED, Subtitle COLLATE LOCALIZED ASC";

    /**
     * Request for full-text searches in Content Providers. Search for venues.
     *
     * Arguments:
     *
     * 1: search input
     * */
    public static final String SEARCH_VENUES =
            "SELECT Venues._id      AS Id, " +
                    "Venues.title     AS Title, " +
                    "Venues.subtitle AS Subtitle, " +
                    "Venues.description AS Description, " +
                    "Venues.photo_suffix AS PhotoSuffix, " +
                    "4 AS ObjectType " +
                    "FROM Venues WHERE " +
                    "Venues.title LIKE '%%%1$s%%' " +
                    "OR Venues.subtitle LIKE '%%%1$s%%' " +
                    "OR Venues.description LIKE '%%%1$s%%' " +
                    "ORDER BY " +
                    "Title COLLATE LOCALIZED, Subtitle COLLATE LOCALIZED ASC";

    /**
     * Request for venues used by the user metrics.
     */
    public static final String USER_METRICS_VENUES_LIST =
            "SELECT Venues._id              AS Id" + ", Venues.title            AS Title" + ", Venues.gps_latitude     AS Latitude" + ", Venues.gps_longitude    AS Longitude" + " FROM Venues WHERE Venues.gps_latitude IS NOT NULL AND Venues.gps_longitude IS NOT NULL";

    /**
     * Request for the augmented reality view: venues with coordinates and their shows around the given moment.
     *
     * Arguments:
     * 1: date
     * 2: time
     */
    public static final String AUGMENTED_REALITY =
            "SELECT Venues._id                                                      AS VenueId, " +
                    "Venues.title                                                    AS VenueTitle, " +
                    "Venues.gps_latitude                                             AS Latitude, " +
                    "Venues.gps_longitude                                            AS Longitude, " +
                    "0    AS VenueDistance, " +
                    "ShowsExtended.date_start                                        AS DateStart, " +
                    "ShowsExtended.time_start                                        AS TimeStart, " +
                    "ShowsExtended.date_end                                          AS DateEnd, " +
                    "ShowsExtended.time_end                                          AS TimeEnd, " +
                    "ShowsExtended.object_id                                         AS ObjectId, " +
                    "ShowsExtended.object_title                                      AS Title, " +
                    "ShowsExtended.object_type                                       AS ObjectType, " +
                    "ShowsExtended.object_photo_suffix AS PhotoSuffix " +
                    "FROM Venues " +
                    "LEFT OUTER JOIN ShowsExtended ON ShowsExtended.venue_id = Venues._id " +
                    "AND ( (ShowsExtended.date_end = '%1$s' AND (ShowsExtended.time_end >= '%2$s' OR ShowsExtended.time_end IS NULL)) " +
                    "OR (ShowsExtended.ref_date = '%1$s' AND (ShowsExtended.date_end = date('%1$s', '+3 hour') OR ShowsExtended.date_end IS NULL)) ) " +
                    "WHERE Venues.gps_latitude IS NOT NULL AND Venues.gps_longitude IS NOT NULL " +
                    "ORDER BY VenueDistance, VenueId, DateStart, TimeStart";

    /* Mobile config SQL Requests */
    /** Request for config retrieval in Content Providers.
     */
    public static final String CONFIG_REQUEST =
            "SELECT config_key, value FROM AppConfiguration";

    /**
     * Reads every home screen row as two raw columns, date_start and feature_url, from
     * MobileHomeScreen. The query has no placeholders, so it runs the same with or without
     * formatting. It has no ORDER BY, which leaves row order to SQLite; a caller that needs the
     * rows by date has to sort them itself or compare date_start per row. Like CONFIG_REQUEST
     * above it, it takes no filter, so each row of the table is returned on every call.
     */
    public static final String HOME_SCREENS_REQUEST =
            "SELECT date_start, feature_url FROM MobileHomeScreen";

    /**
     * Returns every ARPin row with its display settings: a label, an asset URL, and the
     * visibility, scaling, interaction and simple-asset distance thresholds, the node scale bounds
     * and the animation settings. Only _id is renamed, to Id, matching the Id alias that the list
     * queries in this class use; the other columns keep their table names, so cursor lookups must
     * use those names exactly. No filter or order is applied. The other requests here that read
     * pin asset columns are VENUES_LIST (Venues.arpin_override AS PinAsset) and VENUE_TAG_REQUEST
     * (arpin).
     */
    public static final String AR_PIN_REQUEST =
        "SELECT _id AS Id, label, asset_url, min_visibility_distance, max_visibility_distance, max_node_scaling_threshold_distance, proximity_interaction_distance, simple_asset_distance, min_node_scale, max_node_scale, node_animation, node_animation_parameter FROM ARPin";

    /**
     * Loads the whole Tags table, with each tag's object_type, title, color and the two visibility
     * flags. The flags come back raw, with no WHERE on is_visible_list or is_visible_page, so any
     * hiding of tags in lists or pages happens after the cursor is read. Tags for venues live in
     * the separate VenueTags table read by VENUE_TAG_REQUEST. The tag list queries
     * (ARTISTS_TAGS_LIST, EVENTS_TAGS_LIST, SHOWS_TAGS_LIST) return only tag_id values, which are
     * matched against these _id values to get titles and colors.
     */
    public static final String TAG_REQUEST =
        "SELECT _id, external_id, object_type, title, color, is_visible_list, is_visible_page FROM Tags";

    /**
     * Loads the whole VenueTags table. It has the same identity, title, color and list/page
     * visibility columns as TAG_REQUEST, but no object_type, since every row applies to venues. It
     * also has venue-only columns: can_associate_shows, image_suffix, is_visible_map and arpin.
     * The query has no placeholders, filter or ordering, and returns all rows. VENUES_TAGS_LIST
     * and MAPS_TAGS_LIST produce the tag_id values that are looked up against these _id values.
     */
    public static final String VENUE_TAG_REQUEST =
        "SELECT _id, external_id, title, color, can_associate_shows, image_suffix, is_visible_list, is_visible_page, is_visible_map, arpin FROM VenueTags";

    /**
     * Request for the shows on stage.
     *
     * Arguments:
     * 1: where clause (WHATSON_WHERE_DURING or WHATSON_WHERE_NEXT)
     * 2: limit clause
     */
    public static final String WHATSON =
            "SELECT ShowsExtended.object_type                        AS ObjectType" +
                    ", ShowsExtended.object_id                          AS ObjectId" +
                    ", ShowsExtended.object_title                              AS Title" +
                    ", ShowsExtended.object_photo_suffix AS PhotoSuffix" +
                    ", Venues.gps_latitude                              AS Latitude" +
                    ", Venues.gps_longitude                             AS Longitude" +
                    ", Venues.title                                     AS VenueTitle" +
                    ", Venues._id                                       AS VenueId" +
                    ", DATETIME(ShowsExtended.date_start, ShowsExtended.time_start) AS ShowDateTimeStart" +
                    ", ShowsExtended.time_start                         AS ShowTimeStart" +
                    ", CASE " +
                    " WHEN ShowsExtended.time_end IS NULL THEN DATETIME(ShowsExtended.date_start, ShowsExtended.time_start, '+75 minutes')" +
                    " ELSE DATETIME(ShowsExtended.date_end, ShowsExtended.time_end) " +
                    " END AS ShowDateTimeEnd" +
                    ", CASE " +
                    " WHEN ShowsExtended.time_end IS NULL THEN TIME(ShowsExtended.time_start, '+75 minutes') " +
                    " ELSE ShowsExtended.time_end " +
                    " END AS ShowTimeEnd" +
                    ", CASE WHEN ShowsExtended.time_end IS NULL THEN 0 ELSE 1 END AS ShowHasTimeEnd" +
                    ", ShowsExtended.tags                               AS Tags" +
                    ", 1                               AS TagType" +
                    " FROM ShowsExtended, Venues" +
                    " WHERE ( %1$s )" +
                    " AND ShowsExtended.venue_id = Venues._id" +
                    " AND ShowsExtended.date_start IS NOT NULL" +
                    " AND ShowsExtended.time_start IS NOT NULL ##TAG_FILTER##" +
                    " ORDER BY ShowsExtended.date_start, ShowsExtended.time_start %2$s";

    /**
     * Request for the discoverable shows, ordered by their on air state.
     *
     * Arguments:
     * 1: value of a finished show
     * 2: value of a show on air
     * 3: value of an upcoming show
     * 4: current date time
     */
    public static final String DISCOVER_DURING =
            "SELECT ShowsExtended._id           AS Id" +
            ", ShowsExtended.object_type   AS ObjectType" +
            ", ShowsExtended.object_id     AS ObjectId" +
            ", ShowsExtended.object_title        AS Title" +
            ", ShowsExtended.object_subtitle     AS Subtitle" +
            ", ShowsExtended.object_photo_suffix AS PhotoSuffix" +
            ", ShowsExtended.object_link1        AS Link1" +
            ", ShowsExtended.object_link2        AS Link2" +
            ", ShowsExtended.object_link3        AS Link3" +
            ", ShowsExtended.object_link4        AS Link4" +
            ", ShowsExtended.object_link5        AS Link5" +
            ", ShowsExtended.object_link6        AS Link6" +
            ", ShowsExtended.ref_date     AS DateStart" +
            ", ShowsExtended.time_start   AS TimeStart" +
            ", ShowsExtended.sort_order   AS SortOrder" +
            ", CASE WHEN LOWER(ShowsExtended.object_title) LIKE 'the %%' THEN SUBSTR(LOWER(ShowsExtended.object_title), 5) ELSE LOWER(ShowsExtended.object_title) END AS TitleOrder" +
            ", Venues.title        AS VenueTitle" +
            ", ShowsExtended.tags         AS Tags" +
            ", 1                          AS TagType" +
            ", ( CASE WHEN '%4$s' < DATETIME(ShowsExtended.date_start, ShowsExtended.time_start)" +
            " THEN %3$d" +
            " WHEN ShowsExtended.date_end IS NOT NULL AND ShowsExtended.time_end IS NOT NULL" +
            " AND '%4$s' > DATETIME(ShowsExtended.date_end, ShowsExtended.time_end)" +
            " THEN %1$d" +
            " WHEN ShowsExtended.time_end IS NULL" +
            " AND '%4$s' > DATETIME(ShowsExtended.date_start, ShowsExtended.time_start, '+75 minutes')" +
            " THEN %1$d ELSE %2$d END )                   AS OnAir" +
            " FROM ShowsExtended, Venues" +
            " WHERE ShowsExtended.date_start IS NOT NULL" +
            " AND ShowsExtended.time_start IS NOT NULL" +
            " AND Venues._id = ShowsExtended.venue_id" +
        " AND ShowsExtended.object_discoverable = 1" +
            " ORDER BY OnAir, ShowsExtended.date_start, ShowsExtended.time_start, TitleOrder COLLATE LOCALIZED ASC";

    /**
     * A limit fragment for the %2$s slot of WHATSON, which follows that query's ORDER BY on
     * date_start and time_start. With it, only the earliest row left by the WHERE clause comes
     * back. Paired with WHATSON_WHERE_NEXT in %1$s, that row is the first show starting at or
     * after the given moment. If WHATSON_WHERE_DURING is in %1$s and this is not used, the query
     * returns every show that overlaps the window.
     */
    public static final String WHATSON_LIMIT_NEXT = "LIMIT 1";
    /**
     * A time-window condition for the %1$s slot of WHATSON, which wraps it in parentheses so the
     * ORs cannot escape the later ANDs. It filters on the ShowDateTimeStart and ShowDateTimeEnd
     * aliases of the SELECT list, which SQLite accepts in WHERE. %1$s must be text in DATETIME's
     * "YYYY-MM-DD HH:MM:SS" form, because the comparisons are on strings. %2$1.2f needs a float or
     * double argument, since an int throws IllegalFormatConversionException; 30.0 prints as 30.00.
     * For a window from 20:15 to 20:45, a show from 20:00 to 21:00 matches only through the third
     * branch, because it spans the whole window.
     */
    public static final String WHATSON_WHERE_DURING =
            "(ShowDateTimeStart >= '%1$s' AND ShowDateTimeStart <= DATETIME('%1$s', '+%2$1.2f minutes'))"
                    +" OR (ShowDateTimeEnd >= '%1$s' AND ShowDateTimeEnd <= DATETIME('%1$s', '+%2$1.2f minutes'))"
                    +" OR (ShowDateTimeStart <= '%1$s' AND ShowDateTimeEnd >= DATETIME('%1$s', '+%2$1.2f minutes'))";
    /**
     * A condition for WHATSON's %1$s slot that keeps only shows whose start, DATETIME(date_start,
     * time_start), is at or after the given moment, compared as "YYYY-MM-DD HH:MM:SS" text. A show
     * that began one minute earlier and is still running is left out, unlike with
     * WHATSON_WHERE_DURING. The fragment reads only argument 1, and the formatter ignores any
     * extra arguments, so the call that builds WHATSON_WHERE_DURING's two arguments can also
     * format this one. WHATSON_LIMIT_NEXT then reduces the result to the single next show.
     */
    public static final String WHATSON_WHERE_NEXT = "ShowDateTimeStart >= '%1$s'";

    /**
     * Returns one row whose MaxDate column holds the latest end time across all Shows rows, in
     * DATETIME text form. A show without time_end is counted as ending 75 minutes after its start,
     * the same rule DISCOVER_DURING uses for marking shows finished. For example, a start at 22:00
     * with no end gives 23:15. Rows where the date or time is NULL make DATETIME return NULL, and
     * MAX skips those. An empty table still gives one row, with MaxDate NULL. The query reads
     * Shows directly, without the discoverable filter that DISCOVER_DURING applies on
     * ShowsExtended.
     */
    public static final String DISCOVER_LAST_SHOW_DATETIME =
            "SELECT MAX(" +
                "CASE " +
                "WHEN Shows.time_end IS NULL " +
                "THEN DATETIME(Shows.date_start, Shows.time_start, '+75 minutes') " +
                "ELSE DATETIME(Shows.date_end, Shows.time_end) " +
                "END) " +
            "AS MaxDate " +
            "FROM Shows";

    /**
     * Request for the discoverable events and artists.
     *
     * Arguments:
     * 1: filter clause
     */
    public static final String DISCOVER_OFF =
            "SELECT ObjectType, ObjectId, Id, Title, Subtitle, PhotoSuffix, Link1, Link2, Link3, Link4, Link5, Link6, SortOrder, Tags, TagType" +
            ", CASE WHEN LOWER(Title) LIKE 'the %%' THEN SUBSTR(LOWER(Title), 5) ELSE LOWER(Title) END AS TitleOrder" +
            " FROM ( " +
            "SELECT 0                   AS ObjectType" +
            ", Events._id          AS ObjectId" +
            ", Events._id          AS Id" +
            ", Events.title        AS Title" +
            ", Events.subtitle     AS Subtitle" +
            ", Events.photo_suffix AS PhotoSuffix" +
            ", Events.link1        AS Link1" +
            ", Events.link2        AS Link2" +
            ", Events.link3        AS Link3" +
            ", Events.link4        AS Link4" +
            ", Events.link5        AS Link5" +
            ", Events.link6        AS Link6" +
            ", Events.sort_order   AS SortOrder" +
            ", Events.tags         AS Tags" +
            ", 0                   AS TagType" +
            " FROM Events" +
            " WHERE Events.discoverable = 1" +
            " UNION ALL " +
            "SELECT 2                    AS ObjectType" +
            ", Artists._id          AS ObjectId" +
            ", Artists._id          AS Id" +
            ", Artists.title        AS Title" +
            ", Artists.subtitle     AS Subtitle" +
            ", Artists.photo_suffix AS PhotoSuffix" +
            ", Artists.link1        AS Link1" +
            ", Artists.link2        AS Link2" +
            ", Artists.link3        AS Link3" +
            ", Artists.link4        AS Link4" +
            ", Artists.link5        AS Link5" +
            ", Artists.link6        AS Link6" +
            ", Artists.sort_order   AS SortOrder" +
            ", Artists.tags         AS Tags" +
            ", 2                    AS TagType" +
            " FROM Artists" +
            " WHERE Artists.discoverable = 1 " +
            ") %1$s ORDER BY ##SORT_ORDER##";

    /* DETAIL VIEW SQL Requests */
    public static final String RIGHT_MENU_RETROCOMPATIBLE =
            "SELECT " +
                    // Events row id in the shows table: to retrieve the favorite row
                    "ShowsExtended._id " +
                    "AS Id, " +
                    // ObjectType
                    "ShowsExtended.object_type " +
                    "AS ObjectType, " +
                    // Object id
                    "ShowsExtended.object_id " +
                    "AS ObjectId, " +
                    // Show start date
                    "ShowsExtended.ref_date " +
                    "AS ShowDateStart, " +
                    // Event start date
                    "ShowsExtended.date_start " +
                    "AS DateStart, " +
                    // Time start
                    "ShowsExtended.time_start " +
                    "AS TimeStart, " +
                    // Event end date
                    "CASE " +
                    "WHEN " +
                    "ShowsExtended.time_end IS NULL " +
                    "THEN " +
                    "DATE(" +
                    "DATETIME(" +
                    "ShowsExtended.date_start, " +
                    "ShowsExtended.time_start, " +
                    "'+75 minutes')" +
                    ") " +
                    "ELSE " +
                    "ShowsExtended.date_end " +
                    "END " +
                    "AS DateEnd, " +
                    // Time end
                    "CASE " +
                    "WHEN ShowsExtended.time_end IS NULL " +
                    "THEN " +
                    "TIME(" +
                    "ShowsExtended.time_start, " +
                    "'+75 minutes') " +
                    "ELSE ShowsExtended.time_end " +
                    "END " +
                    "AS TimeEnd, " +
                    // Object title
                    "ShowsExtended.object_title " +
                    "AS Title, " +
                    // Venue name
                    "Venues.title " +
                    "AS Subtitle, " +
                    // PhotoSuffix
                    "ShowsExtended.object_photo_suffix " +
                    "AS PhotoSuffix, " +
                    // Tags
                    "ShowsExtended.tags " +
                    "AS Tags, " +
                    "1 " +
                    "AS TagType, " +
                    "CASE " +
                        "WHEN " +
                            "LOWER(ShowsExtended.object_title) " +
                            "LIKE 'the %%' " +
                        "THEN " +
                            "SUBSTR(" +
                                "LOWER(ShowsExtended.object_title), " +
                                "5" +
                            ") " +
                        "ELSE " +
                            "LOWER(ShowsExtended.object_title) " +
                "END AS TitleOrder " +
                "FROM " +
                "ShowsExtended, " +
                "Venues " +
                "WHERE " +
                "ShowsExtended._id IN (%1$s) " +
                "AND " +
                "ShowsExtended.venue_id = Venues._id " +
                "ORDER BY " +
                "ShowDateStart ASC, " +
                    // Order by date start if not null or by show date
                    "CASE " +
                    "WHEN DateStart IS NULL " +
                    "THEN ShowDateStart " +
                    "ELSE DateStart " +
                    "END " +
                    "ASC, " +
                    "TimeStart ASC, " +
                "TitleOrder COLLATE LOCALIZED ASC";

    /**
     * Right menu.
     *
     * Arguments:
     * 1: event object type
     * 2: artist object type
     * 3: favorite event ids (a sql IN expression)
     * 4: favorite artist ids (a sql IN expression)
     */
    public static final String RIGHT_MENU =
            "SELECT " +
                " IsSchedule," +
                    // ObjectType
                    " ObjectType," +
                    // Object id
                    " ObjectId," +
                    // Show start date
                    " ShowDateStart," +
                    // Event start date
                    " DateStart," +
                    // Time start
                    " TimeStart," +
                    // Event end date
                    " DateEnd," +
                    // Time end
                    " TimeEnd," +
                    // Object title
                    " Title," +
                    // Venue name
                    " Subtitle," +
                    // PhotoSuffix
                    " PhotoSuffix," +
                    // Tags
                    " Tags, TagType, CASE WHEN LOWER(Title) LIKE 'the %%' THEN SUBSTR(LOWER(Title), 5) ELSE LOWER(Title) END AS TitleOrder" +
                " FROM ( SELECT 1 AS IsSchedule," +
                    // ObjectType
                    " ShowsExtended.object_type AS ObjectType," +
                    // Object id
                    " ShowsExtended.object_id AS ObjectId," +
                    // Show start date
                    " ShowsExtended.ref_date AS ShowDateStart," +
                    // Event start date
                    " ShowsExtended.date_start AS DateStart," +
                    // Time start
                    " ShowsExtended.time_start AS TimeStart," +
                    // Event end date
                    " CASE " +
                        "WHEN ShowsExtended.time_end IS NULL " +
                        "THEN DATE(DATETIME(ShowsExtended.date_start, ShowsExtended.time_start, '+75 minutes')) " +
                        "ELSE ShowsExtended.date_end " +
                    "END " +
                    "AS DateEnd, " +
                    // Time end
                    "CASE " +
                    "WHEN ShowsExtended.time_end IS NULL " +
                    "THEN TIME(ShowsExtended.time_start, '+75 minutes') " +
                    "ELSE ShowsExtended.time_end " +
                    "END " +
                    "AS TimeEnd, " +
                    // Object title
                    "ShowsExtended.object_title AS Title, " +
                    // Venue name
                    "Venues.title AS Subtitle, " +
                    // PhotoSuffix
                    "ShowsExtended.object_photo_suffix AS PhotoSuffix, " +
                    // Tags
                    "ShowsExtended.tags AS Tags, " +
                    "1 AS TagType " +
                    "FROM " +
                    "ShowsExtended, " +
                    "Venues " +
                    "WHERE " +
                    // Mixed selecting shows of favorite events and artists
                    "(" +
                        // Favorite events
                        "(ShowsExtended.object_type = %1$d AND ShowsExtended.object_id IN (%3$s)) " +
                        // Favorite artists
                        "OR " +
                        "(ShowsExtended.object_type = %2$d AND ShowsExtended.object_id IN (%4$s))" +
                    ") " +
                    // Join on venue id: a show or an events
                    "AND ShowsExtended.venue_id = Venues._id " +

                "UNION ALL " +
                    // From artist: inner query
                    "SELECT " +
                    "0 AS IsSchedule, " +
                        // ObjectType
                        "%2$d AS ObjectType, " +
                        // Object id
                        "Artists._id " +
                        "AS ObjectId, " +
                        // Show start date
                        "NULL " +
                        "AS ShowDateStart, " +
                        // Event start date
                        "NULL " +
                        "AS DateStart, " +
                        // Time start
                        "NULL " +
                        "AS TimeStart, " +
                        // Event end date
                        "NULL " +
                        "AS DateEnd, " +
                        // Time end
                        "NULL " +
                        "AS TimeEnd, " +
                        // Object title
                        "Artists.title " +
                        "AS Title, " +
                        // Subtitle
                        "Artists.subtitle " +
                        "AS Subtitle, " +
                        // PhotoSuffix
                        "Artists.photo_suffix " +
                        "AS PhotoSuffix, " +
                        // Tags
                        "Artists.tags " +
                        "AS Tags, 2 " +
                        "AS TagType " +
                        "FROM Artists " +
                        // If the object does not exist in the Shows table
                        "LEFT OUTER JOIN " +
                        // Shows table
                        "Shows " +
                        "AS " +
                        // Named ArtistShow
                        "ArtistShow " +
                        // When the ArtistShow object_type is artist type
                        "ON " +
                        "ArtistShow.object_type = %2$d " +
                        // When the ArtistShow object_id equals the user_preferred_id
                        "AND " +
                        "ArtistShow.object_id = Artists._id " +
                        "WHERE " +
                        // Filter on the user preferences
                        "Artists._id IN (%4$s) " +
                        // When the object does not exist the join is null
                        "AND ArtistShow._id IS NULL" +

                    " UNION ALL " +
                    // From events: inner query
                    "SELECT " +
                    "0 AS IsSchedule, " +
                        // ObjectType
                        "%1$d AS ObjectType, " +
                        // Object id
                        "Events._id " +
                        "AS ObjectId, " +
                        // Show start date
                        "NULL " +
                        "AS ShowDateStart, " +
                        // Event start date
                        "NULL " +
                        "AS DateStart, " +
                        // Time start
                        "NULL " +
                        "AS TimeStart, " +
                        // Event end date
                        "NULL " +
                        "AS DateEnd, " +
                        // Time end
                        "NULL " +
                        "AS TimeEnd, " +
                        // Object title
                        "Events.title " +
                        "AS Title, " +
                        // Subtitle
                        "Events.subtitle " +
                        "AS Subtitle, " +
                        // PhotoSuffix
                        "Events.photo_suffix " +
                        "AS PhotoSuffix, " +
                        // Tags
                        "Events.tags " +
                        "AS Tags, 0 " +
                        "AS TagType " +
                        "FROM Events " +
                        // If the object does not exist in the Shows table
                        "LEFT OUTER JOIN " +
                        // Shows table
                        "Shows " +
                        "AS " +
                        // Named EventShow
                        "EventShow " +
                        // When the EventShow object_type is event type
                        "ON " +
                        "EventShow.object_type = %1$d " +
                        // When the EventShow object_id equals the user_preferred_id
                        "AND " +
                        "EventShow.object_id = Events._id " +
                        "WHERE " +
                            // Filter on the user preferences
                            "Events._id IN (%3$s) " +
                            // When the object does not exist the join is null
                            "AND EventShow._id IS NULL " +
                    ") " +

                // Ordering resulting cursor
                " ORDER BY " +
                    // Order by has schedule
                    "IsSchedule DESC, " +
                    "ShowDateStart ASC, " +
                    // Order by date start if not null or by show date
                    "CASE " +
                        "WHEN DateStart IS NULL " +
                        "THEN ShowDateStart " +
                        "ELSE DateStart " +
                    "END " +
                    "ASC, " +
                    "TimeStart ASC, " +
                    "TitleOrder COLLATE LOCALIZED ASC, " +
                    "Subtitle ASC";

    /**
     * Venue detail
     */
    public static final String VENUE_DETAIL =
            "SELECT CASE " +
                    "WHEN " +
                    "Venues.link1 IS NOT NULL " +
                    "OR Venues.link2 " +
                    "IS NOT NULL " +
                    "OR Venues.link3 " +
                    "IS NOT NULL " +
                    "OR Venues.link4 " +
                    "IS NOT NULL " +
                    "OR Venues.link5 " +
                    "IS NOT NULL " +
                    "OR Venues.link6 " +
                    "IS NOT NULL " +
                    "OR Venues.description " +
                    "IS NOT NULL " +
                    "OR Venues.photo_suffix " +
                    "IS NOT NULL " +
                    "THEN 0 " +
                    "ELSE 1 " +
                    "END " +
                    "AS DetailViewType " +
                    "FROM Venues " +
                    "WHERE Venues._id = %s";

    /**
     * Venue schedule
     *
     * Arguments:
     * 1: Venue Id
     */
    public static final String VENUE_SCHEDULE =
            "SELECT ShowsExtended.object_type                       AS ObjectType," +
            " ShowsExtended.object_id                         AS ObjectId," +
            " ShowsExtended.object_title                             AS Title," +
            " ShowsExtended.object_subtitle                          AS Subtitle," +
            " ShowsExtended.object_photo_suffix AS PhotoSuffix," +
            " Venues.title                            AS VenueTitle," +
            " Venues.subtitle                         AS VenueSubtitle," +
            " Venues.gps_latitude                     AS Latitude," +
            " Venues.gps_longitude                    AS Longitude," +
            " Venues.pin_image                        AS PinImage," +
            " Venues.pin_color                        AS PinColor," +
            " Venues.is_rateable                      AS Rateable," +
            " ShowsExtended._id                               AS Id," +
            " ShowsExtended.ref_date                          AS ShowDateStart," +
            " ShowsExtended.time_start                        AS ShowTimeStart," +
            " ShowsExtended.date_end                          AS ShowDateEnd," +
            " ShowsExtended.time_end                          AS ShowTimeEnd," +
            " ShowsExtended.tags                              AS Tags," +
            " 1                                               AS TagType," +
            " (SELECT COUNT(Shows._id) FROM Shows WHERE Venues._id = Shows.venue_id) AS NbObjects," +
            " CASE WHEN LOWER(ShowsExtended.object_title) LIKE 'the %%' THEN SUBSTR(LOWER(ShowsExtended.object_title), 5) ELSE LOWER(ShowsExtended.object_title) END AS TitleOrder" +
            " FROM Venues, ShowsExtended" +
            " WHERE Venues._id = %1$d" +
            " AND ShowsExtended.venue_id = Venues._id" +
            " AND " +
            "CASE WHEN ShowsExtended.object_type == 2 THEN  ShowsExtended.object_id NOT IN (SELECT Artists._id FROM Events, Artists WHERE Artists.external_id = Events.external_id) ELSE 1 END ##TAG_FILTER## ORDER BY ShowsExtended.ref_date, ShowsExtended.date_start, ShowsExtended.time_start, ShowsExtended.time_end, TitleOrder COLLATE LOCALIZED ASC";

    /**
     * Discover vip deezer atributes request:
     * -------------------------
     * 0 Id
     * 1 ObjectType
     * 2 ObjectId
     * 3 Title
     * 4 DateStart
     * 5 TimeStart
     * 6 RefDate
     *  -------------------------
     */
    public static final String SHOWS_VIPDEEZER =
            "SELECT ShowsExtended._id               AS Id" +
                    ", ShowsExtended.object_type       AS ObjectType" +
                    ", ShowsExtended.object_id         AS ObjectId" +
                    ", ShowsExtended.object_title             AS Title" +
                    ", ShowsExtended.date_start        AS DateStart" +
                    ", ShowsExtended.time_start        AS TimeStart" +
                    ", ShowsExtended.ref_date          AS RefDate "+
                    "FROM ShowsExtended " +
                    "WHERE ShowsExtended.tags LIKE '%%%1$s%%' ORDER BY ShowsExtended.date_start ASC, ShowsExtended.time_start ASC, ShowsExtended.object_title COLLATE LOCALIZED ASC";

    // CHECKSTYLE:OFF
    public static final String TIMELINE =
            "SELECT ShowsExtended._id           AS Id, "+
                    "ShowsExtended.object_id     AS ObjectId, "+
                    "ShowsExtended.object_type   AS ObjectType, "+
                    "ShowsExtended.object_title         AS Title, "+
                    "ShowsExtended.ref_date      AS RefDate, "+
                    "Venues._id                  AS VenueId, "+
                    "Venues.title                AS VenueTitle, "+
                    "ShowsExtended.date_start    AS ShowDateStart, "+
                    "ShowsExtended.time_start    AS ShowTimeStart, "+
                    "CASE WHEN ShowsExtended.time_end IS NULL THEN DATE(DATETIME(ShowsExtended.date_start, ShowsExtended.time_start, '+75 minutes'))"+
                    " ELSE ShowsExtended.date_end END AS ShowDateEnd, "+
                    "CASE WHEN ShowsExtended.time_end IS NULL THEN time(ShowsExtended.time_start, '+75 minutes')"+
                    " ELSE ShowsExtended.time_end END AS ShowTimeEnd, "+
                    "DATETIME(ShowsExtended.date_start, ShowsExtended.time_start) AS ShowDateTimeStart, "+
                    "CASE WHEN ShowsExtended.time_end IS NULL THEN DATETIME(ShowsExtended.date_start, ShowsExtended.time_start, '+75 minutes')"+
                    " ELSE DATETIME(ShowsExtended.date_end, ShowsExtended.time_end) END AS ShowDateTimeEnd, "+
                    "CASE WHEN ShowsExtended.time_end IS NULL THEN 0 ELSE 1 END AS ShowHasTimeEnd, "+
                    "ShowsExtended.tags          AS Tags, "+
                    "1                           AS TagType, "+
                    "ShowsExtended.object_photo_suffix AS PhotoSuffix, "+
                    "CASE WHEN LOWER(ShowsExtended.object_title) LIKE 'the %%' "+
                        "THEN SUBSTR(LOWER(ShowsExtended.object_title), 5) " +
                        "ELSE LOWER(ShowsExtended.object_title) END AS TitleOrder, "+
                    "CASE WHEN LOWER(Venues.title) LIKE 'the %%' "+
                        "THEN SUBSTR(LOWER(Venues.title), 5) " +
                        "ELSE LOWER(Venues.title) END AS VenueTitleOrder "+
                    "FROM ShowsExtended, Venues "+
                    "WHERE ShowsExtended.venue_id = Venues._id "+
                    "AND ShowsExtended.date_start IS NOT NULL AND ShowsExtended.time_start IS NOT NULL ##TAG_FILTER## "+
                    "ORDER BY Venues.sort_order IS NULL ASC, "+
                    "Venues.sort_order ASC, VenueTitleOrder COLLATE LOCALIZED ASC, ShowsExtended.date_start, ShowsExtended.time_start, " +
                    "TitleOrder COLLATE LOCALIZED ASC";
    // CHECKSTYLE:ON

    /**
     * Fan journey: the show currently on stage at a venue.
     *
     * Arguments:
     * 1: venue id
     * 2: date time the show must have started by
     * 3: date time the show must not have ended by
     */
    public static final String FAN_JOURNEY_CURRENT_SHOW =
            "SELECT _id          AS ShowId" +
                    ", object_title AS Title" +
                    ", date_start   AS ShowDateStart" +
                    ", time_start   AS ShowTimeStart" +
                    ", date_end     AS ShowDateEnd" +
                    ", time_end     AS ShowTimeEnd" +
                    " FROM ShowsExtended" +
                    " WHERE venue_id = %1$s" +
                    " AND time_start IS NOT NULL" +
                    " AND date_end IS NOT NULL" +
                    " AND DATETIME(date_start, time_start) <= '%2$s'" +
                    " AND ( (time_end IS NOT NULL AND DATETIME(date_end, time_end) >= '%3$s')" +
                    " OR (time_end IS NULL AND DATETIME(date_end, TIME(time_start, '+75 minutes')) >= '%3$s') )";

    /**
     * Fan journey: links of the given shows.
     *
     * Arguments:
     * 1: show ids (posted list)
     */
    public static final String FAN_JOURNEY_LINKS =
            "SELECT ShowsExtended._id AS Id" +
                    ", Artists.fanjourney_streaming_link AS LinkFanJourney" +
                    ", ShowsExtended.object_link1 AS Link1" +
                    ", ShowsExtended.object_link2 AS Link2" +
                    ", ShowsExtended.object_link3 AS Link3" +
                    ", ShowsExtended.object_link4 AS Link4" +
                    ", ShowsExtended.object_link5 AS Link5" +
                    ", ShowsExtended.object_link6 AS Link6" +
                    " FROM ShowsExtended" +
                    " LEFT OUTER JOIN Artists ON  ShowsExtended.object_id = Artists._id" +
                    " WHERE ShowsExtended._id IN (%1$s)";

    /**
     * Fan journey: all the shows with their venue.
     */
    public static final String FAN_JOURNEY_SHOWS =
            "SELECT ShowsExtended._id AS Id" +
                    ", date_start AS DateStart" +
                    ", time_start AS TimeStart" +
                    ", date_end AS DateEnd" +
                    ", time_end AS TimeEnd" +
                    ", venue_id AS VenueId" +
                    " FROM ShowsExtended" +
                    " ORDER BY DateStart, TimeStart DESC";

    /**
     * Fan journey: show list, latest first.
     */
    public static final String FAN_JOURNEY_SHOWS_LIST =
            "SELECT ShowsExtended._id               AS Id, " +
                    "ShowsExtended.object_type       AS ObjectType, " +
                    "ShowsExtended.object_id         AS ObjectId, " +
                    "ShowsExtended.object_title             AS Title, " +
                    "ShowsExtended.object_photo_suffix AS PhotoSuffix, " +
                    "ShowsExtended.object_link1        AS Link1, " +
                    "ShowsExtended.object_link2        AS Link2, " +
                    "ShowsExtended.object_link3        AS Link3, " +
                    "ShowsExtended.object_link4        AS Link4, " +
                    "ShowsExtended.object_link5        AS Link5, " +
                    "ShowsExtended.object_link6        AS Link6, " +
                    "Venues._id                      AS VenueId, " +
                    "Venues.title                    AS VenueTitle, " +
                    "ShowsExtended.date_start        AS ShowDateStart, " +
                    "ShowsExtended.time_start        AS ShowTimeStart, " +
                    "ShowsExtended.date_end          AS ShowDateEnd, " +
                    "ShowsExtended.time_end          AS ShowTimeEnd, " +
                    "ShowsExtended.ref_date          AS RefDate, " +
                    "ShowsExtended.tags              AS Tags, " +
                    "CASE WHEN LOWER(ShowsExtended.object_title) LIKE 'the %%' THEN SUBSTR(LOWER(ShowsExtended.object_title), 5) ELSE LOWER(ShowsExtended.object_title) END AS TitleOrder " +
                    "FROM Venues, ShowsExtended " +
                    "WHERE ShowsExtended.venue_id = Venues._id " +
                    "ORDER BY ShowsExtended.date_start DESC, ShowsExtended.time_start DESC, TitleOrder COLLATE LOCALIZED ASC";

    /**
     * Music Recommender request
     *
     * format: object type, show ids (posted list)
     */
    public static final String MUSIC_RECOMMENDER_FAVORITE_ARTISTS_NAMES_RETROCOMPATIBLE =
            "SELECT DISTINCT Artists.title AS Title, Artists._id AS Id" +
                    " FROM Shows, Artists" +
                    " WHERE Shows.object_type = %1$d " +
                    "AND Shows._id IN (%2$s) AND Artists._id = Shows.object_id ORDER BY Artists.sort_order";

    /**
     * Music Recommender request
     *
     * format: artist ids (posted list)
     */
    public static final String MUSIC_RECOMMENDER_FAVORITE_ARTISTS_NAMES =
            "SELECT Artists.title AS Title, Artists._id AS Id" +
                    " FROM Artists" +
                    " WHERE Artists._id IN (%1$s) ORDER BY Artists.sort_order";

    /**
     * Music Recommender request
     * format: object_id
     */
    public static final String MUSIC_RECOMMENDER_SUFFIX =
            "SELECT Artists.photo_suffix AS PhotoSuffix " +
                    "FROM Artists WHERE Artists._id = %1$s";

    /**
     * Reminder queries
     * format: favorite show id
     */
    public static final String REMINDER_REQUEST =
            "SELECT ShowsExtended.object_type          AS ObjectType" +
                    ", ShowsExtended.object_id            AS Id" +
                    ", ShowsExtended.object_title                AS Title" +
                    ", ShowsExtended.object_photo_suffix AS PhotoSuffix" +
                    ", ShowsExtended.date_start           AS DateStart" +
                    ", ShowsExtended.time_start           AS TimeStart" +
                    " FROM ShowsExtended" +
                    " WHERE ShowsExtended._id = %1$d";

    /**
     * Joins two sources with UNION ALL under the same six column names. The first branch reads
     * Performances by id (%2$s), with FavType set to the %1$d constant, FavId the performance id,
     * and Id, Title, DateStart and TimeStart taken from the artist and the performance. The second
     * branch reads ShowsExtended by show id (%3$s), with FavType taken from object_type. FavType
     * is the only column that tells which table FavId belongs to. UNION ALL keeps duplicates, and
     * there is no ORDER BY. FAVORITE_REMINDER_REFRESH below returns the same columns from
     * ShowsExtended alone, so both cursors can be read the same way.
     */
    public static final String FAVORITE_REMINDER_RETROCOMPATIBLE_REFRESH =
        "SELECT FavType, FavId, Id, Title, DateStart, TimeStart FROM (" +
                " SELECT %1$d AS FavType" +
                ", Performances._id AS FavId" +
                ", Artists._id AS Id" +
                ", Artists.title AS Title" +
                ", Performances.date_start AS DateStart" +
                ", Performances.time_start AS TimeStart" +
                " FROM Performances, Artists" +
            " WHERE Performances._id IN (%2$s)" +
                " AND Artists._id = Performances.artist_id" +

            " UNION ALL" +
                " SELECT ShowsExtended.object_type AS FavType" +
                ", ShowsExtended._id AS FavId" +
                ", ShowsExtended.object_id AS Id" +
                ", ShowsExtended.object_title AS Title" +
                ", ShowsExtended.date_start AS DateStart" +
                ", ShowsExtended.time_start AS TimeStart" +
                " FROM ShowsExtended" +
                " WHERE ShowsExtended._id IN (%3$s)" +
            " )";
    /**
     * Favorite reminder ids, mixed selecting shows of favorite events and artists:
     * 1: event object type
     * 2: artist object type
     * 3: event id posted list
     * 4: artist id posted list
     */
    public static final String FAVORITE_REMINDER_REFRESH =
            "SELECT ShowsExtended.object_type AS FavType" +
            ", ShowsExtended._id AS FavId" +
            ", ShowsExtended.object_id AS Id" +
            ", ShowsExtended.object_title AS Title" +
            ", ShowsExtended.date_start AS DateStart" +
            ", ShowsExtended.time_start AS TimeStart" +
            " FROM ShowsExtended" +
            " WHERE (ShowsExtended.object_type = %1$d AND ShowsExtended.object_id IN (%3$s))" +
            " OR (ShowsExtended.object_type = %2$d AND ShowsExtended.object_id IN (%4$s))";
}
