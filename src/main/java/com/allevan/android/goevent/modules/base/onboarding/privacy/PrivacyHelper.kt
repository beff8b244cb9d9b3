/*
 * Reads and writes the privacy acceptance flag in the app's shared preferences, and tells whether
 * the privacy step is switched on.
 */
package com.allevan.android.goevent.modules.base.onboarding.privacy

import android.content.Context
import com.allevan.android.goevent.derivation.Config_Android
import com.allevan.android.goevent.goframework.util.GOUtils

/**
 * The privacy policy's acceptance, stored in the preferences.
 */
object PrivacyHelper {

    /**
     * Both the onboarding and its privacy step must be enabled.
     */
    fun isActivated(): Boolean =
        Config_Android.Features.Onboarding.ENABLED && Config_Android.Features.Onboarding.PRIVACY_STEP_ENABLED

    /**
     * The stored acceptance; null when none is stored.
     */
    fun hasAccepted(context: Context): Boolean? {
        val preferences = context.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE)
        // The contains check keeps "never answered" (null) apart from a stored false.
        return if (preferences.contains(GOUtils.getPrivacyAcceptedKey())) preferences.getBoolean(GOUtils.getPrivacyAcceptedKey(), false) else null
    }

    /**
     * A null context leaves the preferences unchanged.
     */
    fun accept(context: Context?) {
        context?.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE)?.edit()
            ?.putBoolean(GOUtils.getPrivacyAcceptedKey(), true)?.apply()
    }
}
