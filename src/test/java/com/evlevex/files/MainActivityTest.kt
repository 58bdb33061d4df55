/*
 * Robolectric checks of the main screen, its navigation drawer, the rate-us dialog and the
 * privacy-policy page. MainActivity sets its toolbar as the action bar and hosts the home fragment
 * in a NavHostFragment; creating it also makes the restore folders. Each drawer item is driven
 * through pick. pick opens the drawer, fires the item through the menu, draws frames until the
 * drawer has closed and returns the intent the item started. The privacy case calls the WebView's
 * chrome and view clients by hand to reach its progress and error paths.
 */
package com.evlevex.files

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import com.evlevex.files.ui.getFilesdeepactivity.GetFilesDeepActivity
import com.evlevex.files.ui.mainactivity.MainActivity
import com.evlevex.files.ui.privacyPolicyActivity.privacyPolicy
import com.evlevex.files.ui.viewdeletedimages.ViewFilesDeletedActivity
import com.evlevex.files.utilz.common.ExternalUtilFunctions
import com.evlevex.files.utilz.dialog.RateUsDialog
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Builds, starts and resumes a fresh MainActivity.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Opens the drawer, picks an item, checks the drawer closed and returns what the item started. */
    private fun pick(activity: MainActivity, item: Int): Intent? {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        // openDrawer without animation needs a laid-out drawer, so a layout is requested and the
        // looper run before the open state is checked.
        drawer.requestLayout()
        idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // performIdentifierAction runs the item's selection listener as a tap would.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        // The drawer slides shut as frames are drawn: draw them, as the host would.
        val frame = Canvas(Bitmap.createBitmap(drawer.width, drawer.height, Bitmap.Config.ARGB_8888))
        // Sixty frames 16 ms apart give about 960 ms of clock for the closing slide to finish.
        repeat(60) {
            idleFor(16)
            activity.window.decorView.draw(frame)
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        return nextStarted()
    }

    @Test
    fun homeShowsInTheNavHostAndTheDrawerItemsActAndClose() {
        // pinStorage comes first so the folders MainActivity creates land under the pinned
        // storage.
        pinStorage()
        val activity = main()
        // The toolbar serves as the action bar, so both report the same title.
        assertEquals(activity.findViewById<Toolbar>(R.id.toolbar_main).title, activity.supportActionBar!!.title)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_frag_home_page) as NavHostFragment
        // HomeFragment, the graph's start destination, is the host's primary navigation fragment.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        assertTrue(File(ExternalUtilFunctions.dirPath).isDirectory)
        assertTrue(File(ExternalUtilFunctions.dirPathAudio).isDirectory)

        // More apps opens the developer's store page through ACTION_VIEW.
        val moreApps = pick(activity, R.id.nav_more_apps)!!
        assertEquals(Intent.ACTION_VIEW, moreApps.action)
        assertEquals("https://play.google.com/store/apps/dev?id=com.evlevex.files", moreApps.data.toString())
        val privacy = pick(activity, R.id.nav_privacy)!!
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("http://app-maker.example/privacy.html", privacy.data.toString())
        // Share wraps an ACTION_SEND plain-text intent in a chooser, and the recommendation
        // travels in EXTRA_TEXT.
        val share = pick(activity, R.id.nav_share)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        @Suppress("DEPRECATION")
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Let me recommend you this application"))
        pick(activity, R.id.nav_rate_us)
        // Rate us starts nothing; it shows RateUsDialog under a fixed fragment tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RateUsDialogFragment") is RateUsDialog)
    }

    @Test
    fun homePageOpensTheScanAndTheRestoredFiles() {
        val activity = main()
        activity.findViewById<Button>(R.id.btn_scan).performClick()
        assertEquals(GetFilesDeepActivity::class.java.name, nextStarted()!!.component!!.className)
        activity.findViewById<Button>(R.id.btn_restored_files).performClick()
        assertEquals(ViewFilesDeletedActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun rateUsOpensTheStorePageOrIsDismissed() {
        val activity = main()
        fun rateUs(): AlertDialog {
            pick(activity, R.id.nav_rate_us)
            // The fragment's dialog is an AlertDialog, which gives access to its buttons.
            val dialog = (activity.supportFragmentManager.findFragmentByTag("RateUsDialogFragment") as RateUsDialog).dialog as AlertDialog
            assertTrue(dialog.isShowing)
            return dialog
        }
        val rated = rateUs()
        // The positive button opens the app's store details page and dismisses the dialog.
        rated.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idle lets the posted dismissal and activity start run.
        idle()
        val store = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.evlevex.files", store.data.toString())
        assertFalse(rated.isShowing)
        val later = rateUs()
        // The negative button only dismisses the dialog, so nothing is started.
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(later.isShowing)
        assertNull(nextStarted())
    }

    @Test
    fun privacyPageLoadsThePolicyClosesItsProgressAt100AndToastsErrors() {
        val activity = Robolectric.buildActivity(privacyPolicy::class.java).setup().get()
        // The page's content view is a bare WebView, the first child of android.R.id.content.
        val web = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://policy.example/privacy-policy/", shadowOf(web).lastLoadedUrl)
        // A ProgressDialog covers the load; it must survive progress 60 and close at 100.
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        shadowOf(web).webChromeClient.onProgressChanged(web, 60)
        assertTrue(progress.isShowing)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        assertFalse(progress.isShowing)
        @Suppress("DEPRECATION")
        shadowOf(web).webViewClient.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://policy.example/privacy-policy/")
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast())
    }
}
