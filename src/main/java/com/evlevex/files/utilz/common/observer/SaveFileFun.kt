/*
 * Copies the file at a URI's path into a named folder under the app-specific external files
 * directory. The folder is created when missing, and an existing file with the same name is
 * overwritten. The result is true when the copy finishes, or false when an IOException occurs.
 */
package com.evlevex.files.utilz.common.observer

import android.content.Context

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI

object SaveFileFun {
    @JvmStatic
    fun saveFile(sourceUri: URI, fileName: String?, folderName: String?, context: Context): Boolean {
        var bis: BufferedInputStream? = null
        var bos: BufferedOutputStream? = null

        // getExternalFilesDir can return null. In that case File resolves folderName on its own.
        val dataPath = context.getExternalFilesDir(null)?.absolutePath
        // folderName and fileName must be non-null. Otherwise !! throws before any I/O starts.
        val folder = File(dataPath, folderName!!)
        if (!folder.exists()) {
            // mkdir creates only the last level of the path, and its result is not checked.
            folder.mkdir()
        }

        val finalFile = File(folder, fileName!!)

        val sourcePath = sourceUri.path
        val destinationPath = finalFile.path
        try {
            bis = BufferedInputStream(FileInputStream(sourcePath))
            // Passing false truncates any existing destination file instead of appending to it.
            bos = BufferedOutputStream(FileOutputStream(destinationPath, false))
            // The data is copied in chunks of up to 1024 bytes until read returns -1 at the end of
            // the stream.
            val buf = ByteArray(1024)
            var len = bis.read(buf)
            while (len != -1) {
                bos.write(buf, 0, len)
                len = bis.read(buf)
            }
            bis.close()
            bos.close()
        } catch (e: IOException) {
            // A failure is printed and reported to the caller as false.
            e.printStackTrace()
            return false
        } finally {
            // The streams are closed again so they are released on the failure path too. Closing a
            // stream that is already closed has no further effect.
            try {
                bis?.close()
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }

}
