/*
 * Creates a bare container and, on first creation only, instantiates the fragment named by
 * getFragmentClassName into it with the intent's argument bundle.
 */
package com.allevan.android.goevent.goframework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/**
 * Hosts the one fragment that its intent names, built with the arguments that the intent carries.
 */
public class GOOneFragmentActivity extends FragmentActivity {

	public static final String EXTRA_FRAGMENT_CLASS = "com.allevan.android.goevent.extra.FRAGMENT_CLASS";
	public static final String EXTRA_FRAGMENT_ARGS = "com.allevan.android.goevent.extra.FRAGMENT_ARGS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		// getFragment looks up this same id, so the two expressions must stay equal.
		container.setId(android.R.id.content + 1);
		setContentView(container);
		// After a recreate the fragment manager restores the fragment itself, so adding one would
		// make two; a subclass that already called finish() gets none.
		if (savedInstanceState == null && !isFinishing()) {
			Fragment fragment = Fragment.instantiate(this, getFragmentClassName(),
					getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
			// commitNow adds the fragment before onCreate returns, so getFragment finds it at
			// once.
			getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
		}
	}

	protected String getFragmentClassName() {
		return getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
	}

	public Fragment getFragment() {
		return getSupportFragmentManager().findFragmentById(android.R.id.content + 1);
	}
}
