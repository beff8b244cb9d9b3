/*
 * Drives onboarding under Robolectric: the launcher hands off to OnBoardingActivity, which here
 * marks itself finished and hands back to the launcher. The privacy step is also shown directly to
 * check its text, how its button becomes enabled and how the acceptance is stored. The finished
 * flag and the acceptance live in the app's SharedPreferences file. Screens.start runs background
 * tasks inline and idles the main looper, so each screen has settled before it is checked.
 */
package com.allevan.android.goevent.modules.base.onboarding;

import static com.allevan.android.goevent.Screens.idle;
import static com.allevan.android.goevent.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.allevan.android.goevent.ExampleSchedule;
import com.allevan.android.goevent.MainActivity;
import com.allevan.android.goevent.R;
import com.allevan.android.goevent.Screens;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.modules.base.onboarding.privacy.PrivacyHelper;
import com.allevan.android.goevent.modules.base.onboarding.step.fragment.PrivacyOnBoardingStepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Opens the same preferences file and mode that the app writes its flags to.
	 */
	private SharedPreferences preferences() {
		return context.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE);
	}

	@Test
	public void withTheseSettingsTheOnboardingFinishesAtOnceAndTheLauncherShowsTheList() {
		ExampleSchedule.load(context);
		// On the first start no finished flag is stored, so the launcher starts the onboarding.
		MainActivity first = Screens.start(MainActivity.class, new Intent(context, MainActivity.class));
		Intent onboarding = nextStarted(first);
		assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
		OnBoardingActivity activity = Screens.start(OnBoardingActivity.class, onboarding);
		// Starting the onboarding alone sets the finished flag, with no step tapped.
		assertTrue(preferences().getBoolean(GOUtils.getOnBoardingIsFinishedKey(), false));
		Intent list = nextStarted(activity);
		assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
		MainActivity main = Screens.start(MainActivity.class, list);
		// The second launcher start stays put, with no further activity started, because the flag
		// is now set.
		assertNull(nextStarted(main));
		assertEquals(View.VISIBLE, main.findViewById(R.id.list_view).getVisibility());
	}

	@Test
	public void thePrivacyStepShowsTheTextEnablesItsButtonAndStoresTheAcceptance() {
		ExampleSchedule.load(context);
		OnBoardingActivity activity = Screens.start(OnBoardingActivity.class, new Intent(context, OnBoardingActivity.class));
		// Takes the intent that start-up queued off the queue, so that the last check reads the
		// intent sent by the click and not this one.
		nextStarted(activity);
		// Clears the preferences so that the finished flag and the acceptance written at start-up
		// cannot make the later checks pass.
		preferences().edit().clear().commit();
		activity.showStep(new PrivacyOnBoardingStepFragment());
		idle();
		WebView webView = activity.findViewById(R.id.web_view);
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<h1>Privacy</h1>"));
		View button = activity.findViewById(R.id.onboarding_positive_button);
		// The button starts disabled and becomes enabled once the main looper has advanced five
		// seconds, with no scrolling.
		assertFalse(button.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(button.isEnabled());

		// A second instance checks the other path: scrolling to the bottom enables the button
		// before the delay has passed.
		activity.showStep(new PrivacyOnBoardingStepFragment());
		idle();
		View scrolledButton = activity.findViewById(R.id.onboarding_positive_button);
		assertFalse(scrolledButton.isEnabled());
		View scrollView = activity.findViewById(R.id.onboarding_scrollview);
		// scrollTo with Integer.MAX_VALUE is meant to reach the bottom. The hidden
		// dispatchOnScrollChanged is then called through reflection to notify the scroll listeners
		// that the step relies on.
		scrollView.scrollTo(0, Integer.MAX_VALUE);
		ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
		assertTrue(scrolledButton.isEnabled());

		// One click stores the acceptance as true, marks onboarding finished and starts the
		// launcher.
		scrolledButton.performClick();
		assertEquals(true, PrivacyHelper.INSTANCE.hasAccepted(context));
		assertTrue(preferences().getBoolean(GOUtils.getOnBoardingIsFinishedKey(), false));
		assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void thePrivacyStepRecreatedWithItsScreenShowsTheTextOnce() {
		ExampleSchedule.load(context);
		// The controller is kept so that the activity can be recreated as on a configuration
		// change. Afterwards the body holds exactly one child, so the restored step is not added
		// twice, and its text is loaded again.
		ActivityController<OnBoardingActivity> controller = Robolectric.buildActivity(OnBoardingActivity.class, new Intent(context, OnBoardingActivity.class)).setup();
		controller.get().showStep(new PrivacyOnBoardingStepFragment());
		idle();
		controller.recreate();
		idle();
		ViewGroup body = controller.get().findViewById(R.id.onboarding_body_container);
		assertEquals(1, body.getChildCount());
		WebView webView = body.findViewById(R.id.web_view);
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<h1>Privacy</h1>"));
	}

	@Test
	public void privacyIsOffHereAndItsAcceptanceIsUnknownUntilStored() {
		// Privacy is not activated, yet the step still reports permission. hasAccepted returns a
		// Boolean that is null until something is stored and true after accept().
		assertFalse(PrivacyHelper.INSTANCE.isActivated());
		assertTrue(new PrivacyOnBoardingStepFragment().hasPermission(context));
		assertNull(PrivacyHelper.INSTANCE.hasAccepted(context));
		PrivacyHelper.INSTANCE.accept(context);
		assertEquals(true, PrivacyHelper.INSTANCE.hasAccepted(context));
	}
}
