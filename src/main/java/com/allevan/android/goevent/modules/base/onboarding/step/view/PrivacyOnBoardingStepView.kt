/*
 * Layout view for the privacy step, built from its fragment's context. Its fields stay null until
 * inflateOnboardingView inflates onboarding_step into this frame. After that, a tap on the
 * positive button is passed to the fragment's onPositiveButtonClicked, which does nothing unless
 * the step overrides it.
 */
package com.allevan.android.goevent.modules.base.onboarding.step.view

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.allevan.android.goevent.R
import com.allevan.android.goevent.modules.base.onboarding.step.fragment.OnBoardingStepFragment

/**
 * The view of the privacy step: a title, the scrolled body and the positive button.
 */
class PrivacyOnBoardingStepView(private val fragment: OnBoardingStepFragment) : FrameLayout(fragment.context) {

    var titleTextView: TextView? = null
    var positiveButton: Button? = null

    fun inflateOnboardingView() {
        LayoutInflater.from(context).inflate(R.layout.onboarding_step, this, true)
        titleTextView = findViewById(R.id.onboarding_title)
        positiveButton = findViewById(R.id.onboarding_positive_button)
        positiveButton?.setOnClickListener { fragment.onPositiveButtonClicked() }
    }
}
