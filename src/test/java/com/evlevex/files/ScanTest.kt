package com.evlevex.files

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevex.files.data.constant.AppConstant
import com.evlevex.files.ui.getFilesdeepactivity.GetFilesDeepActivity
import com.evlevex.files.ui.listingfilesactivity.ListingFilesActivity
import com.evlevex.files.ui.viewfile.ViewFilesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    /** Runs the deep scan as the home page starts it, until the grid shows. */
    private fun scan(): GetFilesDeepActivity {
        val activity = Robolectric.buildActivity(GetFilesDeepActivity::class.java).setup().get()
        idleUntil { activity.viewModel.isFinished.value == 1 }
        idleFor(1600)
        return activity
    }

    private fun grid(activity: GetFilesDeepActivity) = activity.findViewById<RecyclerView>(R.id.rv_live)

    /** Taps a category of the grid and starts the listing it asks for. */
    private fun open(scan: GetFilesDeepActivity, position: Int): ListingFilesActivity {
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
        write(root, ".hidden/.nomedia")
        AppConstant.foundImages.add(File(root, "from-an-earlier-scan.jpg"))
        val activity = scan()

        assertEquals("Scanning Completed", title(activity))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.anim_lottie).visibility)
        assertEquals("5 " + app.getString(R.string.files_found), activity.findViewById<TextView>(R.id.tv_scan_file_count).text.toString())
        val grid = grid(activity)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        val shown = (0 until grid.adapter!!.itemCount).map {
            val row = row(grid, it)
            row.findViewById<TextView>(R.id.name).text.toString() to row.findViewById<TextView>(R.id.tv_count).text.toString()
        }
        assertEquals(listOf(R.string.photos to "2", R.string.video to "1", R.string.audio to "1", R.string.document to "1", R.string.hidden_files to "1")
            .map { app.getString(it.first) to it.second }, shown)

        for ((position, type) in listOf("images", "video", "audio", "document", "hidden_files").withIndex()) {
            row(grid, position).performClick()
            assertEquals(type, nextStarted()!!.getStringExtra("type"))
        }
    }

    @Test
    fun scanRulesPerType() {
        val root = pinStorage()
        for (name in listOf("a.jpg", "b.webp", "layout.xml", "UPPER.JPG", "c.3gp", "d.mkv", "mp4clip", "e.mov", "f.ogg", "g.PDF",
                "h.docx", "i.zip", ".nomedia", "j.crypt14", "k.dat", "l.url", "m.acc", "trailing.")) write(root, "files/$name")
        scan()
        fun names(list: List<File>) = list.map { it.name }.sorted()
        assertEquals(listOf("a.jpg", "b.webp", "layout.xml"), names(AppConstant.foundImages))
        assertEquals(listOf("c.3gp", "d.mkv", "e.mov", "mp4clip"), names(AppConstant.foundVideos))
        assertEquals(listOf("c.3gp", "d.mkv", "f.ogg"), names(AppConstant.foundAudios))
        assertEquals(listOf("h.docx", "i.zip", "layout.xml"), names(AppConstant.foundDocuments))
        assertEquals(listOf(".nomedia", "j.crypt14", "k.dat", "l.url", "m.acc", "trailing."), names(AppConstant.foundHideFile))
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
        row(list(images), AppConstant.foundImages.indexOf(picture)).performClick()
        val view = nextStarted()!!
        assertEquals(ViewFilesActivity::class.java.name, view.component!!.className)
        assertEquals(picture.absolutePath, view.getStringExtra("type"))
        assertEquals("image", view.getStringExtra("ext"))

        val audio = open(scan, 2)
        assertEquals("Audio", title(audio))
        row(list(audio), 0).performClick()
        val player = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, player.action)
        assertEquals("audio/x-wav", player.type)
        assertEquals("content://com.evlevex.files.provider/external_files/Music/${song.name}", player.data.toString())

        val documents = open(scan, 3)
        assertEquals("Document", title(documents))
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
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("file deleted").putExtra("name", "gone.mp4").putExtra("type", "video"))
        idle()
        assertEquals("Videos", title(videos))
        assertEquals(1, list(videos).adapter!!.itemCount)
        row(list(videos), 0).performClick()
        val view = nextStarted()!!
        assertEquals(kept.absolutePath, view.getStringExtra("type"))
        assertEquals("video", view.getStringExtra("ext"))
    }
}
