/*
 * Holds the string keys and the code-to-name tables the framework uses when it stores values and
 * turns content type codes into text and back. Most key getters return a fixed string that ends in
 * one shared suffix, and getTutorialKey builds one key per tutorial type in the same way. Two
 * SparseArrays are filled once by static blocks when the class is initialised, and each pairs
 * every BaseType code with a singular or a plural name. The getName methods read a table by code
 * and the getType methods scan it by name, so for the eight listed types each lookup undoes the
 * other.
 */
package com.allevan.android.goevent.goframework.util;

import android.util.SparseArray;

import com.allevan.android.goevent.goframework.manager.GOTutorialManager;

public class GOUtils {
    /**
     * Plain constants with no suffix, unlike the string keys that the getters below return.
     */
    public static final String SHARED_PREFS = "goevent";

    public static final String JOURNEY = "journey";

    public static final String BEACON_PREFS = "beacons";

    public static final String NOTIFICATION_PREFS = "notifications";


    /**
     * Calls toString() on the argument, so a null type throws NullPointerException. A type whose
     * toString() is MAP gives tutorial_displayed_MAP_ followed by the shared suffix, so each
     * distinct string gets its own key.
     */
    public static String getTutorialKey(GOTutorialManager.Type tutorialType) {
        return "tutorial_displayed_" + tutorialType.toString() + "_mama-2019";
    }

    /**
     * The keys are the BaseType constants, each with a name of its own. SparseArray keeps keys in
     * ascending order.
     */
    private static SparseArray<String> singularNamesByType = new SparseArray<>();

    static {
        // Runs once during class initialisation, after the field above is created, so every lookup
        // method sees all eight entries. Each code is put once here; putting a code again would
        // replace its name rather than add a second entry.
        singularNamesByType.put(BaseType.EVENT, Name.EVENT);
        singularNamesByType.put(BaseType.SHOW, Name.SHOW);
        singularNamesByType.put(BaseType.ARTIST, Name.ARTIST);
        singularNamesByType.put(BaseType.PERFORMANCE, Name.PERFORMANCE);
        singularNamesByType.put(BaseType.VENUE, Name.VENUE);
        singularNamesByType.put(BaseType.DATE, Name.DATE);
        singularNamesByType.put(BaseType.HTML, Name.HTML);
        singularNamesByType.put(BaseType.AD, Name.AD);
    }

    /**
     * Declared without a value and filled by the block below; both run during class
     * initialisation, before any static method can read the table.
     */
    private static SparseArray<String> pluralNamesByType;
    static {
        pluralNamesByType = new SparseArray<>();

        // Uses the same codes as the singular table so that each type has both forms, e.g. ARTIST
        // (2) maps to artists here and to artist there.
        pluralNamesByType.put(BaseType.EVENT, PluralName.EVENT);
        pluralNamesByType.put(BaseType.SHOW, PluralName.SHOW);
        pluralNamesByType.put(BaseType.ARTIST, PluralName.ARTIST);
        pluralNamesByType.put(BaseType.PERFORMANCE, PluralName.PERFORMANCE);
        pluralNamesByType.put(BaseType.VENUE, PluralName.VENUE);
        pluralNamesByType.put(BaseType.DATE, PluralName.DATE);
        pluralNamesByType.put(BaseType.HTML, PluralName.HTML);
        pluralNamesByType.put(BaseType.AD, PluralName.AD);
    }

    /**
     * Integer codes used as keys in both name tables. A code outside the listed eight, UNDEFINED
     * included, has no entry in either table, so getNameForType(UNDEFINED) returns null.
     */
    public interface BaseType {
        int UNDEFINED = -1;

        int EVENT = 0;
        int SHOW = 1;
        int ARTIST = 2;
        int PERFORMANCE = 3;
        int VENUE = 4;
        int DATE = 6;
        int HTML = 7;
        int AD = 8;

        int getBaseType();
    }

    /**
     * Values stored in singularNamesByType; getTypeForName compares against them with equals, so a
     * match must have the same case.
     */
    public interface Name {
        String EVENT = "event";
        String SHOW = "show";
        String ARTIST = "artist";
        String PERFORMANCE = "performance";
        String VENUE = "venue";
        String DATE = "date";
        String HTML = "html";
        String AD = "ad";
    }

    /**
     * Plural forms for the same codes; each one is its singular form with a trailing s.
     */
    public interface PluralName {
        String EVENT = "events";
        String SHOW = "shows";
        String ARTIST = "artists";
        String PERFORMANCE = "performances";
        String VENUE = "venues";
        String DATE = "dates";
        String HTML = "htmls";
        String AD = "ads";
    }

