/*
 * Binds each StonesItem into a stone card row: text fields, a colored status, and buy/return
 * buttons whose visibility follows the item's eligibility flags. onBindViewHolder builds the
 * label-value lines through formatKeyValue, so each label is bold and its value plain. Taps are
 * handled in StoneVH, which reads the holder's position when the tap happens and passes that
 * position, the item and an action string to the GenericAdapterCallback. The list is the caller's
 * own instance, so whoever changes it must notify the adapter.
 */
package com.uni.reeds.ui.orders.buy_order.buy_order_detail

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.buy_order_detail.StonesItem
import com.uni.reeds.databinding.RecyclerItemBuyOrderStoneBinding
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.utils.GenericAdapterCallback
import com.uni.reeds.utils.Utility
import kotlinx.android.synthetic.main.recycler_item_buy_order_stone.view.*

class BuyOrderStonesAdapter(private val context: Context, private val listener: GenericAdapterCallback<StonesItem>, private val stonesList: MutableList<StonesItem>) : RecyclerView.Adapter<BuyOrderStonesAdapter.StoneVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoneVH {
        // The binding is inflated as the generic type and cast on return. The cast holds because
        // RecyclerItemBuyOrderStoneBinding is the binding class generated for this layout.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.recycler_item_buy_order_stone,
            parent,
            false
        )
        return StoneVH(binding as RecyclerItemBuyOrderStoneBinding)
    }

    override fun getItemCount() = stonesList.size


    override fun onBindViewHolder(vh: StoneVH, position: Int) {

        val stoneInfo = stonesList[position]

        vh.itemView.tv4cs.text = stoneInfo.stoneDetail

        vh.itemView.tvCertNo.text = Utility.underlineText(stoneInfo.certNo)
        // Each of these rows comes from formatKeyValue. For a label "Rap:" and a value "-30", the
        // row shows "Rap: -30", with only the first four characters in bold.
        vh.itemView.tvRapPer.text =
            formatKeyValue(context.getString(R.string.lbl_rap_colon), stoneInfo.oprodProductRapnetPercentage)
        vh.itemView.tvCaratPrice.text =
            formatKeyValue(context.getString(R.string.carat_price_label), stoneInfo.oprodProductCaratPrice)
        vh.itemView.tvStonePrice.text =
            formatKeyValue(context.getString(R.string.lbl_stone_price), stoneInfo.oprodProductTotalPrice)
        vh.itemView.tvAdditionalCost.text =
            formatKeyValue(context.getString(R.string.lbl_additional_cost_colon), stoneInfo.oprodProductAdditionalCharged)
        // Total cost is joined as a plain string, so unlike the rows above it has no bold label.
        vh.itemView.tvTotalCost.text = context.getString(R.string.lbl_total_cost) + " " + stoneInfo.oprodProductNetAmount


        // Assigning the label first replaces whatever a recycled holder showed. Without it, the
        // append below would keep adding to the old text.
        vh.itemView.tvOrderStatus.text = context.getString(R.string.lbl_status_colon) + " "

        val statusSpan = SpannableString(stoneInfo.oprodStatus)
        // The color span runs from index 0 to the full length of the status, so the whole value is
        // dark blue.
        statusSpan.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.darkBlue)), 0, statusSpan.length, 0)
        vh.itemView.tvOrderStatus.append(statusSpan)


        // All three buttons are restyled on every bind, including the offer button, whose
        // visibility is never set here.
        BaseActivity.setTextViewColor(vh.itemView.btnBuy)
        BaseActivity.setTextViewColor(vh.itemView.btnReturn)

        BaseActivity.setTextViewColor(vh.itemView.btnPlaceOffer)


        // Only the exact string "1" shows the button; a recycled row hides it again otherwise.
        if (stoneInfo.eligibleForBuy == "1") {
            vh.itemView.btnBuy.visibility = View.VISIBLE
        } else {
            vh.itemView.btnBuy.visibility = View.GONE
        }


        if (stoneInfo.eligibleForReturn == "1") {
            vh.itemView.btnReturn.visibility = View.VISIBLE
        } else {
            vh.itemView.btnReturn.visibility = View.GONE
        }
    }

    // The holder registers itself once, at creation, as the click listener for the row root and
    // all three buttons. onClick then tells them apart by view id.
    inner class StoneVH(itemView: RecyclerItemBuyOrderStoneBinding) :
        RecyclerView.ViewHolder(itemView.root),
        View.OnClickListener {
        init {
            itemView.root.setOnClickListener(this)
            itemView.btnBuy.setOnClickListener(this)
            itemView.btnReturn.setOnClickListener(this)
            itemView.btnPlaceOffer.setOnClickListener(this)
        }

        override fun onClick(v: View?) {

            // A tap on the row root matches no button id, so the listener receives an empty action
            // string.
            val action = when (v?.id) {
                R.id.btnBuy -> BuyOrderDetailsActivity.BUY_STONE
                R.id.btnReturn -> BuyOrderDetailsActivity.RETURN_STONE
                R.id.btnPlaceOffer -> BuyOrderDetailsActivity.PLACE_OFFER
                else -> ""
            }

            // adapterPosition is read at click time, not bind time, so the item sent is the one at
            // the holder's current position; a holder no longer in the list has none.
            if (adapterPosition != RecyclerView.NO_POSITION)
                listener.onAdapterItemClick(adapterPosition, stonesList[adapterPosition], action)

        }
    }


    // The bold span covers indices 0 up to the label's length. It ends before the space that joins
    // the label to the value, so the value stays in normal weight.
    private fun formatKeyValue(highlightString: String, normalString: String): SpannableString {
        val returnString = "$highlightString $normalString"

        val spannable = SpannableString(returnString)

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0, highlightString.length,
            0
        )

        return spannable
    }


}
