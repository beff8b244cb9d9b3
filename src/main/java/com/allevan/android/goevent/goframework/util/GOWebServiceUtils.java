/*
 * Builds the remote addresses the app calls, from file archives through push, media, account,
 * recommender, rating, image, user-state and alert endpoints. Each host root is chosen by
 * Build.isServerProductionMode() between a production and a pre-production server, and each later
 * constant appends path segments to a root declared above it. Constants that contain %d or %s are
 * templates for String.format and need their arguments in placeholder order.
 * OTA_FILE_SCHEDULE_SQLITE is a regular expression, and the rest are used as they stand.
 */
package com.allevan.android.goevent.goframework.util;

public class GOWebServiceUtils {

    /**
     * Read once when the class is initialised, so every URL below keeps the host chosen then for
     * the life of the process. The declarations build on each other from top to bottom and must
     * keep this order.
     */
    private static final String goeventBucketHost = Build.isServerProductionMode() ? "https://event-files.example/" : "https://preprod-event-files.example/";
    private static final String eventBase = goeventBucketHost + "festival/2019/";

    public static final String OTA_HOST = eventBase + "latest/";
    /**
     * A regular expression, not a format: the double backslash in the literal becomes \d+, so the
     * pattern matches names made by the format below, e.g. 12 formats to schedule_12.sqlite.
     */
    public static final String OTA_FILE_SCHEDULE_SQLITE = "schedule_\\d+.sqlite";
    public static final String OTA_FILE_SCHEDULE_SQLIT_FORMAT = "schedule_%d.sqlite";
    public static final String OTA_PATH_FILE_VERSION = OTA_HOST + "version";
    public static final String OTA_PATH_FILE_SCHEDULE_ZIP = OTA_HOST + "schedule.zip";
    /**
     * Takes one integer: String.format with 3 gives OTA_HOST followed by data-v3.zip. A
     * non-integer argument makes String.format throw IllegalFormatConversionException.
     */
    public static final String OTA_PATH_FILE_DATA_ZIP_FORMAT = OTA_HOST + "data-v%d.zip";

    public static final String TEASER_HOST = eventBase;

    public static final String MAP_HOST = eventBase + "maps/";
    /**
     * Formatting with 2 gives the maps folder followed by map-2.zip.
     */
    public static final String MAP_PATH_FILE_DATA_ZIP_FORMAT = MAP_HOST + "map-%d.zip";

    public static final String PUSH_BASE_ROOT = Build.isServerProductionMode() ? "https://api2.eventapi.example/" : "https://preprod-api2.eventapi.example/";
    public static final String PUSH_API_BASE_PATH = PUSH_BASE_ROOT + "alerts/android/";
    public static final String PUSH_API_REGISTER_PATH = PUSH_API_BASE_PATH + "register.php";
    public static final String PUSH_API_UNREGISTER_PATH = PUSH_API_BASE_PATH + "unregister.php";

    private static final String apiV1Root = Build.isServerProductionMode() ? "https://api1.eventapi.example/" : "https://preprod-api1.eventapi.example/";

    private static final String photosBase = apiV1Root + "photos/festival-2019/";
    /**
     * Takes an integer and then a string, in that order: formatting with 1 and x ends the path in
     * list/lang-1/x/.
     */
    public static final String PICTURE_PATH_GET_ALBUMS = photosBase + "list/lang-%d/%s/";
    /**
     * Takes three arguments: the value after album-, an integer language, then a string. Swapping
     * the first two fails, because %d would receive a String.
     */
    public static final String PICTURE_PATH_GET_ALBUM_PICTURES = photosBase + "album-%s/pictures/list/lang-%d/%s/";
    public static final String PICTURE_PATH_POST_ALBUM_PICTURE = photosBase + "album-%s/pictures/add/%s/";
    public static final int PICTURE_TITLE_MAX_LENGTH = 200;
    public static final int PICTURE_AUTHOR_MAX_LENGTH = 50;

    private static final String videosBase = apiV1Root + "videos/festival-2019/";
    public static final String VIDEOS_PATH_GET_VIDEOS = videosBase + "list/lang-%d/%s/";

