/*
 * Robolectric checks of the application object and the helpers it feeds. They cover start-up,
 * which must initialise the Facebook and Firebase SDKs, leave both remote-config ad flags off and
 * copy the AdMob unit ids from string resources into AdsHelper. Start-up must also make the app
 * follow the resumed activity. Further cases drive each AdsHelper entry point in an environment
 * where no ad can be shown and require the screen flow to go on anyway. The remaining cases cover
 * the full-screen loading overlay and the foreground recovery service.
 */
package com.evlevex.files

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.evlevex.files.data.constant.AppConstant
import com.evlevex.files.ui.LoadingClass
import com.evlevex.files.ui.listingfilesactivity.ListingFilesActivity
import com.evlevex.files.ui.mainactivity.MainActivity
import com.evlevex.files.utilz.ads.adshelper.adView.NativeAdCustomView
import com.evlevex.files.utilz.ads.adshelper.core.AdsHelper
import com.evlevex.files.utilz.remote_config.RemoteConfigManager
import com.evlevex.files.utilz.remote_config.RemoteConfigValues
import com.evlevex.files.utilz.services.RecoveryService
import com.facebook.FacebookSdk
import com.google.android.gms.ads.AdView
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun appStartsItsSdksHandsTheAdIdsOnAndFollowsActivities() {
        // The application object the manifest declares must be an App.
        assertTrue(app is App)
        assertTrue(FacebookSdk.isInitialized())
        assertNotNull(FirebaseApp.getInstance())
        // Data-class equality compares the whole value, so every field not named here must also
        // hold its default.
        assertEquals(RemoteConfigValues(interstitialAdStatus = false, appopenAdStatus = false), RemoteConfigManager.remoteConfigValues)
        // AdsHelper must hold each unit id exactly as its string resource gives it once start-up
        // is done.
        assertEquals(app.getString(R.string.AdMob_id_banner), AdsHelper.adMobBannerId)
        assertEquals(app.getString(R.string.AdMob_id_native), AdsHelper.adMobNativeId)
        assertEquals(app.getString(R.string.AdMob_id_interstitial), AdsHelper.adMobInterstitialId)
        assertEquals(app.getString(R.string.admob_id_app_open), AdsHelper.adMobAppOpenId)

        val activity = Robolectric.buildActivity(ListingFilesActivity::class.java).setup().get()
        // currentActivity is private, so reflection reads it; after setup() resumes the listing
        // activity, the app must hold that very instance.
        val current = App::class.java.getDeclaredField("currentActivity").apply { isAccessible = true }
        assertSame(activity, current.get(app))
    }

    @Test
    fun everyAdCallReachesTheAdSdkAndTheScreenGoesOnWithoutAnAd() {
        val activity = Robolectric.buildActivity(ListingFilesActivity::class.java).setup().get()
        // Both flags are switched on so the interstitial and app-open calls run with ads enabled.
        RemoteConfigManager.remoteConfigValues = RemoteConfigValues(interstitialAdStatus = true, appopenAdStatus = true)

        val banner = activity.findViewById<RelativeLayout>(R.id.banner_ad)
        AdsHelper.showAdMobBanner(activity, banner, true)
        // The banner call adds an AdView as the container's first child even though no ad can load
        // here.
        assertTrue(banner.getChildAt(0) is AdView)

        // The native view starts GONE, and the final assertion requires the native call to leave
        // it hidden.
        val native = NativeAdCustomView(activity, null).apply { visibility = View.GONE }
        AdsHelper.showAdMobNativeAd(activity, native)

        val next = Intent(activity, MainActivity::class.java)
        AdsHelper.showInterstitialAd(activity, next)
        // With no interstitial loaded, the call starts the given intent itself, so the user still
        // reaches MainActivity.
        assertEquals(next.component, nextStarted()!!.component)

        // The overlay is raised first so the app-open failure callback has something to dismiss.
        LoadingClass.displayLoadingWithText(activity, "Loading ad", false)
        AdsHelper.showAppOpenAdIfAvailable(activity)
        idle()
        // The app-open load failed: its callback took the loading screen down.
        assertFalse(LoadingClass.dialog!!.isShowing)
        // Nothing in this flow fills the static interstitial slot.
        assertNull(AdsHelper.adMobInterstitialAd)
        assertEquals(View.GONE, native.visibility)
    }

    @Test
    fun loadingOverlayShowsItsTextFullScreenThenHides() {
        val activity = Robolectric.buildActivity(ListingFilesActivity::class.java).setup().get()
        // LoadingClass keeps the dialog in a static field, which lets the test reach the same
        // instance hideLoading dismisses.
        LoadingClass.displayLoadingWithText(activity, "Restoring", false)
        val dialog = LoadingClass.dialog!!
        assertTrue(dialog.isShowing)
        assertEquals("Restoring", dialog.findViewById<TextView>(R.id.text).text.toString())
        // A MATCH_PARENT width means the overlay window spans the whole screen width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.window!!.attributes.width)
        LoadingClass.hideLoading()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun recoveryServiceIsDeclaredAndStarts() {
        val intent = Intent(app, RecoveryService::class.java)
        // resolveService returns null for a service the manifest does not declare.
        assertNotNull(app.packageManager.resolveService(intent, 0))
        val service = Robolectric.buildService(RecoveryService::class.java, intent).create().startCommand(0, 1).get()
        // startCommand runs onStartCommand, after which the service must be in the foreground
        // under the app's notification id and channel; it refuses binding by returning null.
        assertNull(service.onBind(intent))
        assertEquals(AppConstant.Notification_ID, shadowOf(service).lastForegroundNotificationId)
        assertEquals(AppConstant.Notification_CHANNEL_ID, shadowOf(service).lastForegroundNotification.channelId)
    }
}
