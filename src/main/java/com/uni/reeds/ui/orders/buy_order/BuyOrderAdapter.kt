/*
 * Shows a mutable list of buy orders as RecyclerView rows with order id, amount, sale type,
 * product count and date, and passes row clicks to the given callback. onCreateViewHolder inflates
 * a data-binding layout, and onBindViewHolder fills the row through synthetic view references on
 * itemView. The date's visibility depends on the previous list entry, so list order decides which
 * dates appear.
 */
package com.uni.reeds.ui.orders.buy_order

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.bid_request.BuyOrder
import com.uni.reeds.databinding.RecyclerItemBuyOrderBinding
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.utils.GenericAdapterCallback
import kotlinx.android.synthetic.main.recycler_item_buy_order.view.*

class BuyOrderAdapter(
    private val context: Context,
    private val buyOrders: MutableList<BuyOrder>,
    private val orderCallback: GenericAdapterCallback<BuyOrder>
) : RecyclerView.Adapter<BuyOrderAdapter.BuyOrderVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyOrderVH {
        val buyOrderBinding: RecyclerItemBuyOrderBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.recycler_item_buy_order, parent, false
            )

        return BuyOrderVH(buyOrderBinding)
    }

    override fun getItemCount(): Int = buyOrders.size

    override fun onBindViewHolder(vh: BuyOrderVH, position: Int) {
        BaseActivity.setTextViewColor(vh.itemView.tvProductCount)
        val buyOrder = buyOrders.get(position)
        // The row background is cast to GradientDrawable so that a 2-pixel grey stroke can be set
        // on it at each bind.
        val backgroundShape = vh.itemView.clBuyOrder.background as GradientDrawable
        backgroundShape.setStroke(2, ContextCompat.getColor(context, R.color.grey_font))
        vh.itemView.tvOrderId.text =
            context.getString(R.string.lbl_order_id_colon) + buyOrder.orderDisplayId

        vh.itemView.tvOrderAmt.text = buyOrder.orderAmount
        vh.itemView.tvOrderSaleType.text = buyOrder.orderSaleType
        vh.itemView.tvProductCount.text = buyOrder.productCount

        vh.itemView.tvOrderDate.text = buyOrder.orderAddedOn
        // The date is shown only when it differs from the previous order's date
        if (position != 0) {
            // For dates A, A, B, row 0 shows A, row 1 hides its date and row 2 shows B. Every
            // branch sets the visibility because a recycled holder may still carry the previous
            // row's GONE or VISIBLE.
            vh.itemView.tvOrderDate.visibility =
                if (buyOrders[position - 1].orderAddedOn == buyOrders[position].orderAddedOn) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        } else {
            vh.itemView.tvOrderDate.visibility = View.VISIBLE
        }
        // The listener captures position and buyOrder from this bind. A later bind of the
        // holder replaces it with new values.
        vh.itemView.clBuyOrder.setOnClickListener {
            orderCallback.onAdapterItemClick(
                position,
                buyOrder, ""
            )
        }
    }

    // The holder keeps no listener of its own; onBindViewHolder attaches the click handler on each
    // bind.
    class BuyOrderVH(itemView: RecyclerItemBuyOrderBinding) :
        RecyclerView.ViewHolder(itemView.root)
}
