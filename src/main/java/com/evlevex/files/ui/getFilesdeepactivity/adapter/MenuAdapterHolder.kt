/*
 * Plain holder; MenuAdapter looks up the row's views by id on each bind.
 */
package com.evlevex.files.ui.getFilesdeepactivity.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MenuAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
