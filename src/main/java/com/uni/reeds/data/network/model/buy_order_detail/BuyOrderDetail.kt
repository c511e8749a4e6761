package com.uni.reeds.data.network.model.buy_order_detail

import com.google.gson.annotations.SerializedName

/**
 * Data of the buy order details reply (tag 38): the order and its stones.
 */
data class BuyOrderDetail(
    @SerializedName("order_detail")
    val orderDetail: OrderDetail? = null,
    @SerializedName("stones")
    val stones: ArrayList<StonesItem> = ArrayList()
) {
    /**
     * returnStoneOrderIds holds the sub-order ids that "return all" sends.
     */
    data class OrderDetail(
        @SerializedName("order_added_on")
        val orderAddedOn: String? = null,
        @SerializedName("order_display_id")
        val orderDisplayId: String? = null,
        @SerializedName("order_sale_type")
        val orderSaleType: String? = null,
        @SerializedName("order_net_amount")
        val orderNetAmount: String? = null,
        @SerializedName("order_memo_days")
        val orderMemoDays: String? = null,
        @SerializedName("discount")
        val discount: String? = null,
        @SerializedName("return_stone_order_ids")
        val returnStoneOrderIds: ArrayList<String>? = null
    )
}
