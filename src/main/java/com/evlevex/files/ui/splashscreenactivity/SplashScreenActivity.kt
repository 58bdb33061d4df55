/*
 * Splash screen that holds entry to the main screen until storage or media read permissions are
 * granted, and may show an interstitial ad first. onCreate asks for permissions, starts the ad
 * setup and arms a ten-second timer. The start button is revealed by the timer, the Remote Config
 * decision or the ad load callbacks, whichever comes first. Tapping start asks for permissions
 * again until all are granted; it then shows any interstitial cached in AdsHelper and opens
 * MainActivity once that ad is dismissed or fails. Android 13 and later use the three READ_MEDIA
 * permissions, and older versions use read and write external storage.
 */
package com.evlevex.files.ui.splashscreenactivity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evlevex.files.R
import com.evlevex.files.databinding.ActivitySplashScreenBinding
import com.evlevex.files.ui.mainactivity.MainActivity
import com.evlevex.files.utilz.ads.adshelper.core.AdsHelper
import com.evlevex.files.utilz.services.RecoveryService

class SplashScreenActivity : AppCompatActivity() {
    /**
     * Nullable and filled by data binding in onCreate; it is only used for the start button's
     * click listener.
     */
    var binding: ActivitySplashScreenBinding? = null

    /**
     * Sent with every requestPermissions call and matched in onRequestPermissionsResult.
     */
    private val STORAGE_PERMISSION_REQUEST_CODE = 1001
    /**
     * Remote Config boolean key; when it is true, the splash screen loads its own interstitial and
     * waits for it.
     */
    private val InterAdFirebaseKey = "SplashInterstitialAd"
    val TAG = "splashactivitytag"

