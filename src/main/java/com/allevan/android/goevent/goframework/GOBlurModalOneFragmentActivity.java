package com.allevan.android.goevent.goframework;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

/**
 * A GOOneFragmentActivity over the screen below: with BLUR_BACKGROUND its background is dimmed and
 * see-through, else plain.
 */
public class GOBlurModalOneFragmentActivity extends GOOneFragmentActivity {

	public static final String EXTRA_BLUR_BACKGROUND = "com.allevan.android.goevent.gcframework.extra.BLUR_BACKGROUND";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean blur = getIntent().getBooleanExtra(EXTRA_BLUR_BACKGROUND, false);
		getWindow().setBackgroundDrawable(new ColorDrawable(blur ? Color.argb(200, 0, 0, 0) : Color.WHITE));
	}
}
