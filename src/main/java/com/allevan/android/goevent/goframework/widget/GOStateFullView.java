package com.allevan.android.goevent.goframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.allevan.android.goevent.goframework.manager.GOTextManager;

/**
 * The full-screen state of a list (loading, empty): one centred text.
 */
public class GOStateFullView extends TextView {

	public GOStateFullView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Shows the text textId of the schedule's texts.
	 */
	public void setState(int textId) {
		setText(GOTextManager.from(getContext()).getString(textId));
	}
}
