/*
 * Robolectric checks of the launcher screen and its media-permission flow. SplashScreenActivity is
 * the manifest's launcher and runs full screen. On create it requests the three READ_MEDIA
 * permissions, or, when a rationale is due, shows a dialog whose Allow opens the app's settings
 * page. The Start button appears once loading ends and opens MainActivity only when all three are
 * granted; otherwise it asks again. After a denial, the rationale flag decides between no further
 * action and the settings dialog.
 */
package com.evlevex.files

import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evlevex.files.ui.mainactivity.MainActivity
import com.evlevex.files.ui.splashscreenactivity.SplashScreenActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    /**
     * The three media permissions, in the order the activity requests them.
     */
    private val media = arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO)

    /** Starts the launcher activity of the manifest with its launch Intent. */
    private fun launch(): SplashScreenActivity {
        // The launch intent comes from the manifest's launcher entry, so this also checks which
        // activity that entry names.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
    }

    private fun startButton(activity: SplashScreenActivity): TextView {
        val start = activity.findViewById<TextView>(R.id.tv_start)
        // Start becomes visible only after a delay, so the looper runs until it shows.
        idleUntil { start.visibility == View.VISIBLE }
        return start
    }

    @Test
    fun splashAsksForMediaShowsStartAndOpensMainWhenAllAreGranted() {
        val activity = launch()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertArrayEquals(media, shadowOf(activity).lastRequestedPermission.requestedPermissions)
        val start = startButton(activity)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_loading).visibility)
        shadowOf(app).grantPermissions(*media)
        start.performClick()
        // Exactly one activity starts, and it is MainActivity.
        assertEquals(listOf(MainActivity::class.java.name), startedClasses())
    }

    @Test
    fun startWithAPermissionMissingAsksAgainAndStaysPut() {
        val activity = launch()
        val start = startButton(activity)
        val first = shadowOf(activity).lastRequestedPermission
        // Audio is left ungranted.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        start.performClick()
        // A new request object means Start asked again, and it asks for all three, not just the
        // missing one.
        assertNotSame(first, shadowOf(activity).lastRequestedPermission)
        assertArrayEquals(media, shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertEquals(emptyList<String>(), startedClasses())
    }

    @Test
    fun afterADenialTheDialogsAllowOpensTheAppSettings() {
        // With a rationale due for video, launch shows the dialog and makes no request.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_MEDIA_VIDEO, true)
        val activity = launch()
        assertNull(shadowOf(activity).lastRequestedPermission)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.pemission_msg), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(app.getString(R.string.deny), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        assertEquals(app.getString(R.string.allow), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Other intents may start first, so started intents are read until the settings one; first
        // throws if none comes.
        val settings = generateSequence { nextStarted() }.first { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals("package:com.evlevex.files", settings.data.toString())
    }

    @Test
    fun aDenialWithDontAskAgainLeadsStartToTheSettingsDialog() {
        val activity = launch()
        val denied = IntArray(media.size) { PackageManager.PERMISSION_DENIED }
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_MEDIA_IMAGES, true)
        // A denial while a rationale is still due shows no dialog.
        activity.onRequestPermissionsResult(1001, media, denied)
        assertNull(ShadowDialog.getLatestDialog())

        // A false rationale after a denial means the user chose not to be asked again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_MEDIA_IMAGES, false)
        startButton(activity).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        // Denying the request Start made now shows the settings dialog, and nothing is started.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.pemission_msg), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(emptyList<String>(), startedClasses())
    }
}
