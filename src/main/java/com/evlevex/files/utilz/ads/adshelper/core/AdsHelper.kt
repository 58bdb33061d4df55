/*
 * Holds shared AdMob state for the app: unit ids, one cached interstitial, one cached app-open ad,
 * and flags telling which full-screen ad is on screen. The Builder writes the ids into this
 * object's fields and with() initializes the SDK, so it has to run before anything reads
 * adMobAppOpenId. Interstitials follow a show-then-navigate path: a cached ad is shown and the
 * target intent starts when it closes or fails, otherwise navigation is immediate and a load
 * begins. App-open ads are loaded on demand and shown only when no interstitial or app-open ad is
 * on screen. interstitialShowing is what links the two flows.
 */
package com.evlevex.files.utilz.ads.adshelper.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.evlevex.files.ui.LoadingClass
import com.evlevex.files.utilz.ads.adshelper.adView.NativeAdCustomView
import com.evlevex.files.utilz.ads.adshelper.allAds.AdMobBanner
import com.evlevex.files.utilz.ads.adshelper.allAds.AdMobInterstitial
import com.evlevex.files.utilz.ads.adshelper.allAds.AdMobNativeView
import com.evlevex.files.utilz.remote_config.RemoteConfigManager
import kotlin.jvm.JvmStatic

object AdsHelper {

    val TAG = "admob"
    /**
     * Non-null only when an interstitial is ready to show; this object itself only ever clears it,
     * never assigns a loaded ad.
     */
    var adMobInterstitialAd: InterstitialAd? = null

    private var appOpenAd: AppOpenAd? = null
    /**
     * Blocks a second AppOpenAd.load while one is in flight; both load callbacks reset it.
     */
    private var isLoadingAd = false
    var isShowingAppOpen = false
    /**
     * Set by the interstitial callbacks so showAppOpenAdIfAvailable will not put an app-open ad
     * over an interstitial.
     */
    var interstitialShowing = false

    private val isAdMobAppOpenAvailable: Boolean
        get() = appOpenAd != null

    /**
     * These are lateinit, so reading an id before its Builder setter runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adMobBannerId: String
    lateinit var adMobNativeId: String
    lateinit var adMobInterstitialId: String
    lateinit var adMobAppOpenId: String

    /**
     * The setters write straight into the AdsHelper fields rather than the Builder, and build()
     * returns that same singleton, so the last values set apply to every caller.
     */
    data class Builder(var context: Context) {
        fun adMobAppOpenId(id: String): Builder {
            adMobAppOpenId = id
            return this
        }

        fun adMobBannerId(id: String): Builder {
            adMobBannerId = id
            return this
        }

        fun adMobInterstitialId(id: String): Builder {
            adMobInterstitialId = id
            return this
        }


        fun adMobNativeId(id: String): Builder {
            adMobNativeId = id
            return this
        }


        fun with(context: Context): Builder {
            this.context = context
            MobileAds.initialize(context)
            return this
        }

        fun build(): AdsHelper {
            return AdsHelper
        }
    }

    @JvmStatic
    fun loadAdMobInterstitial(activity: Activity) {
        // Skip when an ad is already cached, so at most one interstitial is held at a time.
        if (adMobInterstitialAd != null) {
            return
        }
        // Honors the remote on/off switch; the !! throws if remote config values have not been set
        // yet.
        if(!RemoteConfigManager.remoteConfigValues!!.interstitialAdStatus){
            return
        }

         AdMobInterstitial.loadAdMobAd(activity)

       
    }


    @JvmStatic
    fun  showAdMobBanner(activity: Activity , rLayout : RelativeLayout , status : Boolean){
        if(status){
            AdMobBanner.showAdMobBanner(activity , rLayout)
        }
    }
    @JvmStatic
    fun  showAdMobNativeAd(context: Activity , frameLayout: NativeAdCustomView){
        AdMobNativeView.showNativeAd(context, frameLayout= frameLayout)
    }



    @JvmStatic
    fun  showInterstitialAd(activity: Activity, intent: Intent){

            // With a cached ad, navigation waits for the ad's callback; without one, the user
            // moves on at once and a load starts for next time.
            if (adMobInterstitialAd != null) {
                adMobInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        // Navigation happens only after the ad closes; then the slot is cleared
                        // and refilled by a fresh load.
                        activity.startActivity(intent)
                        adMobInterstitialAd = null
                        loadAdMobInterstitial(activity)

                        interstitialShowing = false
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        // A show failure still navigates but starts no new load.
                        activity.startActivity(intent)
                        adMobInterstitialAd = null
                        interstitialShowing = false
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        interstitialShowing = true
                    }
                }
                adMobInterstitialAd!!.show(activity)
                // Cleared right after show() so a second call during display cannot reuse this ad;
                // the callbacks still fire because they are attached to the ad object.
                adMobInterstitialAd = null
            } else {
                loadAdMobInterstitial(activity)
                activity.startActivity(intent)
            }

    }

    fun loadAdMobAppOpen(context: Activity ) {
        // Example: with a load in flight (isLoadingAd true) or an ad already cached, the call
        // stops here, so repeated calls do not stack requests.
        if (isLoadingAd || isAdMobAppOpenAvailable) {
            Log.d(TAG, "loadAdMobAppOpen: already loaded or false status or is loading")
        }else{
            if(RemoteConfigManager.remoteConfigValues!!.appopenAdStatus) {
                isLoadingAd = true
                val request = AdRequest.Builder().build()
                AppOpenAd.load(
                    context,
                    adMobAppOpenId,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            Log.d(TAG, "app open ad loaded.")
                            appOpenAd = ad
                            isLoadingAd = false
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.d(TAG, "app open ad onAdFailedToLoad: ")
                            isLoadingAd = false
                            appOpenAd = null
                            // Failure also calls LoadingClass.hideLoading(), the same call made
                            // when a shown app-open ad closes or fails.
                            LoadingClass

                                .hideLoading()
                        }

                    })
            } else {
                Log.d(TAG, "loadAdMobAppOpen: already loaded or false status or is loading")
            }
        }
    }

    fun showAppOpenAdIfAvailable(activity: Activity) {

         // The showing checks come first, so a cached ad is never shown over another full-screen
         // ad; a load begins only when nothing is showing and no ad is cached.
         if (isShowingAppOpen || interstitialShowing) {
            Log.d(TAG, "The app open ad is already showing.")
        } else if (!isAdMobAppOpenAvailable) {
            Log.d(TAG, "The app open ad is not ready yet.")
            loadAdMobAppOpen(activity)
        } else {
            if (appOpenAd != null) {
                appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d(TAG, "AppOpenAd dismissed fullscreen content.")
                        appOpenAd = null
                        isShowingAppOpen = false
                        LoadingClass
                            .hideLoading()
                        // After dismissal the next app-open ad is requested; the failure path
                        // below does not reload.
                        loadAdMobAppOpen(activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.d(TAG,  adError.message)
                        appOpenAd = null
                        isShowingAppOpen = false

                        LoadingClass
                            .hideLoading()

                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(TAG, "AppOpenAd showed fullscreen content.")
                        isShowingAppOpen = true
                    }
                }
            }
            // show() returns before display; isShowingAppOpen becomes true only in
            // onAdShowedFullScreenContent.
            appOpenAd?.show(activity)
        }
    }
}
