/*
 * Runs the onboarding as a sequence of step fragments inside a container made in code. Starting
 * from a given index, it shows the first step whose hasPermission is not TRUE. When no such step
 * is left, it stores the finished flag, opens MainActivity and closes itself. Each step reports
 * back through onStepFinished, which resumes the search after that step.
 */
package com.allevan.android.goevent.modules.base.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.allevan.android.goevent.MainActivity;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.modules.base.onboarding.step.fragment.OnBoardingStepFragment;
import com.allevan.android.goevent.modules.base.onboarding.step.fragment.PrivacyOnBoardingStepFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Shows in turn each step that has something to ask, then stores that the onboarding is finished
 * and opens the schedule.
 */
public class OnBoardingActivity extends FragmentActivity implements OnBoardingStepFragment.OnBoardingListener {

	/**
	 * Id given to the container made in code, so that fragment transactions can target it.
	 */
	private static final int CONTAINER_ID = android.R.id.content + 1;

	private final List<OnBoardingStepFragment> steps = Arrays.<OnBoardingStepFragment>asList(new PrivacyOnBoardingStepFragment());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(CONTAINER_ID);
		setContentView(container);
		// On recreation the fragment manager restores the step that was shown, so the first step
		// is picked only on a fresh start.
		if (savedInstanceState == null) {
			showNextStep(0);
		}
	}

	@NonNull
	@Override
	public Context getOnboardingContext() {
		return this;
	}

	@Override
	public void onStepFinished(@NonNull OnBoardingStepFragment step) {
		// With the single privacy step, index 0 gives showNextStep(1), which finds no step and
		// ends the onboarding. A step that is not in the list gives index -1, so the search
		// restarts at 0.
		showNextStep(steps.indexOf(step) + 1);
	}

	private void showNextStep(int from) {
		for (int i = from; i < steps.size(); i++) {
			// Both false and null count as something to ask, so in either case the step is shown.
			if (!Boolean.TRUE.equals(steps.get(i).hasPermission(this))) {
				showStep(steps.get(i));
				return;
			}
		}
		getSharedPreferences(GOUtils.SHARED_PREFS, MODE_PRIVATE).edit().putBoolean(GOUtils.getOnBoardingIsFinishedKey(), true).apply();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	public void showStep(OnBoardingStepFragment step) {
		// commitNow applies the replacement synchronously instead of queueing it.
		getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, step).commitNow();
	}
}
