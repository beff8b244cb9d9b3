package com.allevan.android.goevent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allevan.android.goevent.derivation.FeatureHelper;
import com.allevan.android.goevent.goframework.GOOneFragmentActivity;
import com.allevan.android.goevent.modules.base.onboarding.OnBoardingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens screens as the app opens them and reads what they show.
 */
public class Screens {

	public static GOOneFragmentActivity open(Class<?> fragmentClass, Bundle args) {
		return start(GOOneFragmentActivity.class,
				FeatureHelper.createModalFragmentActivity(RuntimeEnvironment.getApplication(), GOOneFragmentActivity.class, fragmentClass, args));
	}

	/**
	 * Starts the activity as the platform does, its background work run at once, and lets its main
	 * thread work settle.
	 */
	public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		idle();
		return activity;
	}

	/**
	 * Starts the launcher, through the onboarding where it opens it first.
	 */
	public static MainActivity launch() {
		MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		Intent onboarding = nextStarted(main);
		if (onboarding != null) {
			main = start(MainActivity.class, nextStarted(start(OnBoardingActivity.class, onboarding)));
		}
		return main;
	}

	public static Bundle id(int id) {
		Bundle args = new Bundle();
		args.putInt("com.allevan.android.goevent.extra.GOEVENT_ID", id);
		return args;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The texts of the shown text views under view, in layout order.
	 */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	public static List<String> texts(Activity activity, int id) {
		return texts(activity.findViewById(id));
	}

	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
