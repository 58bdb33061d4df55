/*
 * Walks a directory tree, sorts matching files into the shared AppConstant category lists, and
 * reports progress through the activity's view model. extensionMatchFromFile tests image, video,
 * audio and document in that order, so the first test that matches sets the category. clearData
 * resets the lists before a scan, and scanningCompleted swaps the scan views for the results list.
 */
package com.evlevex.files.utilz

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.evlevex.files.R
import com.evlevex.files.data.constant.AppConstant
import com.evlevex.files.ui.getFilesdeepactivity.GetFilesDeepActivity

import java.io.File
import java.io.FileInputStream
import java.util.LinkedList

/**
 * Assigns new empty lists instead of clearing the old ones, so any adapter or arrayList still
 * holding a previous list keeps its entries.
 */
fun clearData() {

    AppConstant.foundImages = LinkedList()
    AppConstant.foundVideos = LinkedList()
    AppConstant.foundAudios = LinkedList()
    AppConstant.foundDocuments = LinkedList()
    AppConstant.foundHideFile= LinkedList()
    AppConstant.totalFoundFiles = LinkedList()
}

/**
 * Recurses depth-first into each subdirectory; listFiles returns null for an unreadable path or a
 * non-directory, which ends that branch.
 */
suspend fun GetFilesDeepActivity.startDeepScan(dir: File) {
    val files = dir.listFiles() ?: return
    if (files.isEmpty()) {
        return
    }
    for (i in files.indices) {
        if (files[i].isDirectory) {
           startDeepScan(files[i])
        } else {
            val name = files[i].name
            // Only image-style suffixes pass this filter, and isPhoto accepts the same suffixes,
            // so matches normally go to foundImages. A name such as a.mp4.jpg fails the suffix
            // test, and if it does not decode as an image, it counts as video.
            if (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png") ||
                name.endsWith(".slt") || name.endsWith(".slm")
            ) {
                // Determine file type and add to respective list
               val extension = extensionMatchFromFile(files[i])
                when (extension) {
                    "image" -> {
                        AppConstant.foundImages.add(files[i])
                    }
                    "video" -> {
                        AppConstant.foundVideos.add(files[i])

                    }
                    "audio" -> {
                        AppConstant.foundAudios.add(files[i])
                    }
                    "document" -> {
                        AppConstant.foundDocuments.add(files[i])


                    }
                }

            }
            // Posts 1 for every regular file visited, whether or not it matched a category.
            viewModel.dataCollected.postValue(1)

        }
    }
}


fun extensionMatchFromFile(file: File): String {
    val name = file.name
    val path = file.absolutePath
    return when {
        isPhoto(name, path) -> "image"
        // A .3gp name reaches isVideo before isAudio, so unless it decodes as an image it is filed
        // as video.
        isVideo(name) -> "video"
        isAudio(name) -> "audio"
        isDocument(name) -> "document"
        else -> ""
    }
}
fun isImageFile(file: File?): Boolean {
    return try {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // inJustDecodeBounds reads only the header, and outMimeType stays null for an unrecognized
        // format; use closes the stream, and a missing or null file throws and gives false.
        FileInputStream(file).use { inputStream -> BitmapFactory.decodeStream(inputStream, null, options) }
        options.outMimeType != null
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        false
    }
}
/**
 * && binds tighter than ||, so the header decode runs only when the suffix test fails, for example
 * on photo.bmp or on a .jpg name that contains .mp4.
 */
fun isPhoto(name: String, path: String): Boolean = ((name.endsWith(".jpeg")||name.endsWith(".jpg")||
        name.endsWith(".png")||name.endsWith(".slt")||name.endsWith(".slm"))&&!name.contains(".mp4")||isImageFile(File(path)))

fun isVideo(name: String): Boolean =
    (name.contains("mp4") || name.endsWith(".3gp") || name.endsWith(".wmv") || name.endsWith(".mov"))

fun isAudio(name: String): Boolean =
    (name.endsWith(".mp3")||name.endsWith(".wav")||name.endsWith(".aac")||
            name.endsWith(".oog")||name.endsWith(".m4a")||name.endsWith(".3gp")
            ||name.endsWith(".amr")||name.endsWith(".flac")||
            name.endsWith(".ogg")||name.endsWith(".mkv"))


private fun isDocument(name: String): Boolean = (name.endsWith(".doc") || name.endsWith(".docx") ||
        name.endsWith(".pdf") || name.endsWith(".xslm") || name.endsWith(".ppt") || name.endsWith(".pptx") || name.endsWith(
    ".txt") || name.endsWith(".xlsx"))


fun GetFilesDeepActivity.scanningCompleted() {
    // Posting to the main looper lets this be called from any thread, and the view changes happen
    // 1500 ms later.
    Handler(Looper.getMainLooper()).postDelayed({
        findViewById<LottieAnimationView>(R.id.anim_lottie).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.rv_live).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_scan_file_count).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_toolbar_title).text = "Scanning Completed"
    }, 1500)
}
