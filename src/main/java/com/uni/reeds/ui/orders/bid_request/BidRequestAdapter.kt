/*
 * Shows the bid requests of one group as rows inside a container row. Each row is filled from one
 * BidRequest, and a tap is passed to the shared GenericAdapterCallback along with the position and
 * an empty action string.
 */
package com.uni.reeds.ui.orders.bid_request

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

class BidRequestAdapter(
    private val context: Context,
    private val listener: GenericAdapterCallback<BidRequest>,
    private val bidRequestList: List<BidRequest>
) :
    RecyclerView.Adapter<BidRequestAdapter.BidRequestVH>() {

    class BidRequestVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvOrderId: TextView = itemView.findViewById(R.id.tvOrderId)
        val tvBidAmount: TextView = itemView.findViewById(R.id.tvBidAbount)
        val tvStoneId: TextView = itemView.findViewById(R.id.tvStoneId)
        val tvPaymentMethod2: TextView = itemView.findViewById(R.id.tvPaymentMethod2)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvShape4c: TextView = itemView.findViewById(R.id.tvShape4c)
        val ivNegotiation = itemView.findViewById<ImageView>(R.id.ivNegotiation)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidRequestVH {
        return BidRequestVH(
            LayoutInflater.from(context).inflate(R.layout.recycler_item_bid_request, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return bidRequestList.size
    }

    override fun onBindViewHolder(vh: BidRequestVH, position: Int) {
        val bidRequest = bidRequestList[position]

        // The localized label and the offer id are joined by string concatenation.
        vh.tvOrderId.text = context.getString(R.string.lbl_offer_id_colon) + bidRequest.offerId
        // This field shows the offer's total price.
        vh.tvBidAmount.text = bidRequest.offerTotalPrice
        vh.tvStoneId.text = bidRequest.stoneId
        vh.tvPaymentMethod2.text = bidRequest.offerPaymentType
        vh.tvStatus.text = bidRequest.offerStatus
        vh.tvShape4c.text = bidRequest.thumbPrimaryTag

        // The icon shows only when the value is exactly "1"; any other value, null included, hides
        // it. Visibility is set in both cases because row views are reused.
        vh.ivNegotiation.visibility = if (bidRequest.offerUnderNegotiation == "1") View.VISIBLE else View.GONE

        vh.itemView.setOnClickListener {
            // The position is captured when the row is bound, and the action is always an empty
            // string.
            listener.onAdapterItemClick(position, bidRequest, "")
        }
    }
}
