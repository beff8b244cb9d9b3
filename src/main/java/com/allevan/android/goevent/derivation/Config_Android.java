/*
 * Gathers the app's build-wide settings as constants, grouped into nested interfaces by area:
 * project identity, schedule, products and individual features. Fields come in two kinds. Names
 * ending in _OTAKEY hold only a key string, not the setting's value, while the other fields hold
 * the setting itself. Interface fields are implicitly public static final, and String and
 * primitive fields with literal initializers are compile-time constants that javac copies into
 * each class reading them, so changing one means rebuilding those classes. No state here changes,
 * and nothing needs calls in any order.
 */
package com.allevan.android.goevent.derivation;

/**
 * Only a namespace: it has no fields and no methods besides the private constructor, and every
 * member is a nested interface.
 */
public class Config_Android
{
	/**
	 * Private and empty, so the class cannot be instantiated from outside; its constants are
	 * reached through the nested interface names.
	 */
	private Config_Android()
	{
	}
	
	public interface Project
	{
		/**
		 * Kept as a String, not an int, so any reader that needs a number must parse it.
		 */
		String ID_VALUE = "3848";
		
		String TAG_VALUE = "mama/2019";
		
		/**
		 * Same text as TAG_VALUE with the slash turned into a hyphen: "mama/2019" becomes
		 * "mama-2019".
		 */
		String GOMANAGER_PROJECT_TAG_VALUE = "mama-2019";
		String GOMANAGER_PROJECT_HASH_VALUE = "YOUR_GOMANAGER_PROJECT_HASH";

		/**
		 * Comma-separated three-letter language codes with no spaces; splitting on "," gives two
		 * entries here, "fre" and "eng".
		 */
		String LANGUAGES = "fre,eng";

		String PARTNER = "direct";
		/**
		 * This and the other _OTAKEY fields hold a key name, not a date or other setting value.
		 */
		String DATE_START_OTAKEY = "general_date_start";
		String DATE_END_OTAKEY = "general_date_end";
		String SEGMENTIO_ENABLED_OTAKEY = "segmentio_enabled";
		String SEGMENTIO_KEY = "YOUR_SEGMENTIO_KEY";
		
		/**
		 * A literal false boolean is a compile-time constant, so javac may leave out code inside
		 * if (IS_GOLIVE) in readers; flipping it needs a rebuild.
		 */
		boolean IS_GOLIVE = false;
	}
	public interface Schedule
	{
		String REMOTE_PHOTO_DIR_HASH = "3005ade8";
		boolean VENUE_DETAILS_ENABLED = false;

		/**
		 * These five names lack the _OTAKEY suffix, yet their values follow the same schedule_ key
		 * style as the keys below.
		 */
		String SHOWS_ON_MORE_THAN_ONE_VENUE = "schedule_shows_on_more_than_one_venue";
		String VENUE_WITH_PHOTOS = "schedule_venue_with_photos";
		String VENUE_WITH_COORDINATES = "schedule_venue_with_coordinates";
		String ARTIST_WITH_SORT_ORDERS = "schedule_artist_with_sort_orders";
		String EVENT_WITH_SORT_ORDERS = "schedule_event_with_sort_orders";

		String IS_ENDTIME_DISPLAYED_OTAKEY = "schedule_is_endtime_displayed";

		/**
		 * These three keys use the object_rating_ prefix rather than schedule_, though they are
		 * declared in Schedule.
		 */
		String OBJECT_RATING_ENABLED_OTAKEY = "object_rating_enabled";
		String OBJECT_RATING_MODELS_OTAKEY = "object_rating_models";
		String OBJECT_RATING_MINIMUM_OTAKEY = "object_rating_minimum";

	}
	
	public interface Products
	{
		public interface Web
		{
			String DEPLOYED_OTAKEY = "web_deployed";
		}
		
		public interface Mobile
		{
			String LEFT_MENU_OPEN_OTAKEY = "left_menu_open";
			String SCHEDULE_MODE_OTAKEY = "schedule_mode";
			/**
			 * The key string ends in _android while the field name does not, so search by the
			 * string when tracing this setting.
			 */
			String WEBVIEW_LINKS_SAMEPAGE_OTAKEY = "webview_links_samepage_android";
			/**
			 * Holds 14 comma-separated entries. Each is either a bare word such as discover or
			 * maps, or a word, a slash and an identifier such as html/1665. Some identifiers carry
			 * a letter and colon prefix, as in F:100003 or R:100001.
			 */
			String URLS_VALUE = "discover,html/1665,artists/F:100003,shows/R:100001,url/100002,artists/R:100004,shows/R:100005,url/100006,maps,url/100007,url/100009,url/100008,infos,html/1661";

