/*
 * Walks a directory tree depth-first from a GetFilesDeepActivity and adds files of one requested
 * category to the matching shared list in AppConstant. The FileType argument picks the category
 * once, and it applies at every level of the recursion. Each plain file examined posts a signal
 * through the activity's viewModel, so observers can react while the scan is still running. The
 * walk stops early once the activity is destroyed.
 */
package com.evlevex.files.utilz.deepscan

import android.util.Log
import com.evlevex.files.data.constant.AppConstant
import com.evlevex.files.ui.getFilesdeepactivity.GetFilesDeepActivity
import com.evlevex.files.utilz.common.Utils
import java.io.File

/**
 * Nothing is cleared here: matches are only added to the AppConstant lists, so any reset is left
 * to the caller.
 */
fun GetFilesDeepActivity.getAllFilesInDirectory(dir: File, fileType: FileType?) {
    // listFiles gives null when dir is not a directory or cannot be read, so both cases end this
    // branch without an error.
    val files = dir.listFiles() ?: return

    if (files.isEmpty()) return

    for (i in files.indices) {
        // A destroyed activity's scan stops here, so it no longer fills the shared lists.
        if (isDestroyed) return

        // Subdirectories are walked before the remaining siblings, and continue keeps a directory
        // from being matched by extension or counted by the progress post.
        if (files[i].isDirectory) {
            Log.d("checkTYPE", "" + files[i].name)
            getAllFilesInDirectory(files[i],fileType)
            continue
        }
        // Matching uses case-sensitive suffixes on the name, so with DOCUMENT 'a.pdf' is added but
        // 'A.PDF' is not.
        when (fileType) {
            FileType.DOCUMENT -> {
                if(files[i].name.endsWith(".pdf")
                || files[i].name.endsWith(".txt")
                || files[i].name.endsWith(".xml")
                || files[i].name.endsWith(".doc")
                || files[i].name.endsWith(".xls")
                || files[i].name.endsWith(".xlsx")
                || files[i].name.endsWith(".ppt")
                || files[i].name.endsWith(".pptx")
                || files[i].name.endsWith(".json")
                || files[i].name.endsWith(".vcf")
                || files[i].name.endsWith(".zip")
                || files[i].name.endsWith(".tar")
                || files[i].name.endsWith(".rar")
                || files[i].name.endsWith(".tcl")
                || files[i].name.endsWith(".vcs")
                || files[i].name.endsWith(".java")
                || files[i].name.endsWith(".php")
                || files[i].name.endsWith(".7z")
                || files[i].name.endsWith(".arc")
                || files[i].name.endsWith(".docx")
                ){
                    AppConstant.foundDocuments.add(files[i])
                }
            }
            // The '.mkv' and '.3gp' suffixes also appear under VIDEO, so the list such a file
            // lands in depends only on the fileType requested.
            FileType.MUSIC -> {
              if(  files[i].name.endsWith(".mp3")
                        || files[i].name.endsWith(".wav")
                        || files[i].name.endsWith(".aac")
                        || files[i].name.endsWith(".oog")
                        || files[i].name.endsWith(".m4a")
                        || files[i].name.endsWith(".3gp")
                        || files[i].name.endsWith(".amr")
                        || files[i].name.endsWith(".flac")
                        || files[i].name.endsWith(".ogg")
                        || files[i].name.endsWith(".mkv")
                        || files[i].name.endsWith(".opus")){

                  AppConstant.foundAudios.add(files[i])
              }
            }
            FileType.VIDEO -> {
                // The first test matches 'mp4' anywhere in the name, not only as a suffix.
                if(  files[i].name.contains("mp4")
                    || files[i].name.endsWith(".3gp")
                    || files[i].name.endsWith(".wmv")
                    || files[i].name.endsWith(".mov")
                    || files[i].name.endsWith(".avi")
                    || files[i].name.endsWith(".mkv")
                    || files[i].name.endsWith(".webm")
                   ) {
                    AppConstant.foundVideos.add(files[i])
                }
            }
            FileType.IMAGES -> {
                // Because && binds tighter than ||, the .mp4 exclusion applies only to the .slm
                // test, and the other suffixes and Utils.isImageFile are checked on their own.
                if(files[i].name.endsWith(".jpg")
                    || files[i].name.endsWith(".jpeg")
                    || files[i].name.endsWith(".gif")
                    || files[i].name.endsWith(".png")
                    || files[i].name.endsWith(".slt")
                    || files[i].name.endsWith(".slm") && !files[i].name.contains(".mp4") // exclude this (.slm) extenstion video files
                    || Utils.isImageFile(files[i])
                    || files[i].name.endsWith(".eps")
                    || files[i].name.endsWith(".xml")
                    || files[i].name.endsWith(".raw")
                    || files[i].name.endsWith(".tif")
                    || files[i].name.endsWith(".tiff")
                    || files[i].name.endsWith(".svg")
                    || files[i].name.endsWith(".webp")
                ){
                    AppConstant.foundImages.add(files[i])
                }
            }
            FileType.HIDDEN -> {
                //validation of hidden files
                if(files[i].name.endsWith(".nomedia") ) {
                    AppConstant.foundHideFile.add(files[i])
                } else if(files[i].name.endsWith(".acc")) {
                    AppConstant.foundHideFile.add(files[i])
                }  else if(files[i].name.endsWith(".")) {
                    AppConstant.foundHideFile.add(files[i])
                } else if(files[i].name.endsWith(".crypt14")) {
                    AppConstant.foundHideFile.add(files[i])
                } else if(files[i].name.endsWith(".dat")) {
                    AppConstant.foundHideFile.add(files[i])
                } else if(files[i].name.endsWith(".url")) {
                    AppConstant.foundHideFile.add(files[i])
                }

            }
            // A null fileType collects nothing, yet the walk still recurses and posts for every
            // file.
            null -> {}
        }

        // Posted once per plain file examined, whether it matched or not, and always with the
        // value 1.
        viewModel.dataCollected.postValue(1)

    }
}
