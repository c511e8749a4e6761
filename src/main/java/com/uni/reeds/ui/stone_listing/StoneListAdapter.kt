/*
 * Binds a list of rows, each an inner list of one or more stones. The view type equals the row's
 * size, so each holder is built with exactly that many stacked item_stone_list blocks, and bind
 * fills block i from stone i. Each block nests a two-column PairStoneItemAdapter of attributes,
 * with this adapter as its listener. onItemSelected chooses the screen by row size:
 * CompareDetailsActivity with the pair id when the row has more than one stone, and
 * StoneDetailActivity with the ownership id otherwise.
 */
package com.uni.reeds.ui.stone_listing

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.stone_listing.SearchListItem
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.compare_stone.CompareDetailsActivity
import com.uni.reeds.ui.listeners.OnSelectItemListener
import com.uni.reeds.ui.pair_stone_listing.PairStoneItemAdapter
import com.uni.reeds.ui.stone_detail.StoneDetailActivity
import com.uni.reeds.utils.SpacesItemDecoration
import com.uni.reeds.utils.Utility

/**
 * Rows of a listing: one stone, or the two stones of a pair, one under the other. A tap opens the
 * stone's details, or the pair's comparison.
 */
class StoneListAdapter(val context: Context, private val rows: ArrayList<ArrayList<SearchListItem>>) :
    RecyclerView.Adapter<StoneListAdapter.MyHolder>(), OnSelectItemListener {

    // The view type is the number of stones in the row
    override fun getItemViewType(position: Int): Int {
        // Rows of different sizes therefore never share a holder, so bind always finds a block for
        // every stone.
        return rows[position].size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // The row container is built in code: a vertical stack that spans the list's width.
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        repeat(viewType) {
            // attachToRoot is true, so each block becomes the next child of row.
            LayoutInflater.from(context).inflate(R.layout.item_stone_list, row, true)
        }
        return MyHolder(row)
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        rows[position].forEachIndexed { i, stone ->
            val block = holder.row.getChildAt(i)
            block.findViewById<TextView>(R.id.tvStoneId).text = stone.stoneId
            val txtPrice = block.findViewById<TextView>(R.id.txtPrice)
            txtPrice.text = stone.totalPrice
            // BaseActivity.secondaryColor is parsed on every bind, and Color.parseColor throws on
            // a string it cannot read.
            txtPrice.setTextColor(Color.parseColor(BaseActivity.secondaryColor))
            stone.image?.let {
                Utility.loadImage(context, it, true, block.findViewById(R.id.ivStone))
            }
            val ivLabLogo = block.findViewById<ImageView>(R.id.ivLabLogo)
            // The logo is hidden when null or empty, and it is loaded only when it is not null.
            ivLabLogo.visibility = if (stone.labLogo.isNullOrEmpty()) View.GONE else View.VISIBLE
            stone.labLogo?.let { Utility.loadImage(context, it, false, ivLabLogo) }

            val stoneItemsRV = block.findViewById<RecyclerView>(R.id.stoneItemsRV)
            stoneItemsRV.layoutManager = GridLayoutManager(context, 2)
            // Holders are reused, so the decoration is added only once per nested list. Adding it
            // on every rebind would stack the gaps.
            if (stoneItemsRV.itemDecorationCount == 0) {
                stoneItemsRV.addItemDecoration(SpacesItemDecoration(2, 1, true))
            }
            // The nested adapter gets the row position, with this adapter as its selection
            // listener.
            val adapter = PairStoneItemAdapter(context, stone.stoneItems ?: ArrayList(), true, position)
            adapter.setOnItemSelectedListener(this)
            stoneItemsRV.adapter = adapter
        }
        // The view's id arrives as viewType, which onItemSelected ignores; only the position is
        // used.
        holder.row.setOnClickListener { onItemSelected(it.id, position) }
    }

    override fun onItemSelected(viewType: Int, position: Int) {
        // The first stone supplies the ids. For a pair, the two stones share pairId, because
        // StoneListingFragment groups rows by it.
        val stone = rows[position][0]
        val intent = if (rows[position].size > 1) {
            Intent(context, CompareDetailsActivity::class.java)
                .putExtra("CAT_ID", stone.tscatId)
                .putExtra("PAIR_ID", stone.pairId)
        } else {
            Intent(context, StoneDetailActivity::class.java)
                .putExtra("CAT_ID", stone.tscatId)
                .putExtra("OWNERSHIP_ID", stone.ownershipId)
        }
        context.startActivity(intent)
    }

    inner class MyHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)
}
