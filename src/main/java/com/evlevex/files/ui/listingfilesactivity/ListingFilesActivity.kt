/*
 * Shows a file listing screen whose title and loader are chosen in onCreate from the "type" intent
 * extra. From its first resume until it is destroyed, the activity listens for a local "file
 * deleted" broadcast. On each one it rebuilds the list from the shared AppConstant image or video
 * collection without the named file, and it attaches a fresh adapter whose taps open
 * ViewFilesActivity. A banner ad is requested only when the remote config fetch succeeds, and the
 * "BannerAd" flag decides whether it is shown.
 */
package com.evlevex.files.ui.listingfilesactivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evlevex.files.R
import com.evlevex.files.data.constant.AppConstant
import com.evlevex.files.databinding.ActivityListingFilesBinding
import com.evlevex.files.ui.listingfilesactivity.adapter.ListingFilesAdapter
import com.evlevex.files.ui.viewfile.ViewFilesActivity
import com.evlevex.files.utilz.getAudioList
import com.evlevex.files.utilz.getDocumentList
import com.evlevex.files.utilz.getHiddenFilesList
import com.evlevex.files.utilz.getImagesList
import com.evlevex.files.utilz.getVideoList
import com.evlevex.files.utilz.ads.adshelper.core.AdsHelper

import java.io.File
import java.util.LinkedList

class ListingFilesActivity : AppCompatActivity() {
    val TAG = "LISTINGFILESTAG"
    var mBinding:ActivityListingFilesBinding?=null
    lateinit var arrayList:LinkedList<File>
    var type:String?=null
    var listingFilesAdapter:ListingFilesAdapter?=null

    // Rebuilds the list without the deleted file when a "file deleted" broadcast arrives
    private val fileDeleted:BroadcastReceiver = object :BroadcastReceiver(){
        // Both extras may be null; a null type matches neither branch, so nothing changes, and
        // because a File's name is never null, a null name keeps every file.
        override fun onReceive(context: Context, intent: Intent) {

           val arrayList = LinkedList<File>()
            val name = intent.getStringExtra("name");
            val type = intent.getStringExtra("type");
            if(type=="image"){
                AppConstant.foundImages.forEach {
                    // Matching is by bare file name, so every file sharing the deleted name is
                    // dropped; for example, foundImages [a/x.jpg, b/x.jpg, y.jpg] with name x.jpg
                    // leaves only y.jpg.
                    if(it.name!=name){
                        arrayList.add(it)
                    }
                }
                findViewById<TextView>(R.id.tv_toolbar_title).text = "Images"

                // A new adapter replaces the old one on every broadcast; a tap passes the chosen
                // file's absolute path under the extra "type" and its kind under "ext".
                listingFilesAdapter = ListingFilesAdapter(this@ListingFilesActivity,arrayList,object : ListingFilesAdapter.OnClickListener{
                    override fun onClick(item: File) {
                        startActivity(Intent(this@ListingFilesActivity, ViewFilesActivity::class.java).putExtra("type", item.absolutePath).putExtra("ext","image"))
                    }
                },R.layout.item_list)
                // mBinding is set in onCreate, which runs before onResume registers this receiver,
                // so the assertion holds once broadcasts can arrive.
                mBinding?.rvList!!.adapter = listingFilesAdapter
            }else if(type=="video"){
                AppConstant.foundVideos.forEach {
                    if(it.name!=name){
                        arrayList.add(it)
                    }
                }
                findViewById<TextView>(R.id.tv_toolbar_title).text = "Videos"
                listingFilesAdapter = ListingFilesAdapter(this@ListingFilesActivity,arrayList,object : ListingFilesAdapter.OnClickListener{
                    override fun onClick(item: File) {
                        startActivity(
                            Intent(
                                this@ListingFilesActivity,
                                ViewFilesActivity::class.java
                            ).putExtra("type", item.absolutePath).putExtra("ext", "video")
                        )
                    }
                },R.layout.item_list)
                mBinding?.rvList!!.adapter = listingFilesAdapter
            }
        }
    }

    /**
     * The banner is requested only after fetchAndActivate completes successfully, and the remote
     * "BannerAd" flag is passed to AdsHelper; on a failed fetch no ad call is made.
     */
    private fun showBannerAd(mView: RelativeLayout) {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val isOn = remoteConfig.getBoolean("BannerAd")
                    AdsHelper.showAdMobBanner(this, mView, isOn)
                }
            }
    }

    /**
     * Needs mBinding, so it must be called after onCreate has set the content view.
     */
    fun loadAds() {
        val banner = mBinding!!.bannerAd
        showBannerAd(banner)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_listing_files)

        // Any value other than the five checked, including a missing extra, leaves the toolbar
        // title as the layout defines it and calls no loader.
        type = intent.getStringExtra("type")
        if(type =="images"){
            findViewById<TextView>(R.id.tv_toolbar_title).text = "Images"
            getImagesList()
        }else if(type=="video"){
            findViewById<TextView>(R.id.tv_toolbar_title).text = "Video"
            getVideoList()
        }else if(type=="audio"){
            findViewById<TextView>(R.id.tv_toolbar_title).text = "Audio"
           getAudioList()
        }else if(type=="document") {
            findViewById<TextView>(R.id.tv_toolbar_title).text = "Document"
            getDocumentList()
        }else if(type=="hidden_files"){
            findViewById<TextView>(R.id.tv_toolbar_title).text = "Hidden files"
            getHiddenFilesList()
        }

    }

    /**
     * The receiver is removed only here, so it stays registered while the activity is paused or
     * stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(fileDeleted)

    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(fileDeleted, IntentFilter("file deleted"))

    }
}
