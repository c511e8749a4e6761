/*
 * Binds each comparison row into one item view by joining the row's attributes into three
 * newline-separated columns, so line n of every column belongs to the same attribute.
 */
package com.uni.reeds.ui.compare_stone

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.pair_detail.PairRecyclerData

/**
 * The compare rows of a pair: per row a header and its attributes in three columns, name and
 * the value of each stone, one attribute a line.
 */
class PairDetailAdapter(val context: Context, private val rows: List<PairRecyclerData>) :
    RecyclerView.Adapter<PairDetailAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(context).inflate(R.layout.item_pair_detail, parent, false))
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // A null attribute list binds as three empty columns instead of failing.
        val values = rows[position].basicInfo.orEmpty()
        holder.txtHeader.text = rows[position].header
        // Null fields become empty strings rather than being skipped, which keeps the columns
        // aligned; attributes (Carat, 1.01, 1.02) and (Color, D, E) give "Carat\nColor", "1.01\nD"
        // and "1.02\nE".
        holder.txtKeys.text = values.joinToString("\n") { it.key.orEmpty() }
        holder.txtFirstValues.text = values.joinToString("\n") { it.firstValue.orEmpty() }
        holder.txtSecondValues.text = values.joinToString("\n") { it.secondValue.orEmpty() }
    }

    /**
     * The four text views are looked up once per holder, so rebinding only sets text.
     */
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtHeader: TextView = itemView.findViewById(R.id.txtHeader)
        val txtKeys: TextView = itemView.findViewById(R.id.txtKeys)
        val txtFirstValues: TextView = itemView.findViewById(R.id.txtFirstValues)
        val txtSecondValues: TextView = itemView.findViewById(R.id.txtSecondValues)
    }
}
