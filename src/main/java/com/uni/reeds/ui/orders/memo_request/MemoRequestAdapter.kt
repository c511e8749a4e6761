/*
 * Binds a flat list of BidRequest items to rows inflated from recycler_item_bid_request, copying
 * offer and stone fields into each row's text views and reporting row taps to the
 * GenericAdapterCallback. MemoRequestContainerAdapter creates one instance per group, so each
 * instance shows only the requests of a single group.
 */
package com.uni.reeds.ui.orders.memo_request

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.bid_request.BidRequest
import com.uni.reeds.utils.GenericAdapterCallback

class MemoRequestAdapter(
    private val context: Context,
    private val listener: GenericAdapterCallback<BidRequest>,
    private val bidRequestList : List<BidRequest>,
)
    : RecyclerView.Adapter<MemoRequestAdapter.MemoRequestVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : MemoRequestVH {
        return MemoRequestVH(LayoutInflater.from(context).inflate(R.layout.recycler_item_bid_request, parent, false))
    }

    override fun getItemCount() : Int { return bidRequestList.size }

    override fun onBindViewHolder(vh: MemoRequestVH, position: Int) {
        val bidRequest = bidRequestList[position]

        // The offer id is placed right after the localized label, with no separator added here.
        vh.tvOrderId.text = context.getString(R.string.lbl_offer_id_colon) + bidRequest.offerId
        vh.tvBidAmount.text = bidRequest.offerTotalPrice
        vh.tvStoneId.text = bidRequest.stoneId
        vh.tvPaymentMethod2.text = bidRequest.offerPaymentType
        vh.tvStatus.text = bidRequest.offerStatus
        vh.tvShape4c.text = bidRequest.thumbPrimaryTag
        // The icon shows only for the exact value "1"; "0", an empty string or any other text
        // hides it with GONE, which also frees its space in the layout.
        vh.ivNegotiation.visibility = when(bidRequest.offerUnderNegotiation.equals("1" , ignoreCase = false)){
            true -> {
                View.VISIBLE
            }
            false -> View.GONE
        }
        // The tap reports the position and item captured at bind time, with an empty string as the
        // third argument.
        vh.itemView.setOnClickListener {
            listener.onAdapterItemClick(position, bidRequest, "")
        }
    }

    /**
     * Each row view is looked up once, when the holder is created, so binding only assigns values.
     */
    class MemoRequestVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOrderId       : TextView  = itemView.findViewById(R.id.tvOrderId)
        val tvBidAmount     : TextView  = itemView.findViewById(R.id.tvBidAbount)
        val tvStoneId       : TextView  = itemView.findViewById(R.id.tvStoneId)
        val tvPaymentMethod2: TextView  = itemView.findViewById(R.id.tvPaymentMethod2)
        val tvStatus        : TextView  = itemView.findViewById(R.id.tvStatus)
        val tvShape4c       : TextView  = itemView.findViewById(R.id.tvShape4c)
        val ivNegotiation   : ImageView = itemView.findViewById(R.id.ivNegotiation)
    }
}
