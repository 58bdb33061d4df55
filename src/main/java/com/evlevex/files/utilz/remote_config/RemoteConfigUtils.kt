package com.evlevex.files.utilz.remote_config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

object RemoteConfigUtils {
    /**
     * Reads the flags at once, so RemoteConfigManager.remoteConfigValues is never null after this,
     * and again when the fetch completes, whether it succeeded or not.
     */
    fun init() {
        val remoteConfig = Firebase.remoteConfig
        readValues(remoteConfig)
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            readValues(remoteConfig)
        }
    }

    private fun readValues(remoteConfig: FirebaseRemoteConfig) {
        RemoteConfigManager.remoteConfigValues = RemoteConfigValues(
            interstitialAdStatus = remoteConfig.getBoolean("InterstitialAd"),
            appopenAdStatus = remoteConfig.getBoolean("AppOpenAd")
        )
    }
}
