/*
 * Robolectric checks of the static file helpers: size formatting, date and size filters, sorting,
 * the restore and save copies, kind classification, hidden-name mangling and opening a file in an
 * external viewer. Files are written under the storage root pinStorage returns. Restores go to the
 * folders ExternalUtilFunctions names, which createDirectory must make before any copy. Ages are
 * set through setLastModified relative to now, so the filters are checked against the real clock.
 * Where a rule has an edge, such as an exact size, a missing file, a duplicate or an existing
 * target, a case pins which side of it the code falls on.
 */
package com.evlevex.files

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.evlevex.files.ui.listingfilesactivity.ListingFilesActivity
import com.evlevex.files.utilz.common.ExternalUtilFunctions
import com.evlevex.files.utilz.common.Utils
import com.evlevex.files.utilz.common.observer.SaveFileFun
import com.evlevex.files.utilz.getColors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.evlevex.files.utilz.extensionMatchFromFile as scanKindOf

@RunWith(RobolectricTestRunner::class)
class FileHelpersTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Any resumed activity serves as the Context and toast host that the copy and open helpers
     * need.
     */
    private fun activity(): Activity = Robolectric.buildActivity(ListingFilesActivity::class.java).setup().get()

    @Test
    fun fileHelpersComputeTheirResultsFromTheirInput() {
        val root = pinStorage()
        val f = ExternalUtilFunctions
        assertEquals("gz", f.getExtension("/x/backup.tar.gz"))
        // 1536 / 1024 = 1.5, printed with one decimal and the KB unit.
        assertEquals("1.5 KB", f.fileSize(1536))
        val fresh = write(root, "fresh.jpg", ByteArray(2048))
        val old = write(root, "old.jpg").apply { setLastModified(System.currentTimeMillis() - 3 * day) }
        // The three-day-old file falls outside the last day but inside the last week.
        assertEquals(listOf(fresh), f.lastDayFilter(arrayListOf(fresh, old)))
        assertEquals(listOf(fresh, old), f.lastWeekFilter(arrayListOf(fresh, old)))
        // The threshold string counts KB: "1" means 1024 bytes, which the 2048-byte file exceeds.
        assertEquals(listOf(fresh), f.listMoreThan100Kb(arrayListOf(fresh, old), "1"))
        val list = arrayListOf(old, fresh)
        // Both sorts work in place on the list passed in and must give opposite orders for these
        // two files.
        f.sortInAscending(list)
        assertEquals(listOf(fresh, old), list)
        f.sortInDescending(list)
        assertEquals(listOf(old, fresh), list)

        val activity = activity()
        // createDirectory must run before the copies, since they write into dirPath and
        // dirPathAudio.
        f.createDirectory()
        val restored = File(f.dirPath, "fresh.jpg")
        f.restoreAllFiles(fresh, restored, activity)
        assertArrayEquals(fresh.readBytes(), restored.readBytes())
        val audio = File(f.dirPathAudio, "fresh.jpg")
        f.saveAudioFile(fresh, audio, activity)
        assertArrayEquals(fresh.readBytes(), audio.readBytes())
        // saveFile writes to the external files dir plus folder plus name, here saved/copy.jpg.
        SaveFileFun.saveFile(fresh.toURI(), "copy.jpg", "saved", app)
        assertArrayEquals(fresh.readBytes(), File(app.getExternalFilesDir(null), "saved/copy.jpg").readBytes())

        assertEquals("image", Utils.extensionMatchFromFile(fresh))
        // The aliased top-level extensionMatchFromFile is a separate function from the one in
        // Utils, and it too classes a PDF as document.
        assertEquals("document", scanKindOf(write(root, "notes.pdf")))
        // Each slash becomes "_recovery_" and the dot becomes "_": /sdcard/a.jpg gives _recovery_
        // + sdcard + _recovery_ + a + _ + jpg.
        assertEquals("_recovery_sdcard_recovery_a_jpg", Utils.replaceWithHiddenExtensions("/sdcard/a.jpg"))
        assertEquals(Color.parseColor("#43A047"), (activity as ListingFilesActivity).getColors(activity, 7))
    }

    @Test
    fun fileSizeUnits() {
        val f = ExternalUtilFunctions
        // Values below 1024 stay in whole bytes with no decimal.
        assertEquals("1023 B", f.fileSize(1023))
        assertEquals("1.0 KB", f.fileSize(1024))
        assertEquals("1.0 MB", f.fileSize(1024L * 1024))
        // 1024³ × 5 / 2 = 2,684,354,560 bytes; dividing by 1024 three times gives 2.5, so each
        // unit step is a further factor of 1024.
        assertEquals("2.5 GB", f.fileSize(1024L * 1024 * 1024 * 5 / 2))
    }

    @Test
    fun dateAndSizeFiltersKeepTheBoundaries() {
        val root = pinStorage()
        val f = ExternalUtilFunctions
        val now = System.currentTimeMillis()
        // Ages of two, six and eight days straddle the one-day and seven-day windows.
        val twoDays = write(root, "a").apply { setLastModified(now - 2 * day) }
        val sixDays = write(root, "b").apply { setLastModified(now - 6 * day) }
        val eightDays = write(root, "c").apply { setLastModified(now - 8 * day) }
        // java.io.File reports lastModified 0 for a missing file, which is the epoch, so both
        // filters drop it.
        val missing = File(root, "gone")
        // Even at two days old the file is outside the last-day window, so the result is empty.
        assertEquals(emptyList<File>(), f.lastDayFilter(arrayListOf(twoDays, missing)))
        assertEquals(listOf(twoDays, sixDays), f.lastWeekFilter(arrayListOf(twoDays, sixDays, eightDays, missing)))
        val exactly = write(root, "d", ByteArray(100 * 1024))
        val above = write(root, "e", ByteArray(100 * 1024 + 1))
        // The comparison is strict: 102,400 bytes (exactly 100 × 1024) is dropped and 102,401 is
        // kept.
        assertEquals(listOf(above), f.listMoreThan100Kb(arrayListOf(exactly, above), "100"))
    }

    @Test
    fun kindClassificationFollowsItsOrder() {
        val root = pinStorage()
        // The scan puts 3gp and mkv in both the video and the audio lists, so the single answer
        // here depends on which kind is checked first: 3gp resolves to video, mkv to audio.
        assertEquals("video", Utils.extensionMatchFromFile(write(root, "clip.3gp")))
        assertEquals("audio", Utils.extensionMatchFromFile(write(root, "film.mkv")))
        // The name has no dot yet counts as video, so the extension test is a substring match on
        // the name.
        assertEquals("video", Utils.extensionMatchFromFile(write(root, "mp4notes")))
        // A PNG body named .txt is reported as image, so decoded content wins over the extension;
        // the same name without image content is a document.
        assertEquals("image", Utils.extensionMatchFromFile(png(root, "picture.txt")))
        assertEquals("document", Utils.extensionMatchFromFile(write(root, "plain.txt")))
        // Matching is case-sensitive: an upper-case MP3 matches no kind and yields the empty
        // string.
        assertEquals("", Utils.extensionMatchFromFile(write(root, "SONG.MP3")))
        assertEquals("video", scanKindOf(write(root, "scan.3gp")))
    }

    @Test
    fun extensionMatchReportsEachFileOnce() {
        val root = pinStorage()
        val photo = write(root, "a.jpg")
        val song = write(root, "b.mp3")
        val doc = write(root, "c.pdf")
        // extensionMatch answers true for a recognised image, audio or document name and false for
        // an unknown extension.
        assertTrue(Utils.extensionMatch("a.jpg", false, photo))
        assertTrue(Utils.extensionMatch("b.mp3", false, song))
        assertTrue(Utils.extensionMatch("c.pdf", false, doc))
        assertFalse(Utils.extensionMatch("d.xyz", false, write(root, "d.xyz")))
        // totalFoundFiles is a shared static list; once a file is in it, extensionMatch answers
        // false whatever the boolean argument, so each file is reported once.
        com.evlevex.files.data.constant.AppConstant.totalFoundFiles.addAll(listOf(photo, song, doc))
        try {
            assertFalse(Utils.extensionMatch("a.jpg", false, photo))
            assertFalse(Utils.extensionMatch("b.mp3", true, song))
            assertFalse(Utils.extensionMatch("c.pdf", true, doc))
        } finally {
            // Clearing in finally keeps these entries from leaking into other cases that use the
            // same static list.
            com.evlevex.files.data.constant.AppConstant.totalFoundFiles.clear()
        }
    }

    @Test
    fun restoreNeverOverwritesAndToastsForAMissingSource() {
        val root = pinStorage()
        val f = ExternalUtilFunctions
        val activity = activity()
        f.createDirectory()
        // The file already at the target holds different bytes from the source.
        val target = write(File(f.dirPath), "kept.jpg", "restored before".toByteArray())
        // An existing target still counts as success, but its content is left untouched and no
        // toast appears.
        assertTrue(f.restoreAllFiles(write(root, "kept.jpg", "new".toByteArray()), target, activity))
        assertEquals("restored before", target.readText())
        assertNull(ShadowToast.getTextOfLatestToast())
        // A missing source returns false, shows the restoring_failed toast and leaves no target
        // file behind.
        assertFalse(f.restoreAllFiles(File(root, "gone.jpg"), File(f.dirPath, "gone.jpg"), activity))
        assertEquals(app.getString(R.string.restoring_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(File(f.dirPath, "gone.jpg").exists())
    }

    @Test
    fun audioCopyAndSaveFileOverwriteAndSaveReportsAFailure() {
        val root = pinStorage()
        val f = ExternalUtilFunctions
        f.createDirectory()
        val source = write(root, "short.mp3", "new".toByteArray())
        // The old copy is longer than the new source, so only a write that replaces the whole file
        // leaves exactly "new".
        val audio = write(File(f.dirPathAudio), "short.mp3", "a much longer old copy".toByteArray())
        f.saveAudioFile(source, audio, activity())
        assertEquals("new", audio.readText())
        val saved = write(app.getExternalFilesDir(null)!!, "music/short.mp3", "a much longer old copy".toByteArray())
        // saveFile also overwrites an existing file under music/ and reports success.
        assertTrue(SaveFileFun.saveFile(source.toURI(), "short.mp3", "music", app))
        assertEquals("new", saved.readText())
        // A missing source makes saveFile return false without creating the target.
        assertFalse(SaveFileFun.saveFile(File(root, "gone.mp3").toURI(), "gone.mp3", "music", app))
        assertFalse(File(app.getExternalFilesDir(null), "music/gone.mp3").exists())
    }

    @Test
    fun openAnyFilePicksTheMimeTypeAndAProviderUri() {
        val root = pinStorage()
        val activity = activity()
        // Each name is written under Download/ in the pinned storage, and the intent the helper
        // starts is returned.
        fun open(name: String): Intent {
            ExternalUtilFunctions.openAnyFile(activity, write(root, "Download/$name"))
            return nextStarted()!!
        }
        for ((name, mime) in listOf(
            "a.docx" to "application/msword", "b.pdf" to "application/pdf", "c.pptx" to "application/vnd.ms-powerpoint",
            "d.xlsx" to "application/vnd.ms-excel", "e.zip" to "application/zip", "n.rar" to "application/x-rar-compressed", "f.rtf" to "application/rtf",
            "g.mp3" to "audio/x-wav", "h.3gp" to "audio/x-wav", "i.gif" to "image/gif", "j.jpg" to "image/jpeg",
            "k.txt" to "text/plain", "l.mp4" to "video/*", "m.bin" to "*/*"
        )) {
            val intent = open(name)
            assertEquals(name, mime, intent.type)
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // The URI comes from the app's content provider, with the path below the storage root
            // placed after the external_files segment.
            assertEquals("content://com.evlevex.files.provider/external_files/Download/$name", intent.data.toString())
            // The read grant lets the receiving viewer open the content URI.
            assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        }
        // A path outside the provider's roots gets no URI, so nothing starts and the toast shows
        // instead.
        ExternalUtilFunctions.openAnyFile(activity, File("/outside/storage.pdf"))
        assertNull(nextStarted())
        assertEquals("Default viewer not working", ShadowToast.getTextOfLatestToast())
        // Resetting clears the earlier toast, so the next assertion sees a fresh one.
        ShadowToast.reset()
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, as
        // on a device without a viewer; the helper must catch that and show the same toast.
        shadowOf(app).checkActivities(true)
        ExternalUtilFunctions.openAnyFile(activity, write(root, "Download/no-viewer.txt"))
        assertEquals("Default viewer not working", ShadowToast.getTextOfLatestToast())
    }
}
