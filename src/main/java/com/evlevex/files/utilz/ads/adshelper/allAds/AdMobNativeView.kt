/*
 * Requests one native ad from AdMob, using the native unit id from the app's string resources.
 * When an ad arrives, it makes the given NativeAdCustomView visible and hands the ad to it. The
 * SDK is initialized on every call before the loader is built. A failed load only logs, so the
 * view keeps whatever visibility it had before.
 */
package com.evlevex.files.utilz.ads.adshelper.allAds

import android.app.Activity
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.evlevex.files.R
import com.evlevex.files.utilz.ads.adshelper.adView.NativeAdCustomView

object AdMobNativeView {
    val TAG = "admob"
    fun showNativeAd(context: Activity, frameLayout: NativeAdCustomView) {
       
        MobileAds.initialize(context)

        val adLoader = AdLoader.Builder(context, context.getString(R.string.AdMob_id_native))
            .forNativeAd { nativeAdView  ->
                frameLayout.visibility = View.VISIBLE
                frameLayout.setNativeAd(nativeAdView)

                Log.d(TAG, "showNativeAd: loaded")

            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "onAdFailedToLoad: ")
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build()).build()
        // Loading is asynchronous: the forNativeAd block runs later, and only if an ad is
        // returned.
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
