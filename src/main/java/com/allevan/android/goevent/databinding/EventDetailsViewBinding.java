/*
 * Binds an event to the shared details layout plus a speakers list; setModel feeds everything
 * through bindObject, and favourite and share taps reach the EventClickListener when one is set.
 */
package com.allevan.android.goevent.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.goframework.model.Event;
import com.allevan.android.goevent.goframework.model.Performance;
import com.allevan.android.goevent.goframework.model.ScheduleObject;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.modules.base.schedule.listener.EventClickListener;

import java.util.List;

/**
 * The binding of layout event_details_view.
 */
public class EventDetailsViewBinding extends DetailsViewBinding {

	public final TextView performersListTitle;
	public final RecyclerView speakersRecycler;

	private Event model;
	private EventClickListener listener;
	private List<Performance> speakerList;

	public EventDetailsViewBinding(View root) {
		// EVENT makes the base class store and read this event's favourite under the event type.
		super(root, GOUtils.BaseType.EVENT);
		performersListTitle = root.findViewById(R.id.performers_list_title);
		speakersRecycler = root.findViewById(R.id.speakers_recycler);
	}

	@Override
	protected ScheduleObject getObject() {
		return model;
	}

	@Override
	protected void onFavoriteStateChanged(boolean isFavorite) {
		// With no listener the stored favourite is still toggled by the base class; only the
		// callback is skipped.
		if (listener != null) {
			listener.onEventFavoriteStateChanged(isFavorite);
		}
	}

	@Override
	protected void onShare() {
		if (listener != null) {
			listener.onEventShare(getRoot().getContext(), model);
		}
	}

	public Event getModel() {
		return model;
	}

	public void setModel(Event model) {
		// Stored before bindObject, since the base click handlers fetch it through getObject.
		this.model = model;
		bindObject(model);
	}

	public EventClickListener getListener() {
		return listener;
	}

	public void setListener(EventClickListener listener) {
		this.listener = listener;
	}

	public List<Performance> getSpeakerList() {
		return speakerList;
	}

	public void setSpeakerList(List<Performance> speakerList) {
		this.speakerList = speakerList;
		// The speakers_section view is hidden when the list is null or empty.
		setList(speakersRecycler, getRoot().findViewById(R.id.speakers_section), speakerList);
	}
}
