/*
 * Shows a stone's lab details as a list of key/value text rows. Each item uses either a one-pair
 * row or a two-pair row, depending on its key list. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder works out the
 * type again to cast the holder and fill it. Keys and values are read at the same indices. A null
 * list gives zero rows.
 */
package com.uni.reeds.ui.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.uni.reeds.R
import com.uni.reeds.data.network.model.bid_form.LabDetailsItem

class DetailsAdapter(
    private val context: Context,
    private val stoneDetails: List<LabDetailsItem>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are view type codes; only DUAL_KEY is ever compared, so any type other than DUAL_KEY
     * is bound as a single pair.
     */
    private val SINGLE_KEY = 101
    private val DUAL_KEY = 102
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated against parent with attachToRoot false, so it gets the
        // RecyclerView's layout params while RecyclerView itself attaches it.
        return if (viewType == DUAL_KEY) {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.recycler_item_payment_stone_alt_detail, parent, false)
            AltDetailsVH(view)
        } else {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.recycler_item_payment_stone_detail, parent, false)
            DetailsVH(view)
        }
    }

    override fun getItemCount(): Int = stoneDetails?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // A key list of exactly one entry gives SINGLE_KEY. Any other size gives DUAL_KEY: for
        // example, 2 keys, or 3 keys, of which only the first two are shown.
        return if (stoneDetails?.get(position)?.key?.size!! == 1) {
            SINGLE_KEY
        } else {
            DUAL_KEY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = stoneDetails?.get(position)
        // The type is worked out again from the same item, so it matches the holder that
        // onCreateViewHolder built for this type, and the cast below depends on that.
        if (getItemViewType(position) == DUAL_KEY) {
            val viewHolder = holder as AltDetailsVH
            viewHolder.tvKey1.text = currentItem?.key?.get(0)
            viewHolder.tvKey2.text = currentItem?.key?.get(1)
            // Values are read at the same indices as keys, so key[0] pairs with value[0] and
            // key[1] with value[1].
            viewHolder.tvValue1.text = currentItem?.value?.get(0)
            viewHolder.tvValue2.text = currentItem?.value?.get(1)
            println("${currentItem?.key?.get(0)} ---- ${currentItem?.value?.get(0)}")
        } else {
            val viewHolder = holder as DetailsVH
            viewHolder.tvKey.text = currentItem?.key?.get(0)
            viewHolder.tvValue.text = currentItem?.value?.get(0)
            println("${currentItem?.key?.get(0)} ---- ${currentItem?.value?.get(0)}")
        }
    }


    class DetailsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKey = itemView.findViewById<TextView>(R.id.tvKey)
        val tvValue = itemView.findViewById<TextView>(R.id.tvValue)
    }

    class AltDetailsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKey1: TextView = itemView.findViewById<TextView>(R.id.tvKey1)
        val tvKey2: TextView = itemView.findViewById<TextView>(R.id.tvKey2)
        val tvValue1: TextView = itemView.findViewById<TextView>(R.id.tvValue1)
        val tvValue2: TextView = itemView.findViewById<TextView>(R.id.tvValue2)
    }
}
