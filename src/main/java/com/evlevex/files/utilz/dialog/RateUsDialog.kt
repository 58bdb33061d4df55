package com.evlevex.files.utilz.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.evlevex.files.R

/**
 * Asks the user to rate the app. Rate now opens the app's store page; Later dismisses.
 */
class RateUsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.rate_us)
            .setMessage(R.string.rate_us_msg)
            .setPositiveButton(R.string.rate_now) { _, _ ->
                // A missing handler for the link is swallowed, as in the drawer's links.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=${requireContext().packageName}".toUri()
                        )
                    )
                } catch (_: Exception) {
                }
            }
            .setNegativeButton(R.string.later) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
