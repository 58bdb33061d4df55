/*
 * Displays one image or video named by intent extras and lets the user restore or delete it.
 * onCreate reads the path and kind, then loads an image through Glide or plays a video in the
 * VideoView. It also sets the shared file field that the restore, delete and snackbar code all
 * read. Restore copies the file into dirPath after a confirmation dialog and then offers a
 * snackbar to view it. Delete removes the file, asks for a media rescan and, after a short delay,
 * broadcasts the deletion locally before closing.
 */
package com.evlevex.files.ui.viewfile

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.MediaController
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.evlevex.files.R
import com.evlevex.files.databinding.ActivityViewFilesBinding
import com.evlevex.files.ui.viewrestore.ViewRestoreFileActivity
import com.evlevex.files.utilz.common.ExternalUtilFunctions
import com.evlevex.files.utilz.common.ExternalUtilFunctions.dirPath
import com.evlevex.files.utilz.common.ExternalUtilFunctions.restoreAllFiles
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.File

class ViewFilesActivity : AppCompatActivity() {
    lateinit var binding: ActivityViewFilesBinding
    /**
     * Path of the file to show, taken from the "type" extra.
     */
    lateinit var filePath: String
    /**
     * Kind of media, expected to be "image" or "video"; it is also sent as the type in the
     * deletion broadcast.
     */
    lateinit var ext: String
    lateinit var mediaFile: File
    /**
     * Set only in the image and video branches of onCreate, yet read by restore, delete and the
     * snackbar action, so those handlers need one of the two kinds.
     */
    lateinit var file: File
    lateinit var mediaController: MediaController
    lateinit var deleteDialog: Dialog
    /**
     * Recreated on each restore tap; restoreFiles dismisses it, so it must run only from that
     * dialog's OK button.
     */
    private lateinit var recoverDialog: Dialog

    /**
     * Copies file into dirPath under the same name, for example /a/b/pic.jpg to dirPath/pic.jpg,
     * then closes the dialog; restoreAllFiles returns whether the copy happened.
     */
    private fun restoreFiles() {
        ExternalUtilFunctions.firstTime = true

            val restored = restoreAllFiles(
                File(file.absolutePath),
                File(dirPath + "/${file.name}"),
                this
            )

            recoverDialog.dismiss()
            // A failed restore has already told the user, so success is shown only for a copy.
            if (restored) showSnackbar("Restore Successful")
        }


    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_LONG
        )
        // The View action works on file, the original shown here, not on the copy written into
        // dirPath.
        snackbar.setAction("View") {


            Log.d("showSnackbar", ": "+file.name)

            // Suffix checks are case-sensitive, so a name ending in JPG or MP4 matches no branch
            // and the action does nothing.
            if (file.name.endsWith("jpg") || file.name.endsWith("png")) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val uri = Uri.parse(file.absolutePath)
                intent.setDataAndType(uri, "image/*")
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                // decodeFile returns null for data it cannot decode, so only a decodable image
                // opens the in-app viewer with its path as the imagePath extra.
                if(bitmap != null ) {
                    val intent = Intent(
                        this, ViewRestoreFileActivity::class.java
                    )
                    intent.putExtra("imagePath", file.absolutePath)
                    startActivity(intent)
                }else{
                    Toast.makeText(this, "Unable to open image!", Toast.LENGTH_SHORT).show()
                }
            } else if (file.name.endsWith("mp4")) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // startActivity throws when no installed app handles the intent, and the provider
                // throws for a file outside its paths. Both show a toast instead of crashing.
                try {
                    // The player gets a content URI from the app's FileProvider and may read it.
                    val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
                    intent.setDataAndType(uri, "video/mp4")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, "Unable to play video!", Toast.LENGTH_SHORT).show()
                }

            }

        }
        snackbar.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_files)

        // Both extras must be present: the not-null assertions throw if either is missing.
        filePath = intent.getStringExtra("type")!!
        ext  = intent.getStringExtra("ext")!!
        if (filePath!=null && ext!=null)
        {
            if (ext.equals("image"))
            {
                mediaFile = File(filePath)
                this.file = mediaFile
                binding.ivShowImage.visibility = View.VISIBLE
                Log.e("loading", "image true")
                Glide.with(this)
                    .load(filePath)
                    .placeholder(R.drawable.ic_photos)
                    .into(binding.ivShowImage)


            }
            else if (ext.equals("video"))

            {

                mediaFile = File(filePath)
                this.file = mediaFile

                // The controller anchored to the VideoView supplies the play, pause and seek
                // controls.
                mediaController = MediaController(this)

                mediaController.setAnchorView(binding.videoView)


                binding.videoView.visibility = View.VISIBLE
                binding.ivShowImage.visibility = View.GONE


                binding.videoView.setMediaController(mediaController)
                binding.videoView.setVideoURI(Uri.fromFile(this.file))
                binding.videoView.requestFocus()
                // Draws the video surface above the window so the frame is not hidden behind the
                // activity's views.
                binding.videoView.setZOrderOnTop(true)
                binding.videoView.start()

            }

        }
        binding.ivRestore.setOnClickListener {

            recoverDialog = Dialog(this)
            recoverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            recoverDialog.setCancelable(true)
            recoverDialog.setContentView(R.layout.recover_delete)
            val btnOK = recoverDialog.findViewById<Button>(R.id.btnYes)
            val btnCancel = recoverDialog.findViewById<Button>(R.id.btnNo)
            btnOK.setOnClickListener {
                restoreFiles()

            }
            btnCancel.setOnClickListener {

                recoverDialog.dismiss()
            }

            recoverDialog.show()
        }

        binding.ivDelete.setOnClickListener {
            deleteDialog = Dialog(this)
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            deleteDialog.setCancelable(true)
            deleteDialog.setContentView(R.layout.dialog_delete)
            val btnOK = deleteDialog.findViewById<Button>(R.id.btnYes)
            val btnCancel = deleteDialog.findViewById<Button>(R.id.btnNo)
            btnOK.setOnClickListener {

                // The file is removed first, then the scanner is told about its path so media
                // indexes can drop it.
                file.delete()
                sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)
                    )
                )  // ask the media scanner to rescan the deleted file


                // After 500 ms, receivers registered for the "file deleted" action get the name
                // and kind, then the activity closes.
                Handler(Looper.getMainLooper()).postDelayed({
                    val intent = Intent("file deleted")

                    intent.putExtra("name", file.name)
                    intent.putExtra("type", ext)

                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)


                    deleteDialog.dismiss()
                    finish()
                }, 500);

                deleteDialog.dismiss()
            }
            btnCancel.setOnClickListener {
                deleteDialog.dismiss()
            }
            deleteDialog.show()


        }


    }

    override fun onPause() {
        super.onPause()
        // Pauses playback when the screen leaves the foreground; the view exists in both modes
        // because binding inflates it in onCreate.
        binding.videoView.pause()
    }


}
