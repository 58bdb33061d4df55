/*
 * Shows the files returned by ExternalUtilFunctions.getRestoredData in a RecyclerView, or a
 * no-data message when there are none. onCreate inflates the layout and loads the list inside the
 * injected coroutine scope. Only after that launched job completes does it build the adapter,
 * because the list is assigned only inside that job and setAdapter reads it.
 */
package com.evlevex.files.ui.viewdeletedimages

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evlevex.files.R
import com.evlevex.files.databinding.ActivityViewFilesDeletedBinding
import com.evlevex.files.ui.listingfilesactivity.adapter.ListingFilesAdapter
import com.evlevex.files.utilz.common.ExternalUtilFunctions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.LinkedList
import javax.inject.Inject

@AndroidEntryPoint
class ViewFilesDeletedActivity : Hilt_ViewFilesDeletedActivity() {

    lateinit var binding: ActivityViewFilesDeletedBinding

    @Inject
    lateinit var coroutineScope: CoroutineScope
    /**
     * Assigned only inside the launched coroutine; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var list: LinkedList<File>

    lateinit var adapter: ListingFilesAdapter
    /**
     * Builds the adapter over list with the recovery row layout and a click listener that does
     * nothing, then attaches it to the recycler.
     */
    private fun setAdapter() {

        adapter = ListingFilesAdapter(
            this,
            list,
            object : ListingFilesAdapter.OnClickListener {
                override fun onClick(item: File) {
                    // Items in this list are not clickable
                }
            }

            ,
            R.layout.item_list_recovery_list
            
        )


        binding.rvListRecoveryItems.adapter = adapter

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_files_deleted)



        coroutineScope.launch {

            list = ExternalUtilFunctions.getRestoredData()
            Log.d("onCreateTAG", ": "+list.size)


            // An empty result swaps the recycler for the message; the adapter is still attached
            // afterwards, just hidden.
            if(list.size == 0){
                binding.tvNoData.visibility = View.VISIBLE
                binding.rvListRecoveryItems.visibility = View.GONE
            }
        }.invokeOnCompletion {


            setAdapter()

        }

    }
}
