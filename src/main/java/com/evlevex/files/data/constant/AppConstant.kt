/*
 * Holds app-wide state for the life of the process: the external storage root path, plus mutable
 * file and hash lists shared by any code that reads or replaces them.
 */
package com.evlevex.files.data.constant

import android.os.Environment
import java.io.File
import java.util.LinkedList

object AppConstant {

    val dir = Environment.getExternalStorageDirectory().absolutePath
    const val isRunning = false

    var foundImages = LinkedList<File>()
    var foundVideos = LinkedList<File>()
    var foundAudios = LinkedList<File>()
    var foundDocuments = LinkedList<File>()
    var foundHideFile = LinkedList<File>()
    var totalFoundFiles = LinkedList<File>()
    var filesHashes = LinkedList<String>()
    const val APP_TAG = "app"
    const val Notification_ID = 1
    const val Notification_CHANNEL_ID="Channel_Id"

}
