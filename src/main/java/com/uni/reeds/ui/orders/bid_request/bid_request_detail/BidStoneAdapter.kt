package com.uni.reeds.ui.orders.bid_request.bid_request_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.bid_request.BidRequestDetail
import com.uni.reeds.databinding.RecyclerItemBidRequestStoneBinding
import com.uni.reeds.utils.GenericAdapterCallback
import com.uni.reeds.utils.Utility
import kotlinx.android.synthetic.main.recycler_item_bid_request_stone.view.*

class BidStoneAdapter(
    private val ctx: Context,
    val bidRequestList: List<BidRequestDetail>,
    val callback: GenericAdapterCallback<BidRequestDetail>
) : RecyclerView.Adapter<BidStoneAdapter.BidStoneVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidStoneVH {
        val itemBinding: RecyclerItemBidRequestStoneBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(ctx),
                R.layout.recycler_item_bid_request_stone, parent, false
            )
        return BidStoneVH(itemBinding)
    }

    override fun onBindViewHolder(vh: BidStoneVH, position: Int) {
        // The separator is only shown under the first of exactly two stones
        vh.itemView.viewSeperator.visibility = if (position == 0 && itemCount == 2)
            View.VISIBLE
        else View.GONE

        val bidDetail= bidRequestList.get(position)
        vh.itemView.tvStoneID.text= bidDetail.stoneId
        vh.itemView.tvStoneDetail.text= bidDetail.stoneDetail
        vh.itemView.tvCaratPrice.text= bidDetail.prodpriceAskCaratPrice
        vh.itemView.tvRap.text= bidDetail.prodpriceAskRapnetPercentage
        vh.itemView.tvTotalPrice.text= bidDetail.prodpriceAskTotalPrice

        // Both images are loaded on every bind; a missing mediaUrl or labLogo loads as an empty
        // address, which shows the placeholder.
        Utility.loadImage(ctx, bidDetail.mediaUrl.orEmpty(), true, vh.itemView.ivStone)
        Utility.loadImage(ctx, bidDetail.labLogo.orEmpty(), false, vh.itemView.ivLab)
    }

    override fun getItemCount(): Int {
        return bidRequestList.size
    }

    // Declared inner so the click listener can read the adapter's bidRequestList and callback.
    inner class BidStoneVH(itemView: RecyclerItemBidRequestStoneBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        init {
            // The listener is set once per holder and reads adapterPosition at click time, so a
            // recycled holder reports the item it currently shows, and one no longer in the list
            // reports nothing.
            itemView.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION)
                    callback.onAdapterItemClick(adapterPosition, bidRequestList[adapterPosition],"")
            }
        }
    }
}
