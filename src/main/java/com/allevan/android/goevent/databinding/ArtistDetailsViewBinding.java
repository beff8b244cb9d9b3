/*
 * Binds an artist to the shared details layout and adds its style, country, cover links and events
 * list; favourite and share taps reach the ArtistClickListener when one is set.
 */
package com.allevan.android.goevent.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.goframework.model.Artist;
import com.allevan.android.goevent.goframework.model.ScheduleObject;
import com.allevan.android.goevent.goframework.model.Show;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.modules.base.schedule.listener.ArtistClickListener;

import java.util.List;

/**
 * The binding of layout artist_details_view.
 */
public class ArtistDetailsViewBinding extends DetailsViewBinding {

	public final TextView eventsListTitle;
	public final RecyclerView eventsRecycler;
	public final RecyclerView coverRecycler;
	/**
	 * Hidden by setText whenever the artist has no style; countryTextView likewise for its
	 * country.
	 */
	private final TextView styleTextView;
	private final TextView countryTextView;

	private Artist model;
	private ArtistClickListener listener;
	private List<Show> eventList;
	private boolean hasSubtitleWrapper;

	public ArtistDetailsViewBinding(View root) {
		super(root, GOUtils.BaseType.ARTIST);
		eventsListTitle = root.findViewById(R.id.events_list_title);
		eventsRecycler = root.findViewById(R.id.events_recycler);
		coverRecycler = root.findViewById(R.id.cover_recycler);
		styleTextView = root.findViewById(R.id.style_text_view);
		countryTextView = root.findViewById(R.id.country_text_view);
	}

	@Override
	protected ScheduleObject getObject() {
		return model;
	}

	@Override
	protected void onFavoriteStateChanged(boolean isFavorite) {
		// Without a listener the tap still toggles the stored favourite in the base class; only
		// the notice is dropped.
		if (listener != null) {
			listener.onArtistFavoriteStateChanged(isFavorite);
		}
	}

	@Override
	protected void onShare() {
		if (listener != null) {
			listener.onArtistShare(getRoot().getContext(), model);
		}
	}

	public Artist getModel() {
		return model;
	}

	public void setModel(Artist model) {
		// Stored before bindObject, because the base click handlers read it back through
		// getObject.
		this.model = model;
		bindObject(model);
		setText(styleTextView, model == null ? null : model.getStyle());
		setText(countryTextView, model == null ? null : model.getCountry());
		// The cover recycler is its own section, so it hides itself when the artist has no listen
		// links; the same links also fill listenRecycler through bindObject.
		setList(coverRecycler, coverRecycler, model == null ? null : model.getListenLinks());
	}

	public ArtistClickListener getListener() {
		return listener;
	}

	public void setListener(ArtistClickListener listener) {
		this.listener = listener;
	}

	public List<Show> getEventList() {
		return eventList;
	}

	public void setEventList(List<Show> eventList) {
		this.eventList = eventList;
		// The events_section view is hidden when the list is null or empty.
		setList(eventsRecycler, getRoot().findViewById(R.id.events_section), eventList);
	}

	public boolean getHasSubtitleWrapper() {
		return hasSubtitleWrapper;
	}

	public void setHasSubtitleWrapper(boolean hasSubtitleWrapper) {
		this.hasSubtitleWrapper = hasSubtitleWrapper;
		// The layout must hold a subtitle_wrapper view, as the findViewById result is used without
		// a check.
		getRoot().findViewById(R.id.subtitle_wrapper).setVisibility(hasSubtitleWrapper ? View.VISIBLE : View.GONE);
	}
}
