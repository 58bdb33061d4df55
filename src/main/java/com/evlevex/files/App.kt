/*
 * Initialises third-party SDKs, Firebase, remote config and the ad helper when the process starts,
 * then shows an app-open ad each time the app comes back to the foreground. The class registers
 * itself twice. As an activity lifecycle callback, onActivityStarted records the most recently
 * started activity. As a process lifecycle observer, its ON_START handler reads that activity to
 * decide whether to show the ad and to host it.
 */
package com.evlevex.files

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.evlevex.files.utilz.ads.adshelper.core.AdsHelper
import com.evlevex.files.utilz.remote_config.RemoteConfigUtils
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() , LifecycleObserver, Application.ActivityLifecycleCallbacks {

    val TAG = "ApplicationTag"
    /**
     * Lateinit: onActivityStarted must set it before onMoveToForeground reads it, or the read
     * throws.
     */
    private lateinit var currentActivity: Activity

    override fun onCreate() {
        super.onCreate()
        FacebookSdk.sdkInitialize(this)
        AppsFlyerLib.getInstance()
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        FirebaseApp.initializeApp(this)
        RemoteConfigUtils.init()
        // An empty builder installs a VM policy with no checks enabled.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Forces the light theme whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        setAds()
    }

    private  fun setAds(){
        val context = applicationContext
        // Ad unit IDs for banner, native, interstitial and app-open ads are read from string
        // resources and handed to the helper.
        AdsHelper.Builder(context)
            .with(applicationContext)
            .adMobBannerId(applicationContext.getString(R.string.AdMob_id_banner))
            .adMobNativeId(applicationContext.getString(R.string.AdMob_id_native))
            .adMobInterstitialId(applicationContext.getString(R.string.AdMob_id_interstitial))
            .adMobAppOpenId(applicationContext.getString(R.string.admob_id_app_open))
            .build()
    }

    // Shows the app-open ad whenever the app returns to the foreground, except on the splash screen
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Log.d("onMoveToForeground", ": ${currentActivity.localClassName}")
        // localClassName is relative to the app package, so this matches the splash activity and
        // skips the ad while it is in front.
        if (currentActivity.localClassName != "ui.splashscreenactivity.SplashScreenActivity"){
            showAppOpenAd()
        }
    } private  fun showAppOpenAd(){
        AdsHelper.showAppOpenAdIfAvailable(currentActivity)

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }


}
