/*
 * Builds a horizontal bar of day cells from a list of DateInfo, with a timeline button on the
 * left, and reports taps to a listener. initDatePicker stores the dates and the listener, rebuilds
 * the cells and marks the cell that matches the given date. selectedPosition indexes both the
 * cells and the dates, so getSelectedDate maps the marked cell back to its day.
 */
package com.allevan.android.goevent.goframework.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.derivation.Config_Android;
import com.allevan.android.goevent.goframework.manager.model.DateInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The days of the schedule, a cell each with the day's name and number; the picked one is marked.
 * The left button belongs to the timeline, shown only when the timeline is enabled.
 */
public class GODatePickerView extends LinearLayout {

	public interface DatePickerSelectionListener {
		void onDateSelected(Date date, int datePosition);

		void onMonthDateSelected(Date date, int position);

		void onTimelineSelected(Date date);
	}

	/**
	 * The background of the picked cell; a picked cell gets white text, and the others get dark
	 * grey text on a transparent background.
	 */
	private static final int SELECTED_COLOR = Color.rgb(21, 101, 192);

	private final ImageButton leftButton;
	private final HorizontalScrollView scrollView;
	private final LinearLayout cells;
	private List<DateInfo> dates = new ArrayList<>();
	private DatePickerSelectionListener listener;
	private int selectedPosition;

	public GODatePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		leftButton = new ImageButton(context);
		leftButton.setVisibility(Config_Android.Features.Timeline.ENABLED ? VISIBLE : GONE);
		// Reaches the listener set by initDatePicker and passes it the day currently picked.
		leftButton.setOnClickListener(v -> listener.onTimelineSelected(getSelectedDate()));
		addView(leftButton);
		scrollView = new HorizontalScrollView(context);
		cells = new LinearLayout(context);
		scrollView.addView(cells);
		addView(scrollView);
	}

	public void initDatePicker(List<DateInfo> dates, DatePickerSelectionListener listener, Date selectedDate) {
		this.dates = dates;
		this.listener = listener;
		cells.removeAllViews();
		SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.getDefault());
		SimpleDateFormat dayNumber = new SimpleDateFormat("d", Locale.getDefault());
		// When no date equals selectedDate, or selectedDate is null, the first cell is picked. For
		// an empty list, position 0 is stored but no cell is marked.
		int selected = 0;
		for (int i = 0; i < dates.size(); i++) {
			Date date = dates.get(i).getDate();
			TextView cell = new TextView(getContext());
			cell.setText(dayName.format(date) + "\n" + dayNumber.format(date));
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(32, 16, 32, 16);
			final int position = i;
			cell.setOnClickListener(v -> {
				selectDateCell(position);
				// The cell is marked before the listener runs, so getSelectedDate already returns
				// this cell's date.
				listener.onDateSelected(getSelectedDate(), position);
			});
			cells.addView(cell);
			if (date.equals(selectedDate)) {
				selected = i;
			}
		}
		selectDateCell(selected);
	}

	public void selectDateCell(int position) {
		selectedPosition = position;
		// Every cell is reset, so at most one stays marked; a position outside the cells leaves
		// none marked.
		for (int i = 0; i < cells.getChildCount(); i++) {
			markCell((TextView) cells.getChildAt(i), i == position);
		}
	}

	/**
	 * Marks a cell of a picker bar (a day here, a filter in the lists' filter bar) as picked or not.
	 */
	public static void markCell(TextView cell, boolean picked) {
		cell.setSelected(picked);
		cell.setBackgroundColor(picked ? SELECTED_COLOR : Color.TRANSPARENT);
		cell.setTextColor(picked ? Color.WHITE : Color.rgb(33, 33, 33));
	}

	public Date getSelectedDate() {
		// Null while there are no dates.
		return dates.isEmpty() ? null : dates.get(selectedPosition).getDate();
	}

	public int getSelectedDatePosition() {
		return selectedPosition;
	}

	public void scrollToPosition(int position) {
		View cell = cells.getChildAt(position);
		if (cell != null) {
			// Lines the cell's left edge up with the start of the visible bar; a position with no
			// cell is ignored.
			scrollView.smoothScrollTo(cell.getLeft(), 0);
		}
	}

	public void enableLeftButton(boolean enabled) {
		leftButton.setEnabled(enabled);
	}

	public void setLeftButtonDrawable(String drawableName, boolean enabled) {
		// The drawable is looked up by name at run time, and getIdentifier gives 0 for an unknown
		// name.
		leftButton.setImageResource(getResources().getIdentifier(drawableName, "drawable", getContext().getPackageName()));
		leftButton.setEnabled(enabled);
	}

	public void setLeftButtonContentDescription(boolean timelineVisible) {
		// The description names the button's action: show the list while the timeline is visible,
		// otherwise show the timeline.
		leftButton.setContentDescription(getContext().getString(timelineVisible ? R.string.show_list : R.string.show_timeline));
	}
}