    /**
     * Checks the three media permissions. If any is missing, it either shows the explanation
     * dialog or requests all three together through the system prompt.
     */
    private fun getPermissionForAndroid13() {
        val checkImagepermission: Boolean = ContextCompat.checkSelfPermission(this, READ_MEDIA_IMAGES) ==
                PackageManager.PERMISSION_GRANTED

        val checkvideopermission: Boolean = ContextCompat.checkSelfPermission(this, READ_MEDIA_VIDEO) ==
                PackageManager.PERMISSION_GRANTED

        val checkaudiopermission: Boolean = ContextCompat.checkSelfPermission(this, READ_MEDIA_AUDIO) ==
                PackageManager.PERMISSION_GRANTED


        if (!checkImagepermission || !checkvideopermission || !checkaudiopermission) {

            val imagreadPermissionsRequest =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    READ_MEDIA_IMAGES
                )
            val videoreadPermissionsRequest =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    READ_MEDIA_VIDEO
                )
            val audioreadPermissionsRequest =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    READ_MEDIA_AUDIO
                )

            // One permission that needs a rationale is enough to choose the explanation dialog
            // over the system prompt.
            if (imagreadPermissionsRequest || videoreadPermissionsRequest || audioreadPermissionsRequest) {
                //Already denied that permission of gallery before and clicked Deny
                openPermissionDialog()
            } else {
                //Request permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        READ_MEDIA_IMAGES, READ_MEDIA_VIDEO,
                        READ_MEDIA_AUDIO
                    ),
                    STORAGE_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Collects each missing permission into a list and returns true only when the list is empty.
     * For example, on Android 13 with images granted but video and audio denied, the list holds
     * two entries and the result is false.
     */
    private fun isAllPermissionGranted(): Boolean {
        val permission = arrayListOf<String>()

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val checkImagepermission: Boolean = ContextCompat.checkSelfPermission(this, READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED

            val checkvideopermission: Boolean = ContextCompat.checkSelfPermission(this, READ_MEDIA_VIDEO) ==
                    PackageManager.PERMISSION_GRANTED
            val checkaudiopermission: Boolean = ContextCompat.checkSelfPermission(this, READ_MEDIA_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED

            if (!checkImagepermission) {
                permission.add(READ_MEDIA_IMAGES)
            }
            if (!checkvideopermission) {
                permission.add(READ_MEDIA_VIDEO)
            }
            if (!checkaudiopermission) {
                permission.add(READ_MEDIA_AUDIO)
            }
            return permission.isEmpty()
        } else {
            val writePermission: Boolean = ContextCompat.checkSelfPermission(
                this,
                WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            val readPermission: Boolean = ContextCompat.checkSelfPermission(
                this,
                READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            if (!readPermission) {
                permission.add(READ_EXTERNAL_STORAGE)
            }
            if (!writePermission) {
                permission.add(WRITE_EXTERNAL_STORAGE)
            }
            return permission.isEmpty()
        }
    }

    /**
     * The dialog cannot be cancelled. Allow sends the user to the app's settings page instead of
     * the system prompt, and Deny only closes the dialog, so the next tap on start asks again.
     */
    private fun openPermissionDialog() {

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.permission_title))
            .setCancelable(false)
            .setMessage(getString(R.string.pemission_msg))
            .setPositiveButton(getString(R.string.allow)) { dialogInterface: DialogInterface?, i: Int ->
                requestPermission()
            }
            .setNegativeButton(getString(R.string.deny)) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
            .setIcon(R.mipmap.ic_launcher)
            .show()
    }

    /**
     * Chooses the permission path by API level. Below Android 13 it applies the same
     * rationale-or-request choice to read and write external storage.
     */
    private fun requestForPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPermissionForAndroid13()

        } else {
            val readPermission: Boolean =
                ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED

            val writePermission: Boolean =
                ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED

            if (!readPermission || !writePermission) {
                //True if the user has previously denied the request,
                // and returns false if a user has denied a permission and selected
                // the Don't ask again option in the permission request dialog
                val readPermissionsRequest =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        READ_EXTERNAL_STORAGE
                    )
                val writePermissionRequest =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        WRITE_EXTERNAL_STORAGE
                    )

                if (readPermissionsRequest || writePermissionRequest) {
                    //Already denied that permission of gallery before and clicked Deny
                    openPermissionDialog()
                } else {
                    //Request permission
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            READ_EXTERNAL_STORAGE,
                            WRITE_EXTERNAL_STORAGE
                        ),
                        STORAGE_PERMISSION_REQUEST_CODE
                    )
                }
            }
        }

    }

    /**
     * Opens this app's page in system settings, addressed by a package URI built from packageName.
     * The result is not awaited; permissions are checked again on the next tap of the start
     * button.
     */
    private fun requestPermission() {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * If an interstitial is already cached, the config fetch is skipped. Otherwise Remote Config
     * is fetched and activated, and its flags decide whether the splash screen waits for an ad.
     */
    private fun setUpInterstitialAd() {
        if (AdsHelper.adMobInterstitialAd != null) {
            showStartButton()
        } else {
            val firebaseRemoteConfig = Firebase.remoteConfig

            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A splash-specific ad is loaded here, and the button is left to that ad's
                    // load callbacks.
                    if (firebaseRemoteConfig.getBoolean(InterAdFirebaseKey)) {
                        loadInterstitialAd()
                    } else if (firebaseRemoteConfig.getBoolean("InterstitialAd")) {
                        AdsHelper.loadAdMobInterstitial(this@SplashScreenActivity)
                        showStartButton()
                    } else showStartButton()


                } else {
                    // A failed fetch never blocks the splash screen; the button is shown at once.
                    Log.d(TAG, "setUpInterstitialAd: not success")
                    showStartButton()
                }
            }
        }

    }

    /**
     * Swaps the loading label for the start label. Calling it again changes nothing, which matters
     * because the timer, the config result and the ad callbacks may all call it.
     */
    private fun showStartButton() {
        findViewById<TextView>(R.id.tv_start).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_loading).visibility = View.GONE
    }

    /**
     * With a cached ad, MainActivity is started only from the dismiss or failure callbacks, so the
     * ad covers the transition. Without one, MainActivity starts at once.
     */
    private fun startMainActivity() {
        val intent = Intent(this@SplashScreenActivity, MainActivity::class.java)
        if (AdsHelper.adMobInterstitialAd != null) {
            AdsHelper.adMobInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // On dismissal, the showing flag is cleared, the spent ad is dropped, a fresh
                    // one is requested for later screens, and only then does MainActivity open.
                    AdsHelper.interstitialShowing = false
                    AdsHelper.adMobInterstitialAd = null
                    AdsHelper.loadAdMobInterstitial(this@SplashScreenActivity)
                    startActivity(intent)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    // A failed show follows the same cleanup as a dismissal, so the user still
                    // reaches MainActivity.
                    AdsHelper.adMobInterstitialAd = null
                    AdsHelper.loadAdMobInterstitial(this@SplashScreenActivity)
                    AdsHelper.interstitialShowing = false
                    startActivity(intent)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    AdsHelper.interstitialShowing = true
                }
            }
            // The callback was attached before show(), so the next line can clear the shared
            // reference without losing the callbacks, and the same ad cannot be shown twice.
            AdsHelper.adMobInterstitialAd!!.show(this)
            AdsHelper.adMobInterstitialAd = null
        } else startActivity(intent)
    }

    /**
     * Only denials are handled here; a full grant needs no action, because the start button checks
     * permissions again. For example, results of granted and denied with no rationale due for
     * either permission open the settings dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial with no rationale to show means "don't ask again": the request was answered
        // without a prompt, so only the settings page can grant the permission now.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE && grantResults.any { it != PackageManager.PERMISSION_GRANTED } &&
            permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
            openPermissionDialog()
        }
    }

    /**
     * From Android O the service is started as a foreground service. Any exception is printed and
     * otherwise ignored.
     */
    private fun startService() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(Intent(this, RecoveryService::class.java))
            } else startService(Intent(this, RecoveryService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Load interstitial ad
     */
    fun loadInterstitialAd() {
        // Both load outcomes reveal the start button. Success stores the ad in AdsHelper for
        // startMainActivity, while failure clears that field and logs the error message and code.
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this@SplashScreenActivity, getString(R.string.AdMob_id_splash_inter), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                AdsHelper.adMobInterstitialAd = null
                showStartButton()
                Log.e(TAG, "Interstitial: " + loadAdError.message)
                Log.e(TAG, "Interstitial: " + loadAdError.code)
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                AdsHelper.adMobInterstitialAd = interstitialAd
                showStartButton()
                Log.e(TAG, "Interstitial: Loaded")
            }
        })
    }

    /**
     * Only request code 2296 is handled, and only on Android R and later, by showing a toast while
     * any permission is still missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!isAllPermissionGranted()) Toast.makeText(
                    this,
                    getString(R.string.allow_prmsn_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen flags are set before the layout is inflated.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = DataBindingUtil.setContentView<ActivitySplashScreenBinding>(
            this,
            R.layout.activity_splash_screen
        )
        // The permission prompt and the ad setup start together; the Remote Config fetch completes
        // later on its own.
        requestForPermissions()
        setUpInterstitialAd()
        // After 10,000 ms the button is shown anyway, so a config fetch or ad load that never
        // answers cannot trap the user on this screen.
        Handler(Looper.getMainLooper()).postDelayed({
            showStartButton()
        }, 10000)
        // Each tap checks permissions again, and MainActivity is reached only once every required
        // permission is granted.
        binding?.tvStart?.setOnClickListener {
            if (!isAllPermissionGranted()) {
                requestForPermissions()
            }else{
                startMainActivity()
            }
        }
    }
}
