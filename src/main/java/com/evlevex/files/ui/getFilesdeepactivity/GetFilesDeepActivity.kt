/*
 * Scans AppConstant.dir for five file types, shows the count for each type as a tappable grid, and
 * opens a listing screen for the chosen type. onCreate resets state, starts the native ad check
 * and launches fetchData in lifecycleScope. fetchData runs the scans on the injected dispatcher,
 * then builds the menu on the main thread. Only a scan that ends normally posts 1 to isFinished,
 * which leads to scanningCompleted. Counts come from the shared AppConstant found lists, and ad
 * state lives in AdsHelper's static fields, which this screen both reads and resets.
 */
package com.evlevex.files.ui.getFilesdeepactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evlevex.files.R
import com.evlevex.files.data.constant.AppConstant
import com.evlevex.files.databinding.ActivityFilesBinding
import com.evlevex.files.ui.getFilesdeepactivity.adapter.MenuAdapter
import com.evlevex.files.ui.getFilesdeepactivity.model.MainMenu
import com.evlevex.files.ui.listingfilesactivity.ListingFilesActivity
import com.evlevex.files.utilz.clearData
import com.evlevex.files.utilz.scanningCompleted
import com.evlevex.files.utilz.ads.adshelper.core.AdsHelper
import com.evlevex.files.utilz.deepscan.FileType
import com.evlevex.files.utilz.deepscan.getAllFilesInDirectory
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class GetFilesDeepActivity : Hilt_GetFilesDeepActivity() {
    /**
     * Assigned in onCreate before observeData uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FileScanningViewModel
    /**
     * Null until setContentView in onCreate; the native ad callback later unwraps it with !!.
     */
    var binding: ActivityFilesBinding? = null

    @Inject
    lateinit var menuList:ArrayList<MainMenu>
    var menuAdapter: MenuAdapter?=null

    @Inject
    lateinit var coroutineDispatcher: CoroutineDispatcher

    private suspend fun fetchData(){
        // This line still runs on the main thread of lifecycleScope, before the switch to the scan
        // dispatcher.
        findViewById<TextView>(R.id.tv_toolbar_title).text = "Start Scanning"

        withContext(coroutineDispatcher){
            Log.e("parent","job--")
            // The calls run one after another on the same root, in the order images, video, music,
            // document, hidden; the menu counts are read only after all five return.
            getAllFilesInDirectory(File(AppConstant.dir), FileType.IMAGES);
            getAllFilesInDirectory(File(AppConstant.dir), FileType.VIDEO);
            getAllFilesInDirectory(File(AppConstant.dir), FileType.MUSIC);
            getAllFilesInDirectory(File(AppConstant.dir), FileType.DOCUMENT);
            getAllFilesInDirectory(File(AppConstant.dir), FileType.HIDDEN);
            // The menu is built on the main thread because it touches views. The join keeps
            // fetchData from returning until the menu exists, so isFinished is posted only after
            // it. As a child of the scan, it is dropped when the activity is destroyed.
            val job= launch (Dispatchers.Main) {
                fetchListLiveRecord()
            }
            job.join()
        }
    }
     /**
      * Appends five entries whose positions 0 to 4 must match the branches of the click listener
      * below. It touches views, so it must run on the main thread, and it must run once per
      * cleared list: a second call adds five duplicates at positions 5 to 9 that do nothing on
      * tap.
      */
     fun  fetchListLiveRecord(){
         menuList.add(
            MainMenu(
                R.drawable.images_icon,
                resources.getString(R.string.photos),
                AppConstant.foundImages.size.toString()
            )
        )
        menuList.add(
            MainMenu(
                R.drawable.videos_icon,
                resources.getString(R.string.video),
                AppConstant.foundVideos.size.toString()
            )
        )
         menuList.add(
            MainMenu(
                R.drawable.music_icon,
                resources.getString(R.string.audio),
                AppConstant.foundAudios.size.toString()
            )
        )
         menuList.add(
            MainMenu(
                R.drawable.files_icon,
                resources.getString(R.string.document),
                AppConstant.foundDocuments.size.toString()
            )
        )
         menuList.add(
            MainMenu(
                R.drawable.hidden_files_icon,
                resources.getString(R.string.hidden_files),
                AppConstant.foundHideFile.size.toString()
            )
        )
        // Maps the tapped position to the "type" extra, for example 2 becomes "audio"; any other
        // position is ignored.
        var listener = object : MenuAdapter.OnClickListener {
            override fun onClick(item: Int, context: Context) {
                if (item==0){
                    showInterstitialAd("images")
                }else if (item==1){
                    showInterstitialAd("video")
                }else if (item==2){
                    showInterstitialAd("audio")
                }else if (item==3){
                    showInterstitialAd("document")
                }else if (item==4){
                    showInterstitialAd("hidden_files")
                }
            }
        }
        menuAdapter = MenuAdapter(
            this,
            menuList,
            listener
        )
        // Init recyclerview
        val glm = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_live).layoutManager = glm
        findViewById<RecyclerView>(R.id.rv_live).adapter = menuAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the content view and the binding together, so the findViewById calls below can find
        // the toolbar and list views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_files)
        viewModel =
            ViewModelProvider(this).get(FileScanningViewModel::class.java)
        findViewById<TextView>(R.id.tv_toolbar_title).setText("Data Recovery")

        clearData()
        loadAds()
        menuList.clear()
        // The view model outlives a rotation, so a finished value from an earlier scan is reset.
        viewModel.isFinished.value = 0
        // The scan belongs to this activity and is cancelled when it is destroyed; only a scan
        // that ran to its end posts isFinished. postValue is used because the handler may not run
        // on the main thread.
        lifecycleScope.launch {
            fetchData()
        }.invokeOnCompletion {
            Log.e("complete", "isFinished")
            // it is null only after a normal finish; a CancellationException from the activity
            // being destroyed, or any other failure, skips the post.
            if (it == null) viewModel.isFinished.postValue(1)
        }
        // Registering after the launch still works, because LiveData gives a newly active observer
        // the current value, so a later post is not missed.
        observeData()

    }

    private fun loadAds() {
        showNativeAdFunction()

    }

    private fun observeData() {
        viewModel.dataCollected.observe(this, {
            // Any value other than 1 leaves the file count text unchanged.
            if (it == 1) {
                updateUI()
            }
        })

        // Value 1 counts as completion, and it is posted only from invokeOnCompletion.
        viewModel.isFinished.observe(this, {
            if (it == 1) scanningCompleted()
        })
    }

    private fun showNativeAdFunction() {
        val mFirebaseRemoteConfig = Firebase.remoteConfig
        // The fetch is asynchronous; on failure, or when the NativeAd flag is false, no native ad
        // is shown.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val showAd = mFirebaseRemoteConfig.getBoolean("NativeAd")
                if (showAd) {
                    // binding was set in onCreate before loadAds and is not cleared anywhere in
                    // this class, so the !! holds when this callback runs.
                    AdsHelper.showAdMobNativeAd(
                        this,
                        binding!!.nativeadview
                    )
                }
            }
        }
    }

    /**
     * With a loaded ad, navigation waits until the ad is dismissed or fails to show. Without one,
     * a load is started for a later tap and the listing opens at once.
     */
    fun showInterstitialAd(extraValue:String) {
        //show full screen Inter add
        if (AdsHelper.adMobInterstitialAd != null) {
            Log.e("admob", "running")
            // The callback is attached before show so that every event from this showing reaches
            // it.
            AdsHelper.adMobInterstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        // The listing opens only after the ad closes. The shared slot is then
                        // cleared, and a new ad is loaded for the next tap.
                        startActivity(Intent(this@GetFilesDeepActivity, ListingFilesActivity::class.java).putExtra("type",extraValue))
                        AdsHelper.interstitialShowing = false;
                        AdsHelper.adMobInterstitialAd = null;
                        AdsHelper.loadAdMobInterstitial(this@GetFilesDeepActivity);
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        AdsHelper.interstitialShowing = false;
                        AdsHelper.adMobInterstitialAd = null;
                        // With no ad on screen, the listing opens at once.
                        startActivity(Intent(this@GetFilesDeepActivity, ListingFilesActivity::class.java).putExtra("type",extraValue))
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        AdsHelper.interstitialShowing = true;
                    }
                }
            AdsHelper.adMobInterstitialAd?.show(this)
            // Clearing the slot right after show means a second tap during the ad takes the no-ad
            // branch instead of showing the same ad again.
            AdsHelper.adMobInterstitialAd = null;

        } else {
            //load Inter add from loading
            AdsHelper.loadAdMobInterstitial(this)
            // The screen does not wait for the load to finish, so this tap never shows an ad.
            startActivity(Intent(this@GetFilesDeepActivity, ListingFilesActivity::class.java).putExtra("type",extraValue))
        }
    }

    /**
     * Builds the total from the current list sizes; for example, 3 images, 2 videos, 1 document
     * and 4 audios give "10 " followed by the files_found string.
     */
    fun updateUI(){
        // The sum covers four lists; hidden files are not counted.
        val files_found =
            (AppConstant.foundImages.size + AppConstant.foundVideos.size + AppConstant.foundDocuments.size + AppConstant.foundAudios.size).toString() + " " + getString(
                R.string.files_found
            )
        findViewById<TextView>(R.id.tv_scan_file_count).setText(files_found)

    }
}
