/*
 * Manages the two public output folders of a recovery feature, one under DCIM and one under Music,
 * and the files placed in them. It lists what is stored there, filters files by modification age
 * or size, sorts them by path, formats byte counts and opens a file in an external viewer through
 * a FileProvider content URI. The copy methods never create parent folders, so createDirectory has
 * to succeed first for targets inside dirPath or dirPathAudio to be written. dirPath is shared by
 * createDirectory and getRestoredData.
 */
package com.evlevex.files.utilz.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import com.evlevex.files.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import java.util.LinkedList

object ExternalUtilFunctions {

/**
 * File.extension is the text after the last dot of the name, or empty when there is none:
 * "/a/b.tar.gz" gives "gz".
 */
@JvmStatic
fun getExtension(path: String): String {
    val file = File(path)
    return file.extension
}

/**
 * Both paths are built once, when the object is first initialised, and are not checked to exist.
 */
@JvmStatic
val dirPath = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/DataRecovery")
val dirPathAudio =
    (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath + "/DataRecoveryAudio")



 /**
  * Each folder is handled separately and mkdirs also creates missing parents. A failure is only
  * logged and nothing is thrown.
  */
 fun createDirectory(){

    val file = File(dirPath)
    val fileAudio = File(dirPathAudio)

    // isDirectory is also false when a regular file holds this path. mkdirs then fails and only
    // the log records it.
    if (!file.isDirectory) {


        if (file.mkdirs()) {
            // Directory created successfully
            Log.e("isMediaCreated", "Directory created Successfully-------------------")
        } else {
            // Directory could not be created
            Log.e("isMediaCreated", "Directory not created -------------------")
        }
    } else {
        Log.e("isMediaCreated", "Already Created")
    }

    if (!fileAudio.isDirectory) {

        if (fileAudio.mkdirs()) {
            // Directory created successfully
            Log.e("isMediaCreated", "Directory Audio created Successfully-------------------")
        } else {
            // Directory could not be created
            Log.e("isMediaCreated", "Directory Audio not created -------------------")
        }
    } else {
        Log.e("isMediaCreated", "Already Audio directory Created")
    }
}

/**
 * Recurses depth-first over the whole view tree, so every descendant gets the same state, not just
 * direct children.
 */
fun enableClicks(view: View, enabled: Boolean){
    view.isEnabled = enabled
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val child: View = view.getChildAt(i)
            enableClicks(child, enabled)
        }
    }

}

/**
 * z is the index of the highest set bit divided by 10, which picks the power of 1024. For 1536,
 * the highest bit is 10, so z=1 and 1536/1024 prints "1.5 KB". Index 0 of the unit string is never
 * reached because of the early return. String.format uses the default locale, so the decimal
 * separator can be a comma.
 */
fun fileSize(v: Long): String {
    if (v < 1024) return "$v B"
    val z = (63 - java.lang.Long.numberOfLeadingZeros(v)) / 10
    return String.format("%.1f %sB", v.toDouble() / (1L shl z * 10), " KMGTPE"[z])
}


/**
 * Lists only direct children of dirPath, in whatever order listFiles gives. listFiles returns null
 * when the folder is missing or unreadable, which yields an empty list.
 */
fun getRestoredData(): LinkedList<File> {
    val files: LinkedList<File> = LinkedList<File>()
    val f = File("$dirPath/")
    val file = f.listFiles()
    if (file != null) {
        val names =
            arrayOfNulls<String>(file.size)

        file.mapIndexed { i, it ->
            names[i] = it?.name

            files.add(it)
        }

    }
    return files
}

/**
 * The cutoff is now minus one calendar day in the default time zone, and files modified at or
 * after it are kept in input order. lastModified is 0 for a missing file, so such files drop out.
 */
fun lastDayFilter(list:ArrayList<File>):ArrayList<File>{
    val newList = ArrayList<File>()
    val selectedDate = Calendar.getInstance()
    selectedDate.add(Calendar.DAY_OF_YEAR, -1)
    val selectedDateTimeInMillis = selectedDate.time

    for (i in list){
        if (i.lastModified() >= selectedDateTimeInMillis.time){
            newList.add(i)
        }
    }

    return newList
}


/**
 * Same rule as lastDayFilter with a seven-day cutoff.
 */
fun lastWeekFilter(list:ArrayList<File>):ArrayList<File>{
    val newList = ArrayList<File>()
    val selectedDate = Calendar.getInstance()
    selectedDate.add(Calendar.DAY_OF_YEAR, -7)
    val selectedDateTimeInMillis = selectedDate.time

    for (i in list){
        if (i.lastModified() >= selectedDateTimeInMillis.time){
            newList.add(i)
        }
    }

    return newList
}


/**
 * File compares by its path string, so this sorts in place by path, not by date or size.
 */
fun sortInAscending(arrayList: ArrayList<File>){
    arrayList.sort()
}

fun sortInDescending(arrayList: ArrayList<File>){
    arrayList.sortDescending()
}

/**
 * Keeps files strictly larger than sizeInKb × 1024 bytes, so "100" keeps files over 102400 bytes.
 * toInt throws NumberFormatException for non-numeric text.
 */
fun listMoreThan100Kb(arrayList:ArrayList<File>, sizeInKb:String):ArrayList<File>{


    var arrayLists= ArrayList<File>()
    arrayList
    .listIterator().forEach {
     if (it.length() > (sizeInKb.toInt()*1024)){
     arrayLists.add(it)
 }
    }
    Log.e("checkSize",arrayLists.size.toString())
    return arrayLists
}

/**
 * The MIME type comes from the first branch whose substring appears anywhere in the full path.
 * "a.docx" matches ".doc" and gets msword, and "clip.3gp" hits the audio branch before the video
 * one.
 */
