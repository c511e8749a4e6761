/*
 * Shows each sorting option as a radio-button row tinted with the shared secondary color. A row's
 * checked state comes from its option's isChecked flag. A tap reports the row's position and
 * option to the callback with the "CLICK_ACTION_SORT" action. The adapter never changes isChecked
 * itself, so the selection only moves when the callback's owner updates the list and rebinds.
 */
package com.uni.reeds.ui.sort_by

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.stone_listing.SortingOptions
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.utils.GenericAdapterCallback

class SortingAdapter(val context: Context, private val sortList: ArrayList<SortingOptions>, val callback: GenericAdapterCallback<SortingOptions>) :
    RecyclerView.Adapter<SortingAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_sorting, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return sortList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val items = sortList[position]

        // A fresh tint list is built from BaseActivity.secondaryColor on every bind, so a changed
        // color shows on the next bind. Color.parseColor throws IllegalArgumentException if that
        // string is not a valid color.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                Color.parseColor(BaseActivity.secondaryColor),
            )
        )

        holder.rdSortOption.buttonTintList = colorStateList
        holder.rdSortOption.invalidate()

        holder.rdSortOption.text = items.value
        // Checked state is set on every bind because holders are recycled; without this a reused
        // row would keep the previous option's check mark.
        holder.rdSortOption.isChecked = sortList[position].isChecked

        // The listener is replaced on every bind so that a recycled row reports the option it
        // currently shows, not the one it was first bound to.
        holder.itemView.setOnClickListener {
            callback.onAdapterItemClick(position, items,"CLICK_ACTION_SORT")
        }
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rdSortOption: RadioButton = itemView.findViewById(R.id.rdSortOption)
    }
}
