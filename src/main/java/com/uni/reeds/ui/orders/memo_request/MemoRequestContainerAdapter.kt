/*
 * Shows BidRequest items grouped into inner lists, one outer row per group, each with a date
 * header and a nested RecyclerView that lists the group's requests through MemoRequestAdapter. The
 * header date comes from the first request of the group. It is hidden when it repeats the previous
 * group's date, so headers fall at date changes only if the outer list is ordered by date. The
 * same listener is passed to every nested adapter, so taps from any group reach one callback.
 */
package com.uni.reeds.ui.orders.memo_request

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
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

class MemoRequestContainerAdapter(
    private val context: Context,
    private val listener: GenericAdapterCallback<BidRequest>,
    private val bidRequests: List<List<BidRequest>>)
    : RecyclerView.Adapter<MemoRequestContainerAdapter.MemoRequestContainerVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : MemoRequestContainerVH {
        return MemoRequestContainerVH(
            LayoutInflater.from(context).inflate(
                R.layout.recycler_item_bid_request_container,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int { return bidRequests.size }

    override fun onBindViewHolder(vh: MemoRequestContainerVH, position: Int) {

        // Row 0 always shows its date, and each later row compares its first request's
        // offerAddedOn with the row above. For dates A, A, B the headers read visible, gone,
        // visible. Every group must hold at least one request, because index 0 is read.
        if(position != 0) {
            when (bidRequests[position - 1][0].offerAddedOn
                .equals(bidRequests[position][0].offerAddedOn, ignoreCase = false)) {
                true -> vh.tvDate.visibility = View.GONE
                else -> vh.tvDate.visibility = View.VISIBLE
            }
        } else {
            vh.tvDate.visibility = View.VISIBLE
        }

        vh.tvDate.text = bidRequests[position][0].offerAddedOn

        // A new layout manager and adapter are set on each bind, so a recycled row shows the group
        // for its new position.
        vh.rvRequests.layoutManager = LinearLayoutManager(context)
        vh.rvRequests.adapter       = MemoRequestAdapter(context, listener, bidRequests[position])

        val rvRequest = vh.itemView.findViewById<RecyclerView>(
            R.id.rvRequests
        )
        // The rvRequests background must be a GradientDrawable for this cast to succeed.
        val rvRequestDrawable = rvRequest.background as GradientDrawable
        // A group of exactly two requests, or one whose first request has a non-empty offerGroup,
        // gets a 2-pixel stroke in colorPrimary. Every other group gets grey_font.
        when(bidRequests[position].size == 2 || !TextUtils.isEmpty(
            bidRequests[position][0].offerGroup)){
            true -> {
                rvRequestDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorPrimary))
            }
            else -> {
                rvRequestDrawable.setStroke(2, ContextCompat.getColor(context, R.color.grey_font))
            }
        }
    }

    class MemoRequestContainerVH(itemView: View)
        : RecyclerView.ViewHolder(itemView){
        val tvDate      : TextView      = itemView.findViewById(R.id.tvDate)
        val rvRequests  : RecyclerView  = itemView.findViewById(R.id.rvRequests)
    }
}
