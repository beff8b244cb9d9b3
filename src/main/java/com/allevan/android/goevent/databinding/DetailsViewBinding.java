/*
 * Holds the views common to the event and artist detail layouts and binds a ScheduleObject into
 * them; subclasses supply the object, the favourite type and what happens on favourite and share
 * taps. bindObject fills title, subtitle, tags, listen links and links and sets the star from
 * GOFavoriteManager, while setShowList and setFriendList fill their recyclers and hide empty
 * sections through setList.
 */
package com.allevan.android.goevent.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.goframework.manager.GOFavoriteManager;
import com.allevan.android.goevent.goframework.model.Friend;
import com.allevan.android.goevent.goframework.model.ScheduleObject;
import com.allevan.android.goevent.goframework.model.Show;
import com.allevan.android.goevent.goframework.util.ImageViewExtensionsKt;
import com.allevan.android.goevent.modules.base.adapters.BaseListAdapter;

import java.util.Collections;
import java.util.List;

/**
 * What the event and artist detail layouts share, bound as their expressions would: the object's
 * title, subtitle, tags and links, its shows and friends, the favourite star and the share button.
 */
public abstract class DetailsViewBinding extends ViewDataBinding {

	public final ImageView favoriteStar;
	public final TextView descriptionTextView;
	public final RecyclerView tagsRecycler;
	public final RecyclerView showsRecycler;
	public final RecyclerView listenRecycler;
	public final RecyclerView linksRecycler;
	public final RecyclerView friendsRecycler;
	protected final TextView titleTextView;
	protected final TextView subtitleTextView;

	/**
	 * The favourite type given by the subclass; every favourite lookup and toggle here pairs it
	 * with the object's id.
	 */
	private final int objectType;
	private List<Show> showList;
	private List<Friend> friendList;
	private boolean hasFavoriteButton;

	protected DetailsViewBinding(View root, int objectType) {
		super(root);
		this.objectType = objectType;
		favoriteStar = root.findViewById(R.id.favorite_star);
		descriptionTextView = root.findViewById(R.id.description_text_view);
		tagsRecycler = root.findViewById(R.id.tags_recycler);
		showsRecycler = root.findViewById(R.id.shows_recycler);
		listenRecycler = root.findViewById(R.id.listen_recycler);
		linksRecycler = root.findViewById(R.id.links_recycler);
		friendsRecycler = root.findViewById(R.id.friends_recycler);
		titleTextView = root.findViewById(R.id.title_text_view);
		subtitleTextView = root.findViewById(R.id.subtitle_text_view);
		// Without LinkMovementMethod, links in the description text would show but not respond to
		// taps.
		descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
		favoriteStar.setOnClickListener(v -> {
			// A tap before any model is bound does nothing, as there is no id to toggle.
			if (getObject() != null) {
				// toggleFavorite returns the state after the flip, so the subclass hears true when
				// the object has just become a favourite.
				onFavoriteStateChanged(GOFavoriteManager.from(v.getContext()).toggleFavorite(objectType, getObject().getId()));
			}
		});
		root.findViewById(R.id.share_button).setOnClickListener(v -> onShare());
	}

	protected abstract ScheduleObject getObject();

	protected abstract void onFavoriteStateChanged(boolean isFavorite);

	protected abstract void onShare();

	protected void bindObject(ScheduleObject object) {
		// The title is set but never hidden, unlike the other texts; a null object leaves it
		// empty.
		titleTextView.setText(object == null ? null : object.getTitle());
		setText(subtitleTextView, object == null ? null : object.getSubtitle());
		setList(tagsRecycler, tagsRecycler, object == null ? null : object.getTags());
		setList(listenRecycler, listenRecycler, object == null ? null : object.getListenLinks());
		setList(linksRecycler, linksRecycler, object == null ? null : object.getLinks());
		// A null object shows the star off without reading the store.
		ImageViewExtensionsKt.setGoDetailFavoriteIconState(favoriteStar,
				object != null && GOFavoriteManager.from(favoriteStar.getContext()).isFavorite(objectType, object.getId()));
	}

	/**
	 * The text, its view hidden when it is empty.
	 */
	protected static void setText(TextView view, CharSequence text) {
		view.setText(text);
		// Null and empty text both hide the view, so only a later non-empty call shows it again.
		view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * The list to the recycler's adapter, the section hidden when the list is empty or null.
	 */
	@SuppressWarnings("unchecked")
	protected static <T> void setList(RecyclerView recycler, View section, List<T> list) {
		// Only a BaseListAdapter receives items, with null turned into an empty list so the
		// adapter never gets null; other adapters are left alone, yet the section visibility below
		// still follows the list.
		if (recycler.getAdapter() instanceof BaseListAdapter) {
			((BaseListAdapter<T>) recycler.getAdapter()).setItems(list == null ? Collections.<T>emptyList() : list);
		}
		section.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
	}

	public List<Show> getShowList() {
		return showList;
	}

	public void setShowList(List<Show> showList) {
		this.showList = showList;
		// shows_section is hidden, not just the recycler, when there are no shows.
		setList(showsRecycler, getRoot().findViewById(R.id.shows_section), showList);
	}

	public List<Friend> getFriendList() {
		return friendList;
	}

	public void setFriendList(List<Friend> friendList) {
		this.friendList = friendList;
		setList(friendsRecycler, getRoot().findViewById(R.id.friends_section), friendList);
	}

	public boolean getHasFavoriteButton() {
		return hasFavoriteButton;
	}

	public void setHasFavoriteButton(boolean hasFavoriteButton) {
		this.hasFavoriteButton = hasFavoriteButton;
		// Only hides or shows the star; its click handler stays set.
		favoriteStar.setVisibility(hasFavoriteButton ? View.VISIBLE : View.GONE);
	}
}