			String USER_STATE_ENABLED_OTAKEY = "user_state_enabled";

			/**
			 * "None" is a literal four-letter string, not Java null, so a null check will not
			 * match it; the same holds for TIDAL_KEY.
			 */
			String QUANTCAST_KEY = "None";
			String GOOGLE_ANALYTICS_TAG = "YOUR_GOOGLE_ANALYTICS_TAG";
			String GOOGLE_ANALYTICS_TAG_CUSTOMER = "";
			String KISS_METRICS_TOKEN = "YOUR_KISS_METRICS_TOKEN";

			String SOUNDCLOUD_TOKEN = "YOUR_SOUNDCLOUD_TOKEN";
			String SPOTIFY_TOKEN = "YOUR_SPOTIFY_TOKEN";
			String SPOTIFY_SECRET = "YOUR_SPOTIFY_SECRET";
			String RDIO_CONSUMER_KEY = "YOUR_RDIO_CONSUMER_KEY";
			String RDIO_APP_SECRET = "YOUR_RDIO_APP_SECRET";
			String DEEZER_APIID_VALUE = "YOUR_DEEZER_APP_ID";
			String QOBUZ_APP_ID = "YOUR_QOBUZ_APP_ID";
			String QOBUZ_APP_SECRET = "YOUR_QOBUZ_APP_SECRET";
			String TIDAL_KEY = "None";
		}
	}
	
	public interface Features
	{
		public interface Pub
		{
			String TOKEN_VALUE = "";
		}
		
		public interface Push
		{
			String TOKEN_VALUE = "YOUR_PUSH_TOKEN";
		}
		
		public interface Facebook
		{
			String APIID_VALUE = "YOUR_FACEBOOK_APP_ID";
			String URL_OTAKEY = "facebook_url";
			String PLACES_IDS_OTAKEY = "fbplaces_placeids";
			String ATTACHMENT_HREF_OTAKEY = "facebook_attachment_href";

			boolean CHECKINS_ON_MAP_ENABLED = false;
			/**
			 * Enum-typed, so unlike the String and boolean fields it is not a compile-time
			 * constant and is resolved when the interface initializes; CHECKINS_ON_MAP_ENABLED
			 * above is a separate switch.
			 */
			Constants.FacebookCheckinsMode CHECKINS_MODE = Constants.FacebookCheckinsMode.Disabled;
		}
		
		public interface Twitter
		{
			String APIKEY_VALUE = "YOUR_TWITTER_API_KEY";
			String APISECRET_VALUE = "YOUR_TWITTER_API_SECRET";
			String HASHTAG_ADDED_OTAKEY = "twitter_hashtag_added";
			String SEARCH_OTAKEY = "twitter_search";
			String URL_OTAKEY = "twitter_url";
			String USERID_OTAKEY = "twitter_user_id";
		}
		
		public interface Video
		{
			String WEBVIEW_URL_OTAKEY = "video_webview_url";
			String TOKEN_VALUE = "";
		}

		public interface News
		{
			String TOKEN_VALUE = "";
		}

		public interface Radio
		{
			String URL_OTAKEY = "radio_url";
		}
		
		public interface Form
		{
			String TOKEN_VALUE = "";
		}
		
		public interface Beacons
		{
			String ENABLED_OTAKEY = "beacons_enabled";
			
			String CONFIG_OTAKEY = "beacons_config";
		}
		
		public interface Ordering
		{
			String ENABLED_OTAKEY = "ordering_enabled";
			String PROVIDER_OTAKEY = "ordering_provider";
			String PROVIDER_SQUARE_KEY_NAMES_OTAKEY = "ordering_square_key_names";
			String PAYMENT_APPLEPAY_ENABLED_OTAKEY = "ordering_payment_applepay_enabled";
		}
		
		/**
		 * Each field name maps to its key string by dropping _OTAKEY, lowercasing and adding the
		 * arwayfinder_ prefix, e.g. MAX_CONCURRENT_PINS_OTAKEY to
		 * "arwayfinder_max_concurrent_pins".
		 */
		public interface ARWayfinder
		{
			String OVERLAP_THRESHOLD_OTAKEY = "arwayfinder_overlap_threshold";

