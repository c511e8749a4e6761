/*
 * Builds the outer list of the bid screen, where each row is one group of requests. A row shows a
 * date header and a nested list that gets its own BidRequestAdapter for that group. The header is
 * hidden when the previous group's first request has the same offerAddedOn, so groups next to each
 * other that share a date sit under one header. Every group must hold at least one request,
 * because its first element is read directly.
 */
package com.uni.reeds.ui.orders.bid_request

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.uni.reeds.R
import com.uni.reeds.data.network.model.bid_request.BidRequest
import com.uni.reeds.utils.GenericAdapterCallback

import kotlinx.android.synthetic.main.recycler_item_bid_request_container.view.*

class BidRequestContainerAdapter(
    private val context: Context,
    private val listener: GenericAdapterCallback<BidRequest>,
    private val bidRequests: List<List<BidRequest>>
) : RecyclerView.Adapter<BidRequestContainerAdapter.BidRequestContainerVH>() {

    class BidRequestContainerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvDate : TextView = itemView.findViewById(R.id.tvDate)
        val rvRequests : RecyclerView = itemView.findViewById(R.id.rvRequests)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidRequestContainerVH {
        return BidRequestContainerVH(
            LayoutInflater.from(context).inflate(R.layout.recycler_item_bid_request_container, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return bidRequests.size
    }

    override fun onBindViewHolder(vh: BidRequestContainerVH, position: Int) {

        if (position != 0){
            // Only the first request of each group is compared. For example, groups dated A, A, B
            // show the header, hide it, then show it.
            vh.tvDate.visibility = if (bidRequests[position-1][0].offerAddedOn == bidRequests[position][0].offerAddedOn){
                View.GONE
            }else{
                View.VISIBLE
            }
        }else{
            vh.tvDate.visibility = View.VISIBLE
        }
        vh.tvDate.text = bidRequests[position][0].offerAddedOn
        // A new layout manager and inner adapter are set on every bind, so a reused row always
        // shows the group at its current position.
        vh.rvRequests.layoutManager = LinearLayoutManager(context)
        vh.rvRequests.adapter = BidRequestAdapter(context, listener, bidRequests[position])

        // The nested list's background must be a GradientDrawable or this cast throws; setStroke
        // takes its width in pixels, here 2.
        val drawable = vh.itemView.rvRequests.background as GradientDrawable
        if (bidRequests[position].size != 2 && bidRequests[position][0].offerGroup.isNullOrEmpty()){
            drawable.setStroke(2, ContextCompat.getColor(context, R.color.grey_font))
        }else{
            drawable.setStroke(2, ContextCompat.getColor(context, R.color.grey_font))
        }
    }
}
