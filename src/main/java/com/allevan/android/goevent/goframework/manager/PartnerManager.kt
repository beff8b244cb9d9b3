package com.allevan.android.goevent.goframework.manager

import com.allevan.android.goevent.derivation.Config_Android

/**
 * Tells which streaming service, if any, is the festival's partner (Config_Android.Project.PARTNER).
 */
class PartnerManager private constructor(private val partner: String) {

    val isDeezerPartner: Boolean
        get() = partner == "deezer"

    val isSpotifyPartner: Boolean
        get() = partner == "spotify"

    companion object {
        private val instance = PartnerManager(Config_Android.Project.PARTNER)

        fun getInstance(): PartnerManager = instance
    }
}
