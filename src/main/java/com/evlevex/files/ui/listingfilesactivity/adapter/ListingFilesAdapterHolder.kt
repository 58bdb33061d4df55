/*
 * Plain ViewHolder that keeps the row view inflated by ListingFilesAdapter.
 */
package com.evlevex.files.ui.listingfilesactivity.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ListingFilesAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
