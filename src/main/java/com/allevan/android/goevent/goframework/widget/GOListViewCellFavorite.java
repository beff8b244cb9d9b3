/*
 * Adds a favourite button to the list row, placed in the right accessory frame. The constructor
 * adds the button and its click listener. setObjectInfo must then be called for each bound row: it
 * stores the object that a tap toggles and draws the button from the favourite manager's current
 * state.
 */
package com.allevan.android.goevent.goframework.widget;

import android.content.Context;
import android.widget.ImageView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.goframework.manager.GOFavoriteManager;
import com.allevan.android.goevent.goframework.util.ImageViewExtensionsKt;

/**
 * A list row with a favourite star in its right accessory; a tap on the star toggles the favourite.
 */
public class GOListViewCellFavorite extends GOListViewCell {

	protected final ImageView mFavoriteButtonView;
	private int objectId;
	private int objectType;

	public GOListViewCellFavorite(Context context) {
		super(context);
		mFavoriteButtonView = new ImageView(context);
		mFavoriteButtonView.setContentDescription(context.getString(R.string.favorite));
		rightAccessoryLayout.addView(mFavoriteButtonView);
		// The ids are read when the button is tapped, so after a rebind a tap toggles the latest
		// row's object. Before any setObjectInfo call, both ids are 0.
		mFavoriteButtonView.setOnClickListener(v -> GOFavoriteManager.from(getContext()).toggleFavorite(objectType, objectId));
	}

	public void setObjectInfo(String objectTitle, int objectId, int objectType) {
		this.objectId = objectId;
		this.objectType = objectType;
		// Replaces the generic description set in the constructor with the row's title.
		mFavoriteButtonView.setContentDescription(objectTitle);
		ImageViewExtensionsKt.setGoDetailFavoriteIconState(mFavoriteButtonView, GOFavoriteManager.from(getContext()).isFavorite(objectType, objectId));
	}
}
