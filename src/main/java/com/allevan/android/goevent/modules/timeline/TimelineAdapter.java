package com.allevan.android.goevent.modules.timeline;

import android.support.v7.widget.RecyclerView;

import com.allevan.android.goevent.goframework.manager.model.DateInfo;
import com.allevan.android.goevent.goframework.model.GODatabaseHashMap;

import java.util.List;

/*
 * The timeline is off in this festival's settings (Features.Timeline.ENABLED) and nothing creates it:
 * this type only declares what BaseShowsListFragment calls or implements.
 */
public abstract class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public interface TimelineListener {
		void onItemClickListener(GODatabaseHashMap show);

		void onTimelineFinishedFirstLoad();

		void onTimelineRefreshed();
	}

	public abstract void refreshOffSetsForDates(List<DateInfo> dates, int width);

	public abstract int getDateIndexForOffset(int xOffset);

	public abstract int getOffsetForDateIndex(int index);

	public abstract void updateTimelineViewDateDisplay();

	public abstract boolean isWhatsOnInsideAShownInterval();

	public abstract int horizontalOffsetForWhatsOn();
}
