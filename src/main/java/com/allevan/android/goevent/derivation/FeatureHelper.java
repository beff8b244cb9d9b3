/*
 * Packs a fragment class name and its arguments into an intent that a GOOneFragmentActivity reads
 * back when it is created.
 */
package com.allevan.android.goevent.derivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.allevan.android.goevent.goframework.GOOneFragmentActivity;

public class FeatureHelper
{
	/**
	 * The intent that starts activityClass showing a fragmentClass built with args.
	 */
	public static Intent createModalFragmentActivity(Context context, Class<?> activityClass, Class<?> fragmentClass, Bundle args)
	{
		Intent intent = new Intent(context, activityClass);
		// The class goes by name; GOOneFragmentActivity instantiates it and gives it args as its
		// arguments.
		intent.putExtra(GOOneFragmentActivity.EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
		intent.putExtra(GOOneFragmentActivity.EXTRA_FRAGMENT_ARGS, args);
		return intent;
	}
}