    private static final String newslettersBase = apiV1Root + "newsletters/festival-2019/";
    public static final String NEWSLETTER_PATH_ADD_EMAIL = newslettersBase + "add/%s/";

    public static final String NEWS_BASE = apiV1Root + "news/festival-2019/rss/lang-%d/%s/";

    public static final String FORM_URL = apiV1Root + "forms/%s/form-0/lang-%d/%s/";

    private static final String twitterBase = apiV1Root + "twitter/festival-2019/list/";
    /**
     * The limit-30 segment is fixed in the template; only the user value and the trailing segment
     * are filled in.
     */
    public static final String TWITTER_USER_TIMELINE = twitterBase + "userId-%s/limit-30/%s/";
    public static final String TWITTER_SEARCH = twitterBase + "search-%s/limit-30/%s/";

    private static final String apiV3Root = Build.isServerProductionMode() ? "https://api3.eventapi.example/" : "https://preprod-api3.eventapi.example/";
    private static final String accountBase = apiV3Root + "account/festival-2019";

    public static final String GC_ACCOUNT_LOGIN_BASE = accountBase + "/user/";
    public static final String GC_ACCOUNT_FAVORITES_LIST = accountBase + "/user-%s/favorites/list/";
    public static final String GC_ACCOUNT_FAVORITES_UPDATE = accountBase + "/user-%s/favorites/update/";
    public static final String GC_ACCOUNT_FRIENDS_FAVORITES = accountBase + "/user-%s/favorites/friends/";

    public static final String MR_BASE_URL = apiV3Root + "musicrecommender/festival-2019";
    /**
     * These take an integer user id (%d), while the account and friend-finder templates take %s,
     * so a String id has to be parsed before it is formatted here.
     */
    public static final String MR_FB_LIKES = MR_BASE_URL + "/user-%d/likes/";
    public static final String MR_USER_RECOMMENDATIONS = MR_BASE_URL + "/user-%d/recommendations/";
    public static final String MR_RECOMMENDATIONS = MR_BASE_URL + "/recommendations/";

    /**
     * Every friend-finder path keeps the %s from this base, so the user value must be the first
     * format argument for each of them.
     */
    public static final String FF_BASE_URL = apiV3Root + "friendfinder/festival-2019/user/%s/";
    public static final String FF_FRIENDS_LIST = FF_BASE_URL + "friends/";
    public static final String FF_UPDATE_LOCATION = FF_BASE_URL + "location/";

    private static final String spotifyBase = apiV3Root + "spotify/";
    public static final String SPOTIFY_TOKEN_SWAP_FORMAT = spotifyBase + "swap/%s";
    public static final String SPOTIFY_TOKEN_REFRESH_FORMAT = spotifyBase + "refresh/%s";

    public static final String RATING_UPDATE_URL = apiV3Root + "ratings/festival-2019/";
    public static final String RATING_ADD_URL = RATING_UPDATE_URL + "add/";

    public static final String S3_IMAGES_BASE = Build.isServerProductionMode() ? "https://event-images.example/" : "https://preprod-event-images.example/";
    public static final String S3_IMAGES = S3_IMAGES_BASE + "festival-2019/3005ade8/";
    /**
     * Takes one string, the image name without the .jpg ending.
     */
    public static final String S3_IMAGE_SCHEDULE = S3_IMAGES + "mobile/%s.jpg";

    /**
     * Fixed host with no production switch; two string arguments fill the first and last path
     * segments.
     */
    public static final String USER_STATE_ENDPOINT = "https://user-state.eventapi.example/%s/states/%s";

    /**
     * In pre-production this resolves to the same host as apiV1Root, so alerts and the api1
     * endpoints share one server there.
     */
    private static final String cdnApi1Root = Build.isServerProductionMode() ? "https://cdn-api1.eventapi.example/" : "https://preprod-api1.eventapi.example/";
    private static final String alertsBase = cdnApi1Root + "alerts/festival-2019/";

    public static final String ALERT_PATH_GET_LIST = alertsBase + "list/lang-%d/%s/";
    /**
     * Takes three arguments in order: the alert value as a string, an integer language, then a
     * string.
     */
    public static final String ALERT_PATH_GET_ITEM = alertsBase + "alert-%s/lang-%d/%s/";
}
