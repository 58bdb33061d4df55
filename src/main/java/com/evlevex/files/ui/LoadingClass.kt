/*
 * Shows and hides one full-screen loading dialog with a message. The dialog is kept in a shared
 * field so hideLoading can dismiss what displayLoadingWithText opened.
 */
package com.evlevex.files.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView
import com.evlevex.files.R

object LoadingClass {
    var dialog: Dialog? = null

    fun displayLoadingWithText(context: Context?, text: String?, cancelable: Boolean) {

        // Each call overwrites the field, so hideLoading dismisses only the latest dialog, and a
        // null context throws here.
        dialog = Dialog(context!!, R.style.Theme_AdTheme)

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.layout_loading_screen)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        dialog!!.setCancelable(cancelable)
        val textView = dialog!!.findViewById<TextView>(R.id.text)
        textView.setTextColor(Color.WHITE)
        textView.text = text
        try {
            dialog!!.show()
        } catch (ignored: Exception) {
        }
    }

    fun hideLoading() {
        try {
            // Does nothing if no dialog was ever shown, and any dismiss error is swallowed.
            dialog?.dismiss()
        } catch (ignored: Exception) {
        }
    }
}
