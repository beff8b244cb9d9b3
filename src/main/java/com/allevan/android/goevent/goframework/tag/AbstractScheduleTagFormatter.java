package com.allevan.android.goevent.goframework.tag;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.allevan.android.goevent.Requests;
import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils;
import com.allevan.android.goevent.goframework.manager.GOTextManager;
import com.allevan.android.goevent.goframework.model.Tag;
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The tag filters of a schedule list: the tags offered (loaded in the background), the picked one,
 * and the SQL that keeps the objects of the picked tag. Restricted ids keep only the objects with
 * one of them and offer only those tags; filter ids are the tags offered (all tags of the objects
 * when null); exclude ids leave out the objects with one of them.
 */
public abstract class AbstractScheduleTagFormatter {

	public interface OnTagFormatterListener {
		void onTagFormatterInitialized(AbstractScheduleTagFormatter formatter);
	}

	/**
	 * The id of the filter that keeps all objects.
	 */
	public static final int ALL_TAG_ID = 0;

	private final Context context;
	private final OnTagFormatterListener listener;
	private final int objectType;
	private final int allTextId;
	private final int[] restrictedIds;
	private final int[] filterIds;
	private final int[] excludeIds;
	private List<Tag> tags = Collections.emptyList();
	private Tag currentTag;

	protected AbstractScheduleTagFormatter(Context context, OnTagFormatterListener listener, int objectType, int allTextId,
			int[] restrictedIds, int[] filterIds, int[] excludeIds) {
		this.context = context;
		this.listener = listener;
		this.objectType = objectType;
		this.allTextId = allTextId;
		this.restrictedIds = restrictedIds;
		this.filterIds = filterIds;
		this.excludeIds = excludeIds;
	}

	/**
	 * Loads the tags in the background, then tells the listener.
	 */
	public void start() {
		new AsyncTask<Void, Void, List<Tag>>() {
			@Override
			protected List<Tag> doInBackground(Void... voids) {
				return loadTags();
			}

			@Override
			protected void onPostExecute(List<Tag> loaded) {
				tags = loaded;
				currentTag = loaded.isEmpty() ? null : loaded.get(0);
				listener.onTagFormatterInitialized(AbstractScheduleTagFormatter.this);
			}
		}.execute();
	}

	private List<Tag> loadTags() {
		List<Integer> ids = new ArrayList<>();
		if (restrictedIds == null && filterIds != null) {
			for (int id : filterIds) {
				ids.add(id);
			}
		} else {
			String clause = restrictedIds != null ? "AND ShowsTags.tag_id IN (" + placeholders(restrictedIds) + ")"
					: excludeIds != null ? "AND ShowsTags.tag_id NOT IN (" + placeholders(excludeIds) + ")" : "";
			Cursor cursor = GCSQLiteUtils.rawQuery(GOSQLiteProvider.getInstance(context).getDatabase(),
					String.format(Requests.SHOWS_TAGS_LIST, "", clause) + " ORDER BY ShowsTags.tag_id",
					restrictedIds != null ? strings(restrictedIds) : strings(excludeIds));
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ids.add(cursor.getInt(0));
				}
				cursor.close();
			}
		}
		List<Tag> result = new ArrayList<>(Tag.Companion.fromIds(context, TextUtils.join(",", ids)));
		if (!result.isEmpty()) {
			result.add(0, new Tag(ALL_TAG_ID, GOTextManager.from(context).getString(allTextId)));
		}
		return result;
	}

	public int getObjectType() {
		return objectType;
	}

	/**
	 * The tags offered, the filter that keeps all first; empty when the objects have no tags.
	 */
	public List<Tag> getTags() {
		return tags;
	}

	/**
	 * The picked filter; null when there are no tags.
	 */
	public Tag getCurrentTag() {
		return currentTag;
	}

	public void setCurrentTag(Tag tag) {
		currentTag = tag;
	}

	/**
	 * The clause that keeps the objects whose id (idColumn) passes the filters, to put in place of
	 * ##TAG_FILTER##; its values are getTagFilterArgs().
	 */
	public String getTagFilter(String idColumn) {
		StringBuilder clause = new StringBuilder();
		if (restrictedIds != null) {
			clause.append(" AND ").append(idColumn).append(" IN (SELECT object_id FROM ShowsTags WHERE tag_id IN (")
					.append(placeholders(restrictedIds)).append("))");
		}
		if (excludeIds != null) {
			clause.append(" AND ").append(idColumn).append(" NOT IN (SELECT object_id FROM ShowsTags WHERE tag_id IN (")
					.append(placeholders(excludeIds)).append("))");
		}
		if (currentTag != null && currentTag.getId() != ALL_TAG_ID) {
			clause.append(" AND ").append(idColumn).append(" IN (SELECT object_id FROM ShowsTags WHERE tag_id = ?)");
		}
		return clause.toString();
	}

	public String[] getTagFilterArgs() {
		List<String> args = new ArrayList<>();
		args.addAll(Arrays.asList(strings(restrictedIds)));
		args.addAll(Arrays.asList(strings(excludeIds)));
		if (currentTag != null && currentTag.getId() != ALL_TAG_ID) {
			args.add(String.valueOf(currentTag.getId()));
		}
		return args.toArray(new String[0]);
	}

	private static String placeholders(int[] ids) {
		return TextUtils.join(",", Collections.nCopies(ids.length, "?"));
	}

	private static String[] strings(int[] ids) {
		if (ids == null) {
			return new String[0];
		}
		String[] result = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			result[i] = String.valueOf(ids[i]);
		}
		return result;
	}
}
