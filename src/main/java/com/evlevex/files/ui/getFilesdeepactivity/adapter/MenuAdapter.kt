/*
 * Fills a RecyclerView with MainMenu entries: onCreateViewHolder inflates one row_menu view per
 * holder, onBindViewHolder writes the entry's background, name and count into that row, and a tap
 * reports the entry's index and the adapter's context to the optional listener.
 */
package com.evlevex.files.ui.getFilesdeepactivity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evlevex.files.R
import com.evlevex.files.ui.getFilesdeepactivity.model.MainMenu

class MenuAdapter(
    private val context: Context,
    private var menuList: ArrayList<MainMenu>,
    private val mListener: OnClickListener?
) :
    RecyclerView.Adapter<MenuAdapterHolder>() {
    interface OnClickListener {
        fun onClick(item:Int,context:Context)
    }

    companion object {
        private const val TAG = "MenuAdapter"
    }

    override fun getItemCount(): Int = menuList.size

    override fun onBindViewHolder(holder: MenuAdapterHolder, position: Int) {
        val list = menuList[position]

        holder.itemView.findViewById<ImageView>(R.id.ll_background)
            .setBackgroundResource(list.background)
        holder.itemView.findViewById<TextView>(R.id.name).text = list.name
        holder.itemView.findViewById<TextView>(R.id.tv_count).text = list.count

        // The index is captured when the row is bound, so a tap reports the position from the last
        // bind; with a null listener the tap does nothing.
        holder.itemView.setOnClickListener {
            mListener?.onClick(position,context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuAdapterHolder {
        return MenuAdapterHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.row_menu, parent, false)
        )
    }
}
