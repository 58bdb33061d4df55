/*
 * Drives the file viewer, the restored-image viewer and the restored-files list under Robolectric
 * with native graphics, each test first emptying storage through pinStorage. Activities are built
 * from intents that carry the extras the app expects. The tests then press buttons, answer the
 * confirm dialog and run the main looper so posted work lands before files, toasts, snackbars,
 * broadcasts and started activities are checked. A restore copies only after
 * ExternalUtilFunctions.createDirectory has run; the failed-restore test relies on skipping that
 * call first.
 */
package com.evlevex.files

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevex.files.ui.viewdeletedimages.ViewFilesDeletedActivity
import com.evlevex.files.ui.viewfile.ViewFilesActivity
import com.evlevex.files.ui.viewrestore.ViewRestoreFileActivity
import com.evlevex.files.utilz.common.ExternalUtilFunctions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Real image decoding (native graphics): the app tells images from other files by decoding them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewFilesTest {
    /** ViewFilesActivity as a listing starts it. */
    private fun view(file: File, ext: String): ViewFilesActivity = Robolectric.buildActivity(
        ViewFilesActivity::class.java,
        Intent(app, ViewFilesActivity::class.java).putExtra("type", file.absolutePath).putExtra("ext", ext)
    ).setup().get()

    /**
     * The dialog must already be showing when the click returns, since getLatestDialog is read
     * straight after it.
     */
    private fun answerYes(button: View) {
        button.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnYes).performClick()
    }

    @Test
    fun restoreCopiesIntoDataRecoveryAndItsSnackbarOpensTheImage() {
        val root = pinStorage()
        ExternalUtilFunctions.createDirectory()
        val photo = png(root, "DCIM/Camera/photo.png")
        val activity = view(photo, "image")
        // The PNG is 16 by 8, so a width of twice the height means the real image is decoded and
        // shown; the ratio survives any density scaling, where exact sizes might not.
        idleUntil { activity.binding.ivShowImage.drawable?.intrinsicWidth == 2 * activity.binding.ivShowImage.drawable!!.intrinsicHeight }
        answerYes(activity.binding.ivRestore)
        // The restored file must be a byte-for-byte copy, named as the source, in the recovery
        // folder.
        assertArrayEquals(photo.readBytes(), File(ExternalUtilFunctions.dirPath, "photo.png").readBytes())
        // The snackbar is looked up only after the looper has run posted work.
        idle()
        val snackbarAction = activity.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
        assertEquals("View", snackbarAction.text.toString())
        snackbarAction.performClick()
        val restored = nextStarted()!!
        assertEquals(ViewRestoreFileActivity::class.java.name, restored.component!!.className)
        assertNotNull(restored.getStringExtra("imagePath"))
    }

    @Test
    fun videoPlaysAndDeleteRemovesTheFileTellsTheListsAndCloses() {
        val root = pinStorage()
        val video = write(root, "Movies/clip.mp4")
        val activity = view(video, "video")
        assertEquals(View.VISIBLE, activity.binding.videoView.visibility)
        assertEquals(View.GONE, activity.binding.ivShowImage.visibility)
        assertEquals(Uri.fromFile(video).toString(), shadowOf(activity.binding.videoView).videoURIString)
        assertTrue(activity.binding.videoView.isPlaying)

        // The receiver is registered before the delete so the "file deleted" broadcast cannot be
        // missed.
        val told = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { told.add(intent) }
        }, IntentFilter("file deleted"))
        answerYes(activity.binding.ivDelete)
        assertFalse(video.exists())
        // The media scanner is told about the removed path so galleries drop it.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE && it.data == Uri.fromFile(video) })
        // Advances 600 ms of looper time so delayed work, such as the local broadcast, runs before
        // it is checked.
        idleFor(600)
        assertEquals(listOf("clip.mp4" to "video"), told.map { it.getStringExtra("name") to it.getStringExtra("type") })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedRestoreSaysSoAndARestoredVideoOpensThroughTheProvider() {
        val root = pinStorage()
        val video = write(root, "Movies/clip.mp4")
        val activity = view(video, "video")
        fun snackbarAction() = activity.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
        // No createDirectory has run yet, so this restore fails: a toast, no snackbar and no copy.
        answerYes(activity.binding.ivRestore)
        idle()
        assertEquals(app.getString(R.string.restoring_failed), ShadowToast.getTextOfLatestToast())
        assertNull(snackbarAction())
        assertFalse(File(ExternalUtilFunctions.dirPath, "clip.mp4").exists())

        ExternalUtilFunctions.createDirectory()
        answerYes(activity.binding.ivRestore)
        idle()
        snackbarAction().performClick()
        val player = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, player.action)
        assertEquals("video/mp4", player.type)
        // The provider URI keeps the file's path below the storage root, here Movies/clip.mp4
        // under external_files.
        assertEquals("content://com.evlevex.files.provider/external_files/Movies/clip.mp4", player.data.toString())
        // The player is granted read access, because it opens the file through the content URI.
        assertTrue(player.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun restoredImageShowsOrToastsWhenItCannot() {
        val root = pinStorage()
        fun open(path: String?): ImageView {
            val intent = Intent(app, ViewRestoreFileActivity::class.java)
            if (path != null) intent.putExtra("imagePath", path)
            return Robolectric.buildActivity(ViewRestoreFileActivity::class.java, intent).setup().get().findViewById(R.id.imageview_full)
        }
        assertEquals(16, open(png(root, "DCIM/DataRecovery/a.png").absolutePath).drawable.intrinsicWidth)
        assertNull(ShadowToast.getTextOfLatestToast())
        // write stores the path's own text, so this .png cannot be decoded: no drawable and the
        // error toast.
        assertNull(open(write(root, "DCIM/DataRecovery/notes.png").absolutePath).drawable)
        assertEquals("Unable to open image!", ShadowToast.getTextOfLatestToast())
        // Reset clears the last toast, so the next check cannot pass on the previous message.
        ShadowToast.reset()
        // A path with no file behind it gets the same toast as an undecodable file.
        assertNull(open(File(root, "DCIM/DataRecovery/gone.png").absolutePath).drawable)
        assertEquals("Unable to open image!", ShadowToast.getTextOfLatestToast())
        open(null)
        assertEquals("No image path provided!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun restoredFilesListShowsDataRecoveryOrNoData() {
        pinStorage()
        ExternalUtilFunctions.createDirectory()
        fun open(): ViewFilesDeletedActivity {
            val activity = Robolectric.buildActivity(ViewFilesDeletedActivity::class.java).setup().get()
            idle()
            return activity
        }
        // With the recovery folder created but empty, the no-data text shows and the list is
        // hidden.
        val empty = open()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tv_no_data).visibility)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.rv_list_recovery_items).visibility)

        val recovery = File(ExternalUtilFunctions.dirPath)
        png(recovery, "a.png")
        png(recovery, "b.png")
        // A new activity is opened because the list must show the two files added after the first
        // one.
        val full = open()
        assertEquals(View.GONE, full.findViewById<View>(R.id.tv_no_data).visibility)
        val list = full.findViewById<RecyclerView>(R.id.rv_list_recovery_items)
        assertEquals(2, list.adapter!!.itemCount)
        // row lays the list out at 1080 by 1920 so that a holder exists for position 1.
        assertNotNull(row(list, 1).findViewById<ImageView>(R.id.iv_image_icon))
    }
}
