/*
 * Robolectric checks of the deep scan and the listings it opens. GetFilesDeepActivity runs the
 * scan through its view model. The scan fills the static found lists in AppConstant and sets
 * isFinished to 1, after which the activity shows a two-column grid with a count per kind. Tapping
 * a category starts ListingFilesActivity with a "type" extra, and the listing's rows follow the
 * order of those static lists. One case holds the scan's off-main-thread LiveData posts behind
 * latches so it can rotate the activity mid-scan.
 */
package com.evlevex.files

import android.app.Activity
import android.content.Intent
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevex.files.data.constant.AppConstant
import com.evlevex.files.ui.getFilesdeepactivity.GetFilesDeepActivity
import com.evlevex.files.ui.listingfilesactivity.ListingFilesActivity
import com.evlevex.files.ui.viewfile.ViewFilesActivity
import com.evlevex.files.utilz.ads.adshelper.core.AdsHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    /** Runs the deep scan as the home page starts it, until the grid shows. */
    private fun scan(): GetFilesDeepActivity {
        val activity = Robolectric.buildActivity(GetFilesDeepActivity::class.java).setup().get()
        // isFinished reaches 1 when the scan work ends, but the grid comes up later, so the clock
        // is advanced a further 1600 ms.
        idleUntil { activity.viewModel.isFinished.value == 1 }
        idleFor(1600)
        return activity
    }

    private fun grid(activity: GetFilesDeepActivity) = activity.findViewById<RecyclerView>(R.id.rv_live)

    /** Taps a category of the grid and starts the listing it asks for. */
    private fun open(scan: GetFilesDeepActivity, position: Int): ListingFilesActivity {
        // The click must start ListingFilesActivity, and the listing is built from that same
        // intent, so it sees the extras the grid set.
        row(grid(scan), position).performClick()
        val intent = nextStarted()!!
        assertEquals(ListingFilesActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ListingFilesActivity::class.java, intent).setup().get()
    }

    private fun title(activity: android.app.Activity) = activity.findViewById<TextView>(R.id.tv_toolbar_title).text.toString()

    private fun list(listing: ListingFilesActivity) = listing.findViewById<RecyclerView>(R.id.rv_list)

    @Test
    fun deepScanShowsTheCategoryGridWithTheTrueCountOfEachAndOpensEachListing() {
        val root = pinStorage()
        png(root, "DCIM/Camera/a.jpg")
        png(root, "Pictures/b.png")
        write(root, "Movies/c.mp4")
        write(root, "Music/d.mp3")
        write(root, "Documents/e.pdf")
        // A .nomedia file under a dot folder feeds the hidden category.
        write(root, ".hidden/.nomedia")
        // A stale entry from an earlier scan must not be counted, so the scan empties the lists
        // before filling them.
        AppConstant.foundImages.add(File(root, "from-an-earlier-scan.jpg"))
        val activity = scan()

        assertEquals("Scanning Completed", title(activity))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.anim_lottie).visibility)
        // Five is two photos, one video, one audio and one document; the hidden file is not part
        // of the total.
        assertEquals("5 " + app.getString(R.string.files_found), activity.findViewById<TextView>(R.id.tv_scan_file_count).text.toString())
        val grid = grid(activity)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        val shown = (0 until grid.adapter!!.itemCount).map {
            val row = row(grid, it)
            row.findViewById<TextView>(R.id.name).text.toString() to row.findViewById<TextView>(R.id.tv_count).text.toString()
        }
        // Categories come in a fixed order of photos, video, audio, document and hidden, each
        // showing its own count.
        assertEquals(listOf(R.string.photos to "2", R.string.video to "1", R.string.audio to "1", R.string.document to "1", R.string.hidden_files to "1")
            .map { app.getString(it.first) to it.second }, shown)

        // Each position carries its own type extra, in the same order as the grid.
        for ((position, type) in listOf("images", "video", "audio", "document", "hidden_files").withIndex()) {
            row(grid, position).performClick()
            assertEquals(type, nextStarted()!!.getStringExtra("type"))
        }
    }

    @Test
    fun scanRulesPerType() {
        val root = pinStorage()
        // The names include upper-case, dotless, unusual and trailing-dot cases.
        for (name in listOf("a.jpg", "b.webp", "layout.xml", "UPPER.JPG", "c.3gp", "d.mkv", "mp4clip", "e.mov", "f.ogg", "g.PDF",
                "h.docx", "i.zip", ".nomedia", "j.crypt14", "k.dat", "l.url", "m.acc", "trailing.")) write(root, "files/$name")
        // A PNG body with no extension is still found as an image by its content.
        png(root, "files/thumbnail0")
        scan()
        fun names(list: List<File>) = list.map { it.name }.sorted()
        // layout.xml lands in both images and documents, while UPPER.JPG and g.PDF appear in no
        // list: matching is case-sensitive, and a file can belong to several kinds.
        assertEquals(listOf("a.jpg", "b.webp", "layout.xml", "thumbnail0"), names(AppConstant.foundImages))
        // 3gp and mkv count as both video and audio, and mp4clip is a video because the test is a
        // substring match without a dot.
        assertEquals(listOf("c.3gp", "d.mkv", "e.mov", "mp4clip"), names(AppConstant.foundVideos))
        assertEquals(listOf("c.3gp", "d.mkv", "f.ogg"), names(AppConstant.foundAudios))
        assertEquals(listOf("h.docx", "i.zip", "layout.xml"), names(AppConstant.foundDocuments))
        // The hidden list takes the dot file, the listed extensions and a name ending in a bare
        // dot.
        assertEquals(listOf(".nomedia", "j.crypt14", "k.dat", "l.url", "m.acc", "trailing."), names(AppConstant.foundHideFile))
    }

    @Test
    fun aCategoryOpensItsListingWhenTheLoadedAdFailsToShow() {
        val activity = scan()
        // The fake interstitial keeps the callback the helper installs and, when shown, reports a
        // failure at once.
        AdsHelper.adMobInterstitialAd = object : InterstitialAd() {
            private var callback: FullScreenContentCallback? = null
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
            override fun show(activity: Activity) { callback!!.onAdFailedToShowFullScreenContent(AdError(0, "not shown")) }
        }
        // Position 3 is documents; despite the failed show, the listing still starts with that
        // type.
        row(grid(activity), 3).performClick()
        assertEquals("document", nextStarted()!!.getStringExtra("type"))
    }

    @Test
    fun rotatingDuringOrAfterTheScanLeavesOneScanAndNoStaleCompletion() {
        val root = pinStorage()
        png(root, "DCIM/a.png")
        write(root, "Music/b.mp3")
        // reached signals that a scan thread got to its first post; gates holds one latch per scan
        // for those posts to wait on.
        val reached = CountDownLatch(1)
        val gates = mutableListOf(CountDownLatch(1))
        // Holds each scan at its first progress post, which it makes off the main thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            val plain = DefaultTaskExecutor()
            override fun executeOnDiskIO(runnable: Runnable) = plain.executeOnDiskIO(runnable)
            override fun isMainThread() = plain.isMainThread
            override fun postToMainThread(runnable: Runnable) {
                // The last gate is read when the post arrives, so a scan started after a new gate
                // is added waits on that gate; the 20-second limit keeps a stuck thread from
                // hanging the run.
                if (!isMainThread) { reached.countDown(); gates.last().await(20, TimeUnit.SECONDS) }
                plain.postToMainThread(runnable)
            }
        })
        try {
            val controller = Robolectric.buildActivity(GetFilesDeepActivity::class.java).setup()
            assertTrue(reached.await(20, TimeUnit.SECONDS))
            // Recreating while the scan is held must leave a single scan whose result reaches the
            // new activity.
            controller.recreate()
            gates.last().countDown()
            idleUntil { controller.get().viewModel.isFinished.value == 1 }
            // A real-time sleep lets the released background thread run on before the main looper
            // is advanced.
            Thread.sleep(300)
            idleFor(1600)
            assertEquals("Scanning Completed", title(controller.get()))
            // One image and one audio file, not two of each, so the results were not gathered
            // twice.
            assertEquals(listOf(1, 0, 1, 0, 0), listOf(AppConstant.foundImages, AppConstant.foundVideos, AppConstant.foundAudios,
                AppConstant.foundDocuments, AppConstant.foundHideFile).map { it.size })
            assertEquals(5, grid(controller.get()).adapter!!.itemCount)

            // A fresh gate holds any scan the next recreation starts.
            gates.add(CountDownLatch(1))
            controller.recreate()
            idleFor(1600)
            // After a recreation the start title shows again instead of the earlier completion.
            assertEquals("Start Scanning", title(controller.get()))
            gates.last().countDown()
            idleUntil { controller.get().viewModel.isFinished.value == 1 }
        } finally {
            // Releasing every gate and removing the delegate keeps blocked threads and the custom
            // executor from reaching other cases.
            gates.forEach { it.countDown() }
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
    }

    @Test
    fun listingShowsEveryFileOfItsTypeAndOpensIt() {
        val root = pinStorage()
        val picture = png(root, "DCIM/a.png")
        png(root, "DCIM/b.png")
        val song = write(root, "Music/song.mp3")
        val scan = scan()

        val images = open(scan, 0)
        assertEquals("Images", title(images))
        assertEquals(View.GONE, images.findViewById<View>(R.id.tv_no_found).visibility)
        assertEquals(2, list(images).adapter!!.itemCount)
        // Rows follow AppConstant.foundImages, so the file's index there locates its row.
        row(list(images), AppConstant.foundImages.indexOf(picture)).performClick()
        val view = nextStarted()!!
        assertEquals(ViewFilesActivity::class.java.name, view.component!!.className)
        // The file path travels in the "type" extra and its kind in "ext".
        assertEquals(picture.absolutePath, view.getStringExtra("type"))
        assertEquals("image", view.getStringExtra("ext"))

        val audio = open(scan, 2)
        assertEquals("Audio", title(audio))
        // Audio rows skip ViewFilesActivity and hand the file to an external viewer through a
        // content URI typed audio/x-wav.
        row(list(audio), 0).performClick()
        val player = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, player.action)
        assertEquals("audio/x-wav", player.type)
        assertEquals("content://com.evlevex.files.provider/external_files/Music/${song.name}", player.data.toString())

        val documents = open(scan, 3)
        assertEquals("Document", title(documents))
        // With no documents, the empty label shows and the list has no rows.
        assertEquals(View.VISIBLE, documents.findViewById<View>(R.id.tv_no_found).visibility)
        assertEquals(0, list(documents).adapter!!.itemCount)
    }

    @Test
    fun fileDeletedBroadcastRebuildsTheListWithoutThatFileAndVideosStillPlay() {
        val root = pinStorage()
        write(root, "Movies/gone.mp4")
        val kept = write(root, "Movies/kept.mp4")
        val videos = open(scan(), 1)
        assertEquals(2, list(videos).adapter!!.itemCount)
        // The broadcast names a file and its type, and the listing rebuilds without that file
        // while keeping its title.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("file deleted").putExtra("name", "gone.mp4").putExtra("type", "video"))
        idle()
        assertEquals("Videos", title(videos))
        assertEquals(1, list(videos).adapter!!.itemCount)
        // Videos open in ViewFilesActivity with ext set to video.
        row(list(videos), 0).performClick()
        val view = nextStarted()!!
        assertEquals(kept.absolutePath, view.getStringExtra("type"))
        assertEquals("video", view.getStringExtra("ext"))
    }
}