    /**
     * This is a linear scan over the values. An unknown or null name never matches and falls back to EVENT rather than
     * UNDEFINED, so a caller cannot tell "event" from "not found".
     */
    public static int getTypeForName(String name) {
        int count = singularNamesByType.size();
        for (int i = 0; i < count; i++) {
            // valueAt and keyAt take the same index, so the key returned is the one paired with
            // the matching name. The names are distinct, so at most one index matches, and equals
            // is called on the stored string, never on the argument.
            if (singularNamesByType.valueAt(i).equals(name)) {
                return singularNamesByType.keyAt(i);
            }
        }
        return BaseType.EVENT;
    }

    /**
     * Works like getTypeForName but over the plural table: shows matches at index 1 and returns
     * SHOW (1), while Shows or null match nothing and return EVENT (0).
     */
    public static int getTypeForPluralName(String name) {
        int count = pluralNamesByType.size();
        for (int i = 0; i < count; i++) {
            if (pluralNamesByType.valueAt(i).equals(name)) {
                return pluralNamesByType.keyAt(i);
            }
        }
        return BaseType.EVENT;
    }

    /**
     * SparseArray.get returns null for a code with no entry, so callers must handle null;
     * getNameForType(4) gives venue.
     */
    public static String getNameForType(int type) {
        return singularNamesByType.get(type);
    }

    /**
     * Same lookup as getNameForType but in the plural table: 7 gives htmls, and UNDEFINED gives
     * null.
     */
    public static String getPluralNameForType(int type) {
        return pluralNamesByType.get(type);
    }

    /**
     * Each getter from here on returns a fixed string and keeps no state. Changing a returned
     * string means values already saved under the old key are no longer found.
     */
    public static String getAlertTimeKey() {
        return "alert_time_before_mama-2019";
    }

    public static String getApplicationVersionKey() {
        return "application_version_mama-2019";
    }

    public static String getAudioQuizBestScore() {
        return "audio_quiz_best_score_mama-2019";
    }

    public static String getBatteryLastAlertDate() {
        return "last_alert_date_mama-2019";
    }

    public static String getBluetoothActivatedKey() {
        return "bluetooth_activated_mama-2019";
    }

    public static String getBluetoothIsSetKey() {
        return "bluetooth_is_set_mama-2019";
    }

    public static String getCameraIsSetKey() {
        return "photo_permission_is_set_mama-2019";
    }

    public static String getCameraPermissionKey() {
        return "photo_permission_mama-2019";
    }

    public static String getColocatorDisable() {
        return "colocatorDisable_mama-2019";
    }

    public static String getConsent() {
        return "consent_mama-2019";
    }

    public static String getDeezer() {
        return "deezer_mama-2019";
    }

    public static String getDeezerPopupShown() {
        return "deezer_popup_shown_mama-2019";
    }

    public static String getDeezerVipLoungeFormCompleted() {
        return "deezerVipLoungeFormCompleted_mama-2019";
    }

    public static String getDeviceId() {
        return "device_id_mama-2019";
    }

    public static String getFacebookPrefId() {
        return "facebook_mama-2019";
    }

    public static String getFanjourneySubscribeKey() {
        return "fanjourney_subscribe_mama-2019";
    }

    public static String getFavoriteKey() {
        return "favorites_mama-2019";
    }

    public static String getFbPlacesOnMapKey() {
        return "fb_places_first_time_mama-2019";
    }

    public static String getFiendsFavoritePrefsKey() {
        return "friends_favorites_prefs_key_mama-2019";
    }

    public static String getFirstFavoriteAnimationPerformed() {
        return "favorite_reminder_animation_performed_mama-2019";
    }

    public static String getFriendsFinderMaxFiendsOnMapKey() {
        return "friends_finder_max_friends_on_map_mama-2019";
    }

    public static String getFriendsFinderOnboardingStageKey() {
        return "friends_finder_onboarding_stage_mama-2019";
    }

    public static String getFriendsFinderSharingActivated() {
        return "friends_finder_sharing_activated_mama-2019";
    }

    public static String getGcUser() {
        return "gc_user_mama-2019";
    }

    public static String getGcUserIdKey() {
        // Unlike getGcUser, this key has no suffix, so it stays the same string whatever suffix
        // the other keys carry.
        return "gc_user_id";
    }

    public static String getJourneyEventsKey() {
        return "journey_events_mama-2019";
    }

    public static String getJourneyIsEnabledKey() {
        return "journey_is_enabled_mama-2019";
    }

    public static String getJourneyIsRunningKey() {
        return "journey_is_running_mama-2019";
    }

    public static String getJourneyShowsIds() {
        return "journey_shows_mama-2019";
    }

