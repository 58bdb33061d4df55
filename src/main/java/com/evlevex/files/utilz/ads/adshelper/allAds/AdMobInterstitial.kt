/*
 * Requests an interstitial with AdsHelper.adMobInterstitialId and stores the result in
 * AdsHelper.adMobInterstitialAd through the load callback, which the Mobile Ads SDK calls after
 * loadAdMobAd has returned.
 */
package com.evlevex.files.utilz.ads.adshelper.allAds

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.evlevex.files.utilz.ads.adshelper.core.AdsHelper

object AdMobInterstitial {
    /**
     * Log tag shared by both callbacks.
     */
    val TAG = "admob"

    /**
     * Loads the shared interstitial and keeps it in AdsHelper.adMobInterstitialAd until a screen
     * shows it.
     */
    fun loadAdMobAd(activity: Activity) {
        InterstitialAd.load(activity, AdsHelper.adMobInterstitialId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A failed load clears any earlier ad, so code that reads
                // AdsHelper.adMobInterstitialAd sees null rather than an older ad.
                AdsHelper.adMobInterstitialAd = null
                Log.e(TAG, "Interstitial: " + loadAdError.message)
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                AdsHelper.adMobInterstitialAd = interstitialAd
                Log.e(TAG, "Interstitial: Loaded")
            }
        })
    }
}
