/*
 * Extension functions that fill the listing screen's RecyclerView with one category of scanned
 * files taken from the shared AppConstant lists. Each function builds a click listener. When its
 * list is empty it shows the no-results text; otherwise it hides that text and calls loadAds. It
 * then attaches a new ListingFilesAdapter with the category's row layout to rvList. Images and
 * videos also store their list in arrayList and open in ViewFilesActivity, while audio and
 * documents open through openAnyFile.
 */
package com.evlevex.files.utilz

import android.content.Intent
import android.util.Log
import android.view.View

import com.evlevex.files.R
import com.evlevex.files.data.constant.AppConstant
import com.evlevex.files.ui.listingfilesactivity.ListingFilesActivity
import com.evlevex.files.ui.listingfilesactivity.adapter.ListingFilesAdapter
import com.evlevex.files.ui.viewfile.ViewFilesActivity
import com.evlevex.files.utilz.common.ExternalUtilFunctions

import java.io.File

/**
 * Call this after the scan has filled foundAudios, because the adapter gets the list object that
 * is current at this moment, and clearData later assigns new lists rather than emptying these.
 */
fun ListingFilesActivity.getAudioList() {
    /**=======================================Card View Item Click Listener  for audio list==============================================*/
    val onClick = object : ListingFilesAdapter.OnClickListener {
        override fun onClick(item: File) {
            // Audio items open through openAnyFile rather than ViewFilesActivity.
            ExternalUtilFunctions.openAnyFile(this@getAudioList,item.absoluteFile)
        }
    }
    Log.d(TAG, "getDocumentList: ${AppConstant.foundAudios.size}")
    // An empty list shows the no-results text and skips loadAds; a list with at least one entry
    // hides the text and loads ads.
    if (AppConstant.foundAudios.size == 0) {
        // mBinding must already be set, because each !! throws NullPointerException when the
        // binding or the view is null.
        mBinding?.tvNoFound!!.visibility = View.VISIBLE
    } else {
        loadAds()
        mBinding?.tvNoFound!!.visibility = View.GONE
    }

    // A new adapter replaces any previous one, so switching categories rebuilds the whole list.
    listingFilesAdapter =
        ListingFilesAdapter(
            this,
            AppConstant.foundAudios,
            onClick,
            R.layout.item_list_audio
        )
    mBinding?.rvList!!.adapter = listingFilesAdapter

}
/**========================doc=============================== */
fun ListingFilesActivity.getDocumentList() {
    /**=======================================Card View Item Click Listener  for document list==============================================*/
    val onClick = object : ListingFilesAdapter.OnClickListener {
        override fun onClick(item: File) {
            // Documents, like audio, go to openAnyFile.
            ExternalUtilFunctions.openAnyFile(this@getDocumentList,item.absoluteFile)

        }
    }
    Log.d(TAG, "getDocumentList: ${AppConstant.foundDocuments.size}")
    if (AppConstant.foundDocuments.size == 0) {
        mBinding?.tvNoFound!!.visibility = View.VISIBLE
    } else {
        loadAds()
        mBinding?.tvNoFound!!.visibility = View.GONE
    }

    // Documents use the item_lis_doct row layout, and the hidden-file list uses the same layout.
    listingFilesAdapter =
        ListingFilesAdapter(
            this,
            AppConstant.foundDocuments,
            onClick,
            R.layout.item_lis_doct
        )

    mBinding?.rvList!!.adapter = listingFilesAdapter

}

/**==========================================hide====================*/
fun ListingFilesActivity.getHiddenFilesList() {

    /**=======================================Card View Item Click Listener  for hidden files list==============================================*/
    val onClick = object : ListingFilesAdapter.OnClickListener {
        override fun onClick(item: File) {


        }
    }

    Log.d(TAG, "getDocumentList: ${AppConstant.foundHideFile.size}")
    if (AppConstant.foundHideFile.size == 0) {
        mBinding?.tvNoFound!!.visibility = View.VISIBLE
    } else {
        loadAds()
        mBinding?.tvNoFound!!.visibility = View.GONE
    }

    listingFilesAdapter =
        ListingFilesAdapter(
            this,
            AppConstant.foundHideFile,
            onClick,
            R.layout.item_lis_doct
        )

    mBinding?.rvList!!.adapter = listingFilesAdapter

}

/**==========================image show==========================*/
fun ListingFilesActivity.getImagesList() {

    /**=======================================Card View Item Click Listener  for image list==============================================*/
    val onClick = object : ListingFilesAdapter.OnClickListener {
        // Sends the absolute path in the extra named type and the literal image in ext; the video
        // list uses the same keys with video.
        override fun onClick(item: File) {
            startActivity(
                Intent(this@getImagesList, ViewFilesActivity::class.java)
                .putExtra("type", item.absolutePath)
                .putExtra("ext", "image")
            )        }
    }

    // Only the image and video lists assign arrayList, so after the audio, document or hidden list
    // loads, arrayList still holds whatever list it held before.
    arrayList = AppConstant.foundImages
    Log.d(TAG, "getDocumentList: ${AppConstant.foundImages.size}")
    if (AppConstant.foundImages.size == 0) {
        mBinding?.tvNoFound!!.visibility = View.VISIBLE
    } else {
        loadAds()
        mBinding?.tvNoFound!!.visibility = View.GONE
    }

    listingFilesAdapter =
        ListingFilesAdapter(
            this,
            AppConstant.foundImages,
            onClick,
            R.layout.item_list
        )

    mBinding?.rvList!!.adapter = listingFilesAdapter

}

fun ListingFilesActivity.getSelectedItems() {

}
/**======================================VideoList================================*/
fun ListingFilesActivity.getVideoList() {

    /**=======================================Card View Item Click Listener for video list==============================================*/
    val onClick = object : ListingFilesAdapter.OnClickListener {
        override fun onClick(item: File) {
            startActivity(Intent(this@getVideoList, ViewFilesActivity::class.java)
                .putExtra("type", item.absolutePath).putExtra("ext", "video"))

        }
    }

    // Videos use the same item_list layout as images, and only the ext extra differs.
    arrayList = AppConstant.foundVideos
    Log.d(TAG, "getDocumentList: ${AppConstant.foundVideos.size}")
    if (AppConstant.foundVideos.size == 0) {
        mBinding?.tvNoFound!!.visibility = View.VISIBLE
    } else {
        loadAds()
        mBinding?.tvNoFound!!.visibility = View.GONE
    }

    listingFilesAdapter =
        ListingFilesAdapter(
            this,
            AppConstant.foundVideos,
            onClick,
            R.layout.item_list
        )

    mBinding?.rvList!!.adapter = listingFilesAdapter

}
