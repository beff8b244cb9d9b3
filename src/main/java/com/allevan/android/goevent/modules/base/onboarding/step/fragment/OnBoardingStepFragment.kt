package com.allevan.android.goevent.modules.base.onboarding.step.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.allevan.android.goevent.goframework.GOFragment

/**
 * One step of the onboarding, shown by the activity that is its listener.
 */
abstract class OnBoardingStepFragment : GOFragment() {

    interface OnBoardingListener {
        val onboardingContext: Context

        /**
         * The step is done: the onboarding shows the next one.
         */
        fun onStepFinished(step: OnBoardingStepFragment)
    }

    var onboardingListener: OnBoardingListener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        onboardingListener = context as? OnBoardingListener
    }

    /**
     * True when the step has nothing to ask: the onboarding skips it.
     */
    abstract fun hasPermission(context: Context): Boolean?

    /**
     * Fills the step's view, once it is made.
     */
    open fun bindFragmentContent() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFragmentContent()
    }

    open fun onPositiveButtonClicked() {
    }

    fun proceedToNextStep() {
        onboardingListener?.onStepFinished(this)
    }

    override fun getMetricsViewName(): String = "/onboarding/" + javaClass.simpleName
}
