package com.evlevex.files.utilz.remote_config

/**
 * The ad flags read from Firebase Remote Config.
 */
data class RemoteConfigValues(
    val interstitialAdStatus: Boolean,
    val appopenAdStatus: Boolean
)

/**
 * Holds the latest remote config values; RemoteConfigUtils.init fills it.
 */
object RemoteConfigManager {
    var remoteConfigValues: RemoteConfigValues? = null
}