fun openAnyFile(context: Context,url:File) {


    try {
        val outPutFile = url
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths, and the
        // first catch handles that.
        val outPutUri: Uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", outPutFile)

        val intentView = Intent(Intent.ACTION_VIEW)
        intentView.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // This flag lets the receiving app read the content URI.
        intentView.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val path = url.toString()

        if (path.contains(".doc") || path.contains(".docx")
            ) {
            // Word document
            intentView.setDataAndType(outPutUri, "application/msword")

        } else if (path.contains(".pdf")) {
            // PDF file
            intentView.setDataAndType(outPutUri, "application/pdf")
        } else if (path.contains(".ppt") || path.contains(".pptx")) {
            // Powerpoint file
            intentView.setDataAndType(outPutUri, "application/vnd.ms-powerpoint")
        } else if (path.contains(".xls") || path.contains(".xlsx")) {
            // Excel file
            intentView.setDataAndType(outPutUri, "application/vnd.ms-excel")
        } else if (path.contains(".zip")) {
            // ZIP archive
            intentView.setDataAndType(outPutUri, "application/zip")
        } else if (path.contains(".rar")) {
            // RAR archive
            intentView.setDataAndType(outPutUri, "application/x-rar-compressed")
        } else if (path.contains(".rtf")) {
            // RTF file
            intentView.setDataAndType(outPutUri, "application/rtf")
        } else if (path.contains(".wav") || path.contains(".mp3") || path.contains(".aac") ||
            path.contains(".oog") || path.contains(".m4a") || path.contains(".3gp") ||
            path.contains(".amr") || path.contains(".flac") || path.contains(".ogg") ||
            path.contains(".mkv")
        ) {
            // Audio files
            intentView.setDataAndType(outPutUri, "audio/x-wav")
        } else if (path.contains(".gif")) {
            // GIF file
            intentView.setDataAndType(outPutUri, "image/gif")
        } else if (path.contains(".jpg") || path.contains(".jpeg") || path.contains(".png")) {
            // Image files
            intentView.setDataAndType(outPutUri, "image/jpeg")
        } else if (path.contains(".txt")) {
            // Text file
            intentView.setDataAndType(outPutUri, "text/plain")
        } else if (path.contains(".3gp") || path.contains(".mpg") ||
            path.contains(".mpeg") || path.contains(".mpe") || path.contains(".mp4") || path.contains(
                ".avi"
            )
        ) {
            // Video files
            intentView.setDataAndType(outPutUri, "video/*")
        } else {
            // Unknown extension: any app may handle it
            intentView.setDataAndType(outPutUri, "*/*")
        }

        // startActivity throws ActivityNotFoundException when no installed app accepts the chosen
        // type.
        context.startActivity(intentView)

    } catch (e: IllegalArgumentException) {
        Toast.makeText(context, "Default viewer not working", Toast.LENGTH_LONG).show()
    } catch (e: ActivityNotFoundException) {
        // No installed app handles this MIME type.
        Toast.makeText(context, "Default viewer not working", Toast.LENGTH_LONG).show()
    }


}



/**
 * Process-wide and starts true. restoreAllFiles clears it after its first successful copy.
 */
@JvmStatic
var firstTime = true

/**
 * Copies source to target only when the target does not exist yet. An existing target is left
 * untouched and still counts as success.
 */
fun restoreAllFiles(
    sourceLocation: File,
    targetLocation: File,
    context: Activity
): Boolean {

    if (sourceLocation.exists()) {

        try {

            if (targetLocation.exists()) {

            } else {

                // use closes both streams even when an exception is thrown, and the copy runs in 1
                // KB chunks.
                FileInputStream(sourceLocation).use { `in` ->
                FileOutputStream(targetLocation).use { out ->

                // Copy the bits from input stream to output stream
                val buf = ByteArray(1024)
                var len: Int
                // read returns -1 at end of stream, and the loop stops on any result that is not
                // positive.
                while (`in`.read(buf).also { len = it } > 0) {
                    out.write(buf, 0, len)
                }
                }
                }

                // Asks the media scanner to index the new file, with no MIME types and no
                // callback, so the file shows up in media apps. The call does not wait for the
                // scan.
                MediaScannerConnection.scanFile(
                    context, arrayOf(targetLocation.toString()),
                    null, null
                )

                if (firstTime){

                    firstTime = false

                }



            }
        } catch (e: java.lang.Exception) {
            // Any exception from opening, copying or scanning lands here, and the method reports
            // failure.
            Log.d("restoreAllFilesTAG", " " + e.message)
            // A failed copy leaves no partial file behind, and the user is told.
            targetLocation.delete()
            Toast.makeText(context, context.getString(R.string.restoring_failed), Toast.LENGTH_LONG).show()
            return false
        }
    } else {

        // A missing source shows a message to the user.
        Toast.makeText(context, context.getString(R.string.restoring_failed), Toast.LENGTH_LONG).show()
        return false
    }
    // True when the target holds a copy, including one restored before.
    return true
}


/**
 * Unlike restoreAllFiles, this overwrites an existing target and does no media scan. Exceptions,
 * such as FileNotFoundException for a missing source, pass to the caller.
 */
fun saveAudioFile(sourceLocation: File, targetLocation: File, context: Activity){

    FileInputStream(sourceLocation).use { `in` ->
    FileOutputStream(targetLocation).use { out ->


// Copy the bits from input stream to output stream
    val buf = ByteArray(1024)
    var len: Int

    while (true){
        len = `in`.read(buf)

        if (len == -1){
            break
        }

        out.write(buf, 0, len)
    }
    }
    }
}

}
