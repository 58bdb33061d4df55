/*
 * Places a standard-size AdMob banner into a container layout and starts loading it, in one call
 * on the AdMobBanner singleton.
 */
package com.evlevex.files.utilz.ads.adshelper.allAds

import android.app.Activity
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.evlevex.files.utilz.ads.adshelper.core.AdsHelper

object AdMobBanner {
    /**
     * Puts a banner with AdsHelper.adMobBannerId into the given layout and loads it.
     */
    fun showAdMobBanner(activity: Activity, relativeLayout: RelativeLayout) {
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(AdsHelper.adMobBannerId)
        // Clears the container first, so calling this again replaces the previous banner instead
        // of adding a second one.
        relativeLayout.removeAllViews()
        relativeLayout.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
