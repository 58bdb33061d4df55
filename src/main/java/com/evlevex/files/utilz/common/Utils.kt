/*
 * Sorts files into media categories and recognises, by file name, the kinds of files a scan should
 * keep. extensionMatchFromFile checks the image test first, then video, audio and document, so the
 * earlier test decides any overlap. The image test can also open the file through isImageFile and
 * read its header. extensionMatch reads the shared AppConstant.totalFoundFiles so that a file
 * already recorded is not reported again. The name checks use endsWith and are case-sensitive, so
 * "A.JPG" fails every one of them.
 */
package com.evlevex.files.utilz.common

import android.graphics.BitmapFactory
import android.os.Environment

import com.evlevex.files.data.constant.AppConstant

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.regex.Pattern

object Utils {
    @JvmStatic
    fun extensionMatchFromFile(file: File): String {
        val name = file.name
        val path = file.absolutePath
        return if (isPhoto(name, path)) {
            "image"
        } else if (isVideo(name)) {
            "video"
        } else if (isAudio(name)) {
            "audio"
        } else if (isDocument(name)) {
            "document"
        } else ""
    }

    private fun isAudio(name: String): Boolean {
        return (name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".aac")
                || name.endsWith(".oog") || name.endsWith(".m4a") || name.endsWith(".3gp") || name.endsWith(".amr") || name.endsWith(".flac") || name.endsWith(
            ".ogg"
        ) || name.endsWith(".mkv"))
    }

    private fun isDocument(name: String): Boolean {
        return (name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".pdf")
                || name.endsWith(".xslm") || name.endsWith(".ppt") || name.endsWith(".pptx") || name.endsWith(
            ".txt"
        ) || name.endsWith(".xlsx"))
    }

    /**
     * Tests the whole path against a fixed list of lowercase endings. The list includes ".apk" but
     * not ".txt".
     */
    @JvmStatic
    fun isExtensionMatches(path: String): Boolean {
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
                || path.endsWith(".pdf") || path.endsWith(".doc") || path.endsWith(".mp4") || path.endsWith(
            ".wmv"
        ) || path.endsWith(".docx") || path.endsWith(".pptx")
                || path.endsWith(".ppt") || path.endsWith(".mp3") || path.endsWith(".apk") || path.endsWith(
            ".wav"
        ) || path.endsWith(".aac") || path.endsWith(
            ".oog"
        ) || path.endsWith(".m4a") || path.endsWith(".3gp") || path.endsWith(".amr") || path.endsWith(
            ".flac"
        ) || path.endsWith(".ogg") || path.endsWith(".mkv")
    }

    private fun isPhoto(name: String, path: String): Boolean {
        // && binds tighter than ||, so isImageFile runs for every name that fails the suffix test.
        // That means a file with any other name, such as a ".txt", is opened and its header is
        // read.
        return (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(
            ".slt"
        ) || name.endsWith(".slm")) && !name.contains(".mp4") || isImageFile(File(path))
    }

    private fun isVideo(name: String): Boolean {
        // contains("mp4") matches anywhere in the name, so "mp4notes.txt" counts as video.
        return (name.contains("mp4") || name.endsWith(".3gp") || name.endsWith(".wmv") || name.endsWith(
            ".mov"
        ))
    }

    @JvmStatic
    fun replaceWithHiddenExtensions(path: String): String {
        return (path.replace("/", "_recovery_").replace(".jpg", "_jpg").replace(".jpeg", "_data_sh_jpeg").replace(".png", "_data_sh_png").replace(
            ".mp4",
            "_data_sh_mp4"
        ).replace(".pdf", "_data_sh_pdf").replace(".wmv", "_data_sh_wmv").replace(".doc", "_data_sh_doc").replace(".docx", "_data_sh_docx").replace(
            ".ppt",
            "_data_sh_ppt"
        ).replace(".pptx", "_data_sh_pptx").replace(".wav", "_data_sh_wav").replace(".mp3", "_data_sh_mp3").replace(
            ".apk",
            "_data_sh_apk"
        ).replace(".", ""))
    }

    /**
     * Returns true when the name qualifies and tempFile is not already in
     * AppConstant.totalFoundFiles. isHidden lets a name pass when the pattern fails.
     */
    fun extensionMatch(name: String, isHidden: Boolean, tempFile: File?): Boolean {
        if (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(
                ".slt"
            ) || name.endsWith(".slm")
        ) {
            val pattern = Pattern.compile("(.*)((\\.(jpeg|jpg|png|slt|slm))$)", Pattern.CASE_INSENSITIVE)
            // Excludes names such as "clip.mp4.jpg" from the image branch.
            if (!name.contains(".mp4")) {
                val matcher = pattern.matcher(name)
                if (matcher.matches() || isHidden) {
                    if (!AppConstant.totalFoundFiles.contains(tempFile)) {
                        return true
                    }
                }
            }
        }
        // This block is entered when the name is not a video or audio name, or when tempFile is
        // already recorded. An unrecorded video or audio name skips it and reaches the final
        // return.
        if (!(name.contains(".mp4") || name.endsWith(".3gp") || name.endsWith(".wmv") || name.endsWith(".mp3") || name.endsWith(
                ".wav"
            ) || name.endsWith(".aac") || name.endsWith(".oog") || name.endsWith(".m4a")
            || name.endsWith(".3gp") || name.endsWith(".amr") || name.endsWith(".flac") || name.endsWith(
                ".ogg"
            ) || name.endsWith(".mkv"))
            || AppConstant.totalFoundFiles.contains(tempFile)
        ) {
            // Audio names reach this block only when tempFile is already in totalFoundFiles, so
            // the check at 116 cannot return true for them.
            if (name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".aac") || name.endsWith(".oog")
                || name.endsWith(".m4a") || name.endsWith(".3gp") || name.endsWith(".amr") || name.endsWith(
                    ".flac"
                ) || name.endsWith(".ogg") || name.endsWith(".mkv")
            ) {
                val pattern = Pattern.compile("(.*)((\\.(mp4|wav))$)", Pattern.CASE_INSENSITIVE)
                val matcher = pattern.matcher(name)
                if (matcher.matches() || isHidden) {
                    if (!AppConstant.totalFoundFiles.contains(tempFile)) {
                        return true
                    }
                }
            }
            if (name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".pdf") || name.endsWith(".xslm") || name.endsWith(
                    ".ppt"
                ) || name.endsWith(".pptx") || name.endsWith(".txt") || name.endsWith(".xlsx")
            ) {
                val pattern = Pattern.compile(
                    "(.*)((\\.(doc|docx|pdf|xslm|xlsx|ppt|pptx|txt))$)",
                    Pattern.CASE_INSENSITIVE
                )
                val matcher = pattern.matcher(name)
                if (matcher.matches() || isHidden) {
                    // For example, an unrecorded "notes.txt" gives true, and the same file gives
                    // false once it has been recorded.
                    return !AppConstant.totalFoundFiles.contains(tempFile)
                }
            }
            // Any other name, such as "a.zip", gives false.
            return false
        }
        // Video and audio files that were not found yet always match
        return true
    }

    fun isImageFile(file: File): Boolean {
        var stream: InputStream? = null
        try {
            stream = FileInputStream(file)
            val options = BitmapFactory.Options()
            // Only the image header is decoded, so no pixel memory is allocated. outMimeType stays
            // null when BitmapFactory cannot recognise the format.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(stream, null, options)
            return options.outMimeType != null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            stream?.close()
        }
        return false
    }

    fun rootDirectory(): String {
        // Returns the absolute path of the shared external storage root.
        return Environment.getExternalStorageDirectory().absolutePath
    }
}
