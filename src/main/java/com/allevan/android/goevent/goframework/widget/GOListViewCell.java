/*
 * A reusable list row that inflates go_listview_cell into itself and keeps its three texts and
 * right accessory frame for subclasses and adapters to use. setTexts always shows the title and
 * passes each subtitle through setText, which hides a missing one.
 */
package com.allevan.android.goevent.goframework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevan.android.goevent.R;

/**
 * A list row: a title, two subtitles and an accessory on the right.
 */
public class GOListViewCell extends LinearLayout {

	protected final TextView title;
	protected final TextView subtitle;
	protected final TextView subtitle2;
	protected final FrameLayout rightAccessoryLayout;

	public GOListViewCell(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.go_listview_cell, this, true);
		title = findViewById(R.id.cell_title);
		subtitle = findViewById(R.id.cell_subtitle);
		subtitle2 = findViewById(R.id.cell_subtitle2);
		rightAccessoryLayout = findViewById(R.id.cell_right_accessory);
	}

	public void setTexts(String titleText, String subtitleText, String subtitle2Text) {
		title.setText(titleText);
		setText(subtitle, subtitleText);
		setText(subtitle2, subtitle2Text);
	}

	private static void setText(TextView view, String text) {
		view.setText(text);
		// A recycled cell needs its visibility reset on each bind. setTexts("A", "", null) hides
		// both subtitles, and a later non-empty text shows them again.
		view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
	}
}
