/*
 * Keeps the user's favourites as a string set in the app preferences, one "type:id" entry each,
 * and notifies registered listeners on every change; it also answers which friends favourited an
 * object from a cached JSON array. One shared instance serves the application context.
 */
package com.allevan.android.goevent.goframework.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.allevan.android.goevent.goframework.model.Friend;
import com.allevan.android.goevent.goframework.util.GOUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's favourites, stored in the preferences as "type:id" entries, and the friends' favourites
 * that the account sync caches as JSON: [{"id": ..., "name": ..., "favorites": [{"type": 0, "id": 12}]}].
 */
public class GOFavoriteManager {

	public interface FavoriteListener {
		void onFavoriteChanged(boolean newState);
	}

	private static GOFavoriteManager instance;

	private final Context context;
	/**
	 * Copy-on-write, so a listener may add or remove listeners while being notified.
	 */
	private final List<FavoriteListener> listeners = new CopyOnWriteArrayList<>();

	private GOFavoriteManager(Context context) {
		this.context = context;
	}

	public static synchronized GOFavoriteManager from(Context context) {
		Context application = context.getApplicationContext();
		// A new instance starts with no listeners, so listeners held by the old one stop hearing
		// changes.
		if (instance == null || instance.context != application) {
			instance = new GOFavoriteManager(application);
		}
		return instance;
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE);
	}

	private static String entry(int type, int id) {
		// Type 0 and id 12 give "0:12"; the colon keeps distinct pairs from giving the same entry.
		return type + ":" + id;
	}

	public boolean isFavorite(int type, int id) {
		return preferences().getStringSet(GOUtils.getFavoriteKey(), new HashSet<String>()).contains(entry(type, id));
	}

	public void setFavorite(int type, int id, boolean favorite) {
		// Copied because the set that getStringSet returns must not be changed in place.
		Set<String> favorites = new HashSet<>(preferences().getStringSet(GOUtils.getFavoriteKey(), new HashSet<String>()));
		if (favorite) {
			favorites.add(entry(type, id));
		} else {
			favorites.remove(entry(type, id));
		}
		// apply() writes to disk in the background; reads right after already see the new set.
		preferences().edit().putStringSet(GOUtils.getFavoriteKey(), favorites).apply();
		for (FavoriteListener listener : listeners) {
			// Listeners get only the new state, not which object changed, and are told even when
			// the state did not change.
			listener.onFavoriteChanged(favorite);
		}
	}

	/**
	 * @return the new state
	 */
	public boolean toggleFavorite(int type, int id) {
		// Read then write, so the returned value is the state just stored.
		boolean favorite = !isFavorite(type, id);
		setFavorite(type, id, favorite);
		return favorite;
	}

	public void addFavoriteListener(FavoriteListener listener) {
		listeners.add(listener);
	}

	public void removeFavoriteListener(FavoriteListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The friends whose favourites hold the object; null when no friends' favourites are cached.
	 */
	public List<Friend> getObjectFavoritedByFriends(int type, int id) {
		// A missing cache gives null, while a cache with no match gives an empty list.
		String cache = preferences().getString(GOUtils.getFiendsFavoritePrefsKey(), null);
		if (cache == null) {
			return null;
		}
		List<Friend> result = new ArrayList<>();
		try {
			JSONArray friends = new JSONArray(cache);
			for (int i = 0; i < friends.length(); i++) {
				JSONObject friend = friends.getJSONObject(i);
				JSONArray favorites = friend.optJSONArray("favorites");
				for (int j = 0; favorites != null && j < favorites.length(); j++) {
					JSONObject favorite = favorites.getJSONObject(j);
					// Entries without type or id read as -1.
					if (favorite.optInt("type", -1) == type && favorite.optInt("id", -1) == id) {
						result.add(new Friend(friend.optString("id", null), friend.optString("name", null)));
						// One match is enough: a friend is listed once even with duplicate
						// entries.
						break;
					}
				}
			}
		} catch (JSONException e) {
			Log.e("GOFavoriteManager", "Unreadable friends' favourites", e);
			// Any malformed entry discards the whole result.
			return null;
		}
		return result;
	}
}