			String IS_DEBUG_OTAKEY = "arwayfinder_is_debug";
			String OVERLAPPING_DEACTIVATED_OTAKEY = "arwayfinder_overlapping_deactivated";
			String ACCURACY_OTAKEY = "arwayfinder_accuracy";
			String POSITION_LOCK_THRESHOLD_DISTANCE_OTAKEY = "arwayfinder_position_lock_threshold_distance";
			String WALKING_LOCATION_DATA_POINTS_OTAKEY = "arwayfinder_walking_location_data_points";
			String STILL_LOCATION_DATA_POINTS_OTAKEY = "arwayfinder_still_location_data_points";
			String WAYPOINT_POSITION_REFRESH_RATE_OTAKEY = "arwayfinder_waypoint_position_refresh_rate";
			String LOCATION_REFRESH_RATE_OTAKEY = "arwayfinder_location_refresh_rate";
			String MAX_CONCURRENT_PINS_OTAKEY = "arwayfinder_max_concurrent_pins";
			String ENABLED_OTAKEY = "arwayfinder_enabled";

			String CATEGORY_ORDER_IDS_OTAKEY = "arwayfinder_category_order_ids";
			String ALLOW_NO_FILTER_OTAKEY = "arwayfinder_allow_no_filter";

			/**
			 * The NAME_ and DISTANCE_ groups mirror each other, each with the same four suffixes:
			 * corner radius, transparency, text color and background color.
			 */
			String NAME_CORNER_RADIUS_OTAKEY="arwayfinder_name_corner_radius";
			String NAME_TRANSPARENCY_OTAKEY="arwayfinder_name_transparency";
			String NAME_TEXT_COLOR_OTAKEY="arwayfinder_name_text_color";
			String NAME_BACKGROUND_COLOR_OTAKEY="arwayfinder_name_background_color";

			String DISTANCE_CORNER_RADIUS_OTAKEY="arwayfinder_distance_corner_radius";
			String DISTANCE_TRANSPARENCY_OTAKEY="arwayfinder_distance_transparency";
			String DISTANCE_TEXT_COLOR_OTAKEY="arwayfinder_distance_text_color";
			String DISTANCE_BACKGROUND_COLOR_OTAKEY="arwayfinder_distance_background_color";
		}
		
		public interface Timeline
		{
			boolean ENABLED = false;
		}
		
		public interface MobileOption
		{
			String PARTICIPANTS_LIST_HEADLINER_SORTING_OTAKEY = "mobileoption_participants_list_headliner_sorting";
		}
		
		/**
		 * DATE_START_OTAKEY and DATE_END_OTAKEY also appear in Project and FriendFinder, so always
		 * qualify them by interface; the key strings differ by prefix.
		 */
		public interface CrowdConnected
		{
			String DATE_START_OTAKEY = "crowdconnected_date_start";
			String DATE_END_OTAKEY = "crowdconnected_date_end";
			String APPKEY_OTAKEY = "crowdconnected_appkey";
		}
		
		public interface Onboarding
		{
			boolean ENABLED = true;
			
			boolean PRIVACY_STEP_ENABLED = false;
			String PRIVACY_EDITORIAL_ID = "105";
			
			String NEWSLETTER_STEP_ENABLED_OTAKEY = "onboarding_newsletter_step_enabled";
		}
		
		/**
		 * Map, GoogleMap and InteractiveMap each pair a compile-time ENABLED switch, fixed per
		 * build, with a key; here Map and GoogleMap are on and InteractiveMap is off.
		 */
		public interface Map
		{
			boolean ENABLED = true;
			
			String ADVANCED_ENABLED_OTAKEY = "map_is_advanced";
		}
		
		public interface GoogleMap
		{
			boolean ENABLED = true;
			
			String COUNT_OTAKEY = "google_map_count";
		}
		
		public interface InteractiveMap
		{
			boolean ENABLED = false;
			
			String COUNT_OTAKEY = "interactive_map_count";
		}
		
		public interface RSS
		{
			String URL_OTAKEY = "rss_url";
			String ITEMS_OTAKEY = "rss_items";
			String HAS_THUMBNAIL_OTAKEY = "rss_has_thumbnail";
			String ITEM_TITLE_OTAKEY = "rss_item_title";
			String ITEM_SUBTITLE_OTAKEY = "rss_item_subtitle";
			String ITEM_CONTENT_OTAKEY = "rss_item_content";
			String ITEM_CONTENT_URL_OTAKEY = "rss_item_content_url";
			String ITEM_DATE_OTAKEY = "rss_item_date";
			String ITEM_DATE_FORMAT_OTAKEY = "rss_item_date_format";
			String ITEM_IMAGE_URL_OTAKEY = "rss_item_image_url";
		}
		
