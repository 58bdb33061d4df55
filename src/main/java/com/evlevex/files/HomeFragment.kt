/*
 * Inflates the home layout and wires its two buttons, each of which starts a separate activity
 * using the fragment's context.
 */
package com.evlevex.files

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.evlevex.files.ui.getFilesdeepactivity.GetFilesDeepActivity
import com.evlevex.files.ui.viewdeletedimages.ViewFilesDeletedActivity

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The home page: the way into the scan and into the restored files.
 */
class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Each click starts a new activity instance and passes nothing in the intent.
        view.findViewById<Button>(R.id.btn_scan).setOnClickListener {
            startActivity(Intent(requireContext(), GetFilesDeepActivity::class.java))
        }
        view.findViewById<Button>(R.id.btn_restored_files).setOnClickListener {
            startActivity(Intent(requireContext(), ViewFilesDeletedActivity::class.java))
        }
        return view
    }
}
