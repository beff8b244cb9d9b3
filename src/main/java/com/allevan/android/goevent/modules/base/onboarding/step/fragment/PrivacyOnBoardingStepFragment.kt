/*
 * Shows the privacy onboarding step: a title, the privacy web page inside a scroll view, and a
 * positive button that stays disabled until the user scrolls to the end or five seconds pass.
 * onCreateView takes the context from the onboarding listener, builds the step view and attaches
 * the web fragment as a child. bindFragmentContent then sets the title and greys out the button.
 * Clicking the button records acceptance through PrivacyHelper and moves to the next step. The
 * step counts as already granted while the privacy feature is not activated.
 */
package com.allevan.android.goevent.modules.base.onboarding.step.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.allevan.android.goevent.goframework.manager.GOTextManager
import com.allevan.android.goevent.modules.base.onboarding.privacy.PrivacyHelper
import com.allevan.android.goevent.modules.base.onboarding.privacy.PrivacyWebFragment
import com.allevan.android.goevent.modules.base.onboarding.step.view.PrivacyOnBoardingStepView
import com.allevan.android.mamaevent.R

class PrivacyOnBoardingStepFragment : OnBoardingStepFragment() {
    private var webFragment: PrivacyWebFragment? = null
    private var context: Context? = null
    /* data source */
    private var textManager: GOTextManager? = null
    private var privacyOnBoardingStepView: PrivacyOnBoardingStepView? = null

    protected fun getPrivacyOnBoardingStepView(): PrivacyOnBoardingStepView? {
        return privacyOnBoardingStepView
    }

    protected fun setPrivacyOnBoardingStepView(value: PrivacyOnBoardingStepView?) {
        privacyOnBoardingStepView = value
    }

    /**
     * Returns true without checking stored acceptance when the privacy feature is off. Otherwise
     * it defers to whether the user has accepted before.
     */
    override fun hasPermission(context: Context): Boolean? {
        return if (!PrivacyHelper.isActivated()) {
            true
        } else PrivacyHelper.hasAccepted(context)
    }

    override fun bindFragmentContent() {
        super.bindFragmentContent()
        privacyOnBoardingStepView?.titleTextView?.text = textManager?.getString(120100)
        // Dimmed to half opacity while disabled. enablePositiveButton restores full opacity.
        privacyOnBoardingStepView?.positiveButton?.isEnabled = false
        privacyOnBoardingStepView?.positiveButton?.alpha = 0.5f
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The context comes from the onboarding listener, so it stays null when no listener is
        // set. Both the text manager and the accept call use this value.
        context = onboardingListener?.onboardingContext
        textManager = GOTextManager.from(context)

        // The web fragment restored with this step is kept, so only a new step adds one.
        webFragment = childFragmentManager.findFragmentById(R.id.onboarding_body_container) as? PrivacyWebFragment
                ?: PrivacyWebFragment.newInstance()

        privacyOnBoardingStepView = PrivacyOnBoardingStepView(this)
        privacyOnBoardingStepView?.inflateOnboardingView()

        val container = privacyOnBoardingStepView?.findViewById<LinearLayout>(R.id.onboarding_body_container)
        if (container != null && webFragment?.isAdded != true) {
            childFragmentManager.beginTransaction().add(container.id, webFragment).commit()
        }

        val scrollView = privacyOnBoardingStepView?.findViewById<ScrollView>(com.allevan.android.goevent.R.id.onboarding_scrollview)
        val observer = scrollView?.viewTreeObserver
        if (scrollView != null && observer != null) {
            // Checks on every scroll change whether the child's bottom is at most height plus
            // scrollY. For example, bottom 2000, height 800 and scrollY 1200 give 2000 <= 2000, so
            // the end is visible and the button is enabled.
            observer.addOnScrollChangedListener {
                // Enable onboarding positive button if the user scrolled to the bottom
                if (scrollView.getChildAt(0).bottom <= scrollView.height + scrollView.scrollY) {
                    enablePositiveButton()
                }
            }
        }

        // Enable the onboarding step button after 5 seconds anyway
        Handler().postDelayed({ enablePositiveButton() }, 5000)

        return privacyOnBoardingStepView
    }

    /**
     * Acceptance is saved with the listener-provided context before the flow moves on, and the web
     * fragment reference is then dropped.
     */
    override fun onPositiveButtonClicked() {
        super.onPositiveButtonClicked()

        PrivacyHelper.accept(context)
        proceedToNextStep()

        webFragment = null
    }

    /**
     * Enables the onboarding step button and updates its appearance
     */
    private fun enablePositiveButton() {
        privacyOnBoardingStepView?.positiveButton?.isEnabled = true
        privacyOnBoardingStepView?.positiveButton?.alpha = 1f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
