package com.evlevex.files.ui.viewrestore

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.evlevex.files.R

class ViewRestoreFileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_restore_file)

        val imageView = findViewById<ImageView>(R.id.imageview_full)

        // Retrieve the image path passed via Intent extra
        val imagePath = intent.getStringExtra("imagePath")

        // Load the image directly from the file path
        if (imagePath != null) {
            // decodeFile returns null when the file is missing or is not a decodable image, so
            // that case shows a toast and leaves the view empty.
            val bitmap = BitmapFactory.decodeFile(imagePath)
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
            } else {

                Toast.makeText(this, "Unable to open image!", Toast.LENGTH_SHORT).show()
            }
        } else {
            // No image path provided, show an error message
            Toast.makeText(this, "No image path provided!", Toast.LENGTH_SHORT).show()
        }
    }
}