    public static String getJourneyShowsRemovedKey() {
        return "journey_shows_removed_mama-2019";
    }

    public static String getLanguage() {
        return "language_mama-2019";
    }

    public static String getLocationIsSetKey() {
        return "location_permission_is_set_mama-2019";
    }

    public static String getLocationNeverAskAgain() {
        // Also has no suffix, unlike getLocationIsSetKey and getLocationPermissionKey around it.
        return "location_never_ask_again";
    }

    public static String getLocationPermissionKey() {
        return "location_permission_mama-2019";
    }

    public static String getMapPersonalMarkersKey() {
        return "map_personal_markers_mama-2019";
    }

    public static String getMapSearchResultIdKey() {
        return "map_search_result_id_mama-2019";
    }

    public static String getMapSearchResultTypeKey() {
        return "map_search_result_type_mama-2019";
    }

    public static String getMessagingPrefs() {
        return "gcm_mama-2019";
    }

    /**
     * This key and the four messaging keys after it have no suffix. The state key differs from
     * getStartingStateKey only by that suffix, so the two name separate entries.
     */
    public static String getMessagingRegisteringBackoffKey() {
        return "registering_backoff";
    }

    public static String getMessagingRegistrationIdKey() {
        return "registration_id";
    }

    public static String getMessagingRegistrationLangKey() {
        return "registration_lang";
    }

    public static String getMessagingRegistrationStateKey() {
        return "state";
    }

    public static String getMessagingUnregisteringBackoffKey() {
        return "unregistering_backoff";
    }

    public static String getMetricsFacebookIdKey() {
        return "metrics_facebook_id_mama-2019";
    }

    public static String getMetricsFacebookIdentityTimeKey() {
        return "metrics_facebook_identity_time_mama-2019";
    }

    public static String getMetricsKey() {
        return "metrics_mama-2019";
    }

    public static String getMusicRecommenderHasBeenUsed() {
        return "music_recommender_has_been_used_mama-2019";
    }

    public static String getMusicRecommenderHasResults() {
        return "music_recommender_has_results_mama-2019";
    }

    public static String getNewBasicMetrics() {
        return "new_basic_metrics_mama-2019";
    }

    public static String getNewPushMetrics() {
        return "new_push_metrics_mama-2019";
    }

    public static String getNotifcationIsSetKey() {
        return "notification_is_set_mama-2019";
    }

    public static String getNotification() {
        return "notification_mama-2019";
    }

    public static String getNotificationPermissionKey() {
        return "notification_permission_mama-2019";
    }

    public static String getNotificationSound() {
        return "notification_sound_mama-2019";
    }

    public static String getNotificationVibration() {
        return "notification_vibration_mama-2019";
    }

    public static String getOnBoardingIsFinishedKey() {
        return "onboarding_is_finished_mama-2019";
    }

    public static String getPrivacyAcceptedKey() {
        return "privacy_accepted_mama-2019";
    }

    public static String getPushTargetKey() {
        return "pushTarget_mama-2019";
    }

    public static String getRatingsKey() {
        return "rating_mama-2019";
    }

    public static String getRootStateKey() {
        return "root_state_mama-2019";
    }

    public static String getShareFavoritesKey() {
        return "share_favorites_mama-2019";
    }

    public static String getSound() {
        return "sound_mama-2019";
    }

    /**
     * These six Spotify keys name separate entries; the client access-token and expiration pair
     * differs from the other token and expiration pair only by the Client prefix.
     */
    public static String getSpotifyAccessToken() {
        return "spotifyAccessToken_mama-2019";
    }

    public static String getSpotifyClientAccessToken() {
        return "spotifyClientAccessToken_mama-2019";
    }

    public static String getSpotifyClientTokenExpiration() {
        return "spotifyClientTokenExpiration_mama-2019";
    }

    public static String getSpotifyIsPremium() {
        return "spotifyIsPremium_mama-2019";
    }

    public static String getSpotifyRefreshToken() {
        return "spotifyRefreshToken_mama-2019";
    }

    public static String getSpotifyTokenExpiration() {
        return "spotifyTokenExpiration_mama-2019";
    }

    /**
     * Distinct from the plain state key returned by getMessagingRegistrationStateKey, because this
     * one ends in the shared suffix.
     */
    public static String getStartingStateKey() {
        return "state_mama-2019";
    }

    public static String getTeaserKey() {
        return "teaser_displayed_mama-2019";
    }

    /**
     * The final key; like most here, it ends in the shared suffix that the tutorial keys also use.
     */
    public static String getTermOfUseKey() {
        return "termsofuse_mama-2019";
    }
}