		/**
		 * Several key strings are worded differently from their field names. For example,
		 * SORT_MODE_OTAKEY is "discover_sortorder" and USE_WIDE_IMAGES_HEADLINER_OTAKEY is
		 * "discover_use_wide_headliner_images", so search by the string.
		 */
		public interface Discover
		{
			String DURING_MODE_ENABLED_OTAKEY = "discover_during_mode";
			String USE_WIDE_IMAGES_OTAKEY = "discover_use_wide_images";
			String USE_WIDE_IMAGES_HEADLINER_OTAKEY = "discover_use_wide_headliner_images";
			String USE_WIDE_IMAGES_VENUE_OTAKEY = "discover_use_wide_images_venue";
			String USE_WIDE_IMAGES_HEADLINER_VENUE_OTAKEY = "discover_use_wide_headliner_images_venue";
			String SORT_MODE_OTAKEY = "discover_sortorder";
			String SORT_MODE_VENUE_OTAKEY = "discover_venue_sortorder";
			String HEADER_VISIBLE_OTAKEY = "discover_header_visible";
			String HEADER_LINK_OTAKEY = "discover_header_link";
		}

		public interface FestivalJourney
		{
			String ENABLED_OTAKEY = "festivaljourney_enabled";
		}

		public interface MusicQuiz
		{
			String URL_OTAKEY = "music_quiz_url";
		}
		
		public interface FriendFinder
		{
			String DATE_START_OTAKEY = "friendfinder_date_start";
			String DATE_END_OTAKEY = "friendfinder_date_end";
		}
		
		public interface Favorite
		{
			/**
			 * An enum constant from Constants, resolved at run time rather than inlined like the
			 * boolean and String fields beside it.
			 */
			Constants.FavoriteMode MODE = Constants.FavoriteMode.Show;
			
			boolean ALERT_ENABLED = true;

			String REMINDER_DELAYS_OTAKEY = "feature_fav_reminder_delays";
			String REMINDER_DEFAULT_DELAY_OTAKEY = "feature_fav_reminder_default_delay";

			String SHARE_ENABLED_OTAKEY = "feature_fav_share";

			String SYNC_ENABLED_OTAKEY = "feature_fav_sync";
			/**
			 * Holds a value, "facebook", not a key, although it sits among _OTAKEY fields.
			 */
			String SYNC_LOGIN_PROVIDER = "facebook";

		}
		
		public interface Editorial
		{
			String SEARCH_ENABLED_OTAKEY = "editorial_search_enabled";
		}
		
		public interface BatteryCharging
		{
			String ENABLED_OTAKEY = "batterycharging_enabled";
			String LINK_OTAKEY = "batterycharging_link";
		}
		
		public interface PhotoFrame
		{
			String ALBUM_ID_VALUE = "";
		}
		
		public interface Photo
		{
			boolean UPLOAD_ENABLED = false;
			String TOKEN_VALUE = "";
		}

		public interface Ad
		{
			String CONFIG_OTAKEY = "ad_config";
			String TIME_BETWEEN_DISPLAYS_OTAKEY = "ad_time_between_displays";
			String DISPLAY_TIME_OTAKEY = "ad_display_time";
		}

		public interface Cashless
		{
			String PROVIDER_INFO_OTAKEY = "cashless_provider_info";
		}

		public interface Ticketing
		{
			String PROVIDER_INFO_OTAKEY = "ticketing_provider_info";
			/**
			 * Keys for both iOS and Android are declared side by side; only their suffixes differ.
			 */
			String SAMEPAGE_IOS_OTAKEY = "ticketing_samepage_ios";
			String SAMEPAGE_ANDROID_OTAKEY = "ticketing_samepage_android";
		}

		public interface Playlist
		{
			String URL_OTAKEY = "playlist_url";
		}

		public interface SocialMedia
		{
			String ORDER_OTAKEY = "social_media_order";
			/**
			 * Same field name as in Schedule, but a distinct key string with the social_media_
			 * prefix.
			 */
			String IS_ENDTIME_DISPLAYED_OTAKEY = "social_media_is_endtime_displayed";
		}
		
		public interface Sticker
		{
			boolean ENABLED = false;
		}
		
		public interface Teaser
		{
			boolean ENABLED = false;
		}
		
		public interface MusicRecommender
		{
			String BRANDED_LINK_OTAKEY = "";
			boolean ENABLED = false;
		}
		
		public interface Instagram
		{
			String URL_OTAKEY = "instagram_url";
		}
		
		public interface WhatsOn
		{
			String TIME_RANGE_OTAKEY = "whatson_time_range";
			/**
			 * WhatsOn mixes a key with two build-time switches: ENABLED is on and GEOLOC_ENABLED
			 * is off.
			 */
			boolean ENABLED = true;
			boolean GEOLOC_ENABLED = false;
		}
	}
}
