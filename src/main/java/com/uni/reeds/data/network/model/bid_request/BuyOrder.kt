/*
 * Holds one order summary that Gson maps from JSON by the SerializedName keys.
 */
package com.uni.reeds.data.network.model.bid_request

import com.google.gson.annotations.SerializedName

/**
 * Amount and count arrive as nullable strings, so callers must parse them and handle null or
 * non-numeric text.
 */
data class BuyOrder(
    @SerializedName("order_added_on")
    val orderAddedOn: String? = null,
    @SerializedName("product_count")
    val productCount: String? = null,
    @SerializedName("order_amount")
    val orderAmount: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("order_sale_type")
    val orderSaleType: String? = null,
    @SerializedName("order_display_id")
    val orderDisplayId: String? = null,
)
