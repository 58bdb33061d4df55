/*
 * Shows a list of files in a RecyclerView. Every row is inflated from the one layout resource
 * given at construction, and Glide loads each file's image into the row's icon. That same resource
 * is matched in onBindViewHolder to pick the placeholder drawable and to decide whether the row's
 * name text is filled in. Tapping a row hands that row's file to the supplied OnClickListener. The
 * list is kept by reference and read by index both when a row is bound and when it is tapped.
 */
package com.evlevex.files.ui.listingfilesactivity.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evlevex.files.R

import java.io.File
import java.util.LinkedList

/**
 * resource should be one of the four layouts matched in onBindViewHolder. Any other layout is
 * still inflated, but only its click listener is set.
 */
class ListingFilesAdapter(
    private val context: Context, private var list: LinkedList<File>,
    listener: OnClickListener, private val resource: Int
) :
    RecyclerView.Adapter<ListingFilesAdapterHolder>() {
    /**
     * Each click reads this property when the tap happens. Assigning a new listener therefore
     * affects rows that are already bound.
     */
    var mListener: OnClickListener

    init {
        this.mListener = listener
    }

    /**
     * Used both to inflate rows and to choose the binding branch, so these two choices always
     * agree.
     */
    val res = resource

    interface OnClickListener {
        fun onClick(item: File)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ListingFilesAdapterHolder, position: Int) {
        Log.d("onBindViewHolder:", " " + list.size)
        // A position outside 0 until list.size leaves the recycled row as it was, with no new
        // image or click listener.
        if (position >= 0 && position < list.size) {
            val file = list[position]

            // The item layout decides the placeholder and whether the file name is shown
            when (res) {
                // Image layouts show only the icon, with a spinner while it loads. Document and
                // audio layouts also set tv_name, for example to "a.pdf".
                R.layout.item_list -> {
                    Glide.with(context).load(file.absoluteFile).apply(
                        RequestOptions()
                            .placeholder(R.drawable.spinner)
                            .centerCrop()
                    ).into(holder.itemView.findViewById<ImageView>(R.id.iv_image_icon))

                }
                R.layout.item_lis_doct -> {
                    Glide.with(context).load(file.absoluteFile).apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_doc)
                            .centerCrop()
                    ).into(holder.itemView.findViewById<ImageView>(R.id.iv_image_icon))
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = file.name
                }
                R.layout.item_list_audio -> {
                    Glide.with(context).load(file.absoluteFile).apply(
                        RequestOptions()
                            .placeholder(R.drawable.music_note)
                            .centerCrop()
                    ).into(holder.itemView.findViewById<ImageView>(R.id.iv_image_icon))
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = file.name
                }
                R.layout.item_list_recovery_list -> {
                    Glide.with(context).load(file.absoluteFile).apply(
                        RequestOptions()
                            .placeholder(R.drawable.spinner)
                            .centerCrop()
                    ).into(holder.itemView.findViewById<ImageView>(R.id.iv_image_icon))

                }
                else -> {}
            }

            // The lambda captures this bind-time position and looks the file up again only when
            // the row is tapped.
            holder.itemView.setOnClickListener {
                mListener.onClick(list[position])
            }

        }
    }

    /**
     * viewType is ignored, so every row uses the same layout res.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingFilesAdapterHolder {
        val view: View = LayoutInflater.from(context).inflate(res, parent, false)
        return ListingFilesAdapterHolder(view)
    }
}
