/*
 * Binds a stone's key/value attributes into a grid of cells. With isClickable set, each cell
 * forwards taps to onSelectItemListener together with mainPos, the position of the outer row, and
 * on phones the key label is hidden so only values show.
 */
package com.uni.reeds.ui.pair_stone_listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.stone_listing.StoneListItems
import com.uni.reeds.ui.listeners.OnSelectItemListener
import com.uni.reeds.utils.Utility

/**
 * The attribute grid of a stone. With isClickable set the grid belongs to a row: a tap reports
 * the row (mainPos) to the listener, and on phones the cells show only values, as summary lines.
 */
class PairStoneItemAdapter(
    val context: Context,
    private val items: ArrayList<StoneListItems>,
    private val isClickable: Boolean,
    private val mainPos: Int
) : RecyclerView.Adapter<PairStoneItemAdapter.MyHolder>() {

    /**
     * Must be set through setOnItemSelectedListener before a cell of a clickable grid is tapped;
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var onSelectItemListener: OnSelectItemListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(context).inflate(R.layout.item_stone_attribute, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = items[position]
        holder.txtKey.text = item.key
        holder.txtKey.visibility =
            if (isClickable && !Utility.isTablet(context)) View.GONE else View.VISIBLE
        holder.txtValue.text = item.value
        // Without isClickable no click listener is attached, so the unset listener is never read.
        if (isClickable) {
            // The first argument is the id of the tapped item view, not the cell's position.
            holder.itemView.setOnClickListener { onSelectItemListener.onItemSelected(it.id, mainPos) }
        }
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtKey: TextView = itemView.findViewById(R.id.txtKey)
        val txtValue: TextView = itemView.findViewById(R.id.txtValue)
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }
}
