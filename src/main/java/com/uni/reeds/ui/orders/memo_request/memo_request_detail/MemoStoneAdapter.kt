/*
 * Lists the stones of a bid request detail, binding each BidRequestDetail's id, description, ask
 * prices and two images into a data-binding row. Row views are looked up by id on each bind rather
 * than through the binding object. Taps reach the callback through a listener installed once in
 * each holder. The separator view appears in only one case: the first row of a two-item list.
 */
package com.uni.reeds.ui.orders.memo_request.memo_request_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.bid_request.BidRequestDetail
import com.uni.reeds.databinding.RecyclerItemBidRequestStoneBinding
import com.uni.reeds.utils.GenericAdapterCallback
import com.uni.reeds.utils.Utility

class MemoStoneAdapter(private val ctx: Context,
                       internal val bidRequestList: List<BidRequestDetail>,
                       internal val callback: GenericAdapterCallback<BidRequestDetail>) :
    RecyclerView.Adapter<MemoStoneAdapter.MemoStoneVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : MemoStoneVH {
        return MemoStoneVH(
            DataBindingUtil.inflate(
                LayoutInflater.from(ctx), R.layout.recycler_item_bid_request_stone, parent, false))
    }

    override fun getItemCount(): Int { return bidRequestList.size }

    override fun onBindViewHolder(vh: MemoStoneVH, position: Int) {

        // The condition is true unless position is 0 and itemCount is 2. With two stones, only row
        // 0 shows the separator; with one or three stones, every separator is hidden.
        vh.itemView.findViewById<View>(
            R.id.viewSeperator
        ).visibility = when(position != 0 || itemCount != 2){
            true -> {
                View.GONE
            }
            else -> View.VISIBLE
        }

        val bidDetail = bidRequestList[position]

        vh.itemView.findViewById<TextView>(
            R.id.tvStoneID
        ).text          = bidDetail.stoneId

        vh.itemView.findViewById<TextView>(
            R.id.tvStoneDetail
        ).text          = bidDetail.stoneDetail

        // The ask prices are shown as the strings the model carries, with no formatting applied
        // here.
        vh.itemView.findViewById<TextView>(
            R.id.tvCaratPrice
        ).text          = bidDetail.prodpriceAskCaratPrice

        vh.itemView.findViewById<TextView>(
            R.id.tvRap
        ).text                  = bidDetail.prodpriceAskRapnetPercentage

        vh.itemView.findViewById<TextView>(R.id.tvTotalPrice).text  = bidDetail.prodpriceAskTotalPrice

        // A missing mediaUrl or labLogo loads as an empty address, which shows the placeholder.
        Utility.loadImage(ctx, bidDetail.mediaUrl.orEmpty(), true,
        vh.itemView.findViewById(R.id.ivStone)
        )

        Utility.loadImage(ctx,
            bidDetail.labLogo.orEmpty(), false, vh.itemView.findViewById(R.id.ivLab)
        )
    }

    /**
     * The holder is inner so its click listener can read the adapter's bidRequestList and
     * callback.
     */
    inner class MemoStoneVH(itemView: RecyclerItemBidRequestStoneBinding)
        : RecyclerView.ViewHolder(itemView.root){
        /**
         * The listener is set once per holder. The clicked item is looked up by adapterPosition at
         * click time, not at bind time; a holder no longer in the list has none.
         */
        init {
            itemView.root.setOnClickListener(
                View.OnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        callback.onAdapterItemClick(adapterPosition, bidRequestList[adapterPosition], "")
                }
            )
        }
    }
}
