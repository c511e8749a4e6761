package com.uni.reeds.data.network.model.buy_order_detail

import com.google.gson.annotations.SerializedName
import com.uni.reeds.data.network.model.bid_form.StoneDataItem

/**
 * One stone of a buy order. The four prices are non-null because the row formats them as
 * "label value"; eligible_for_buy / eligible_for_return are "1" when the row offers that button.
 */
data class StonesItem(
    @SerializedName("oprod_id")
    val oprodId: String? = null,
    @SerializedName("stone_detail")
    val stoneDetail: String? = null,
    @SerializedName("cert_no")
    val certNo: String? = null,
    @SerializedName("oprod_product_rapnet_percentage")
    val oprodProductRapnetPercentage: String = "",
    @SerializedName("oprod_product_carat_price")
    val oprodProductCaratPrice: String = "",
    @SerializedName("oprod_product_total_price")
    val oprodProductTotalPrice: String = "",
    @SerializedName("oprod_product_additional_charged")
    val oprodProductAdditionalCharged: String = "",
    @SerializedName("oprod_product_net_amount")
    val oprodProductNetAmount: String? = null,
    @SerializedName("oprod_status")
    val oprodStatus: String? = null,
    @SerializedName("eligible_for_buy")
    val eligibleForBuy: String? = null,
    @SerializedName("eligible_for_return")
    val eligibleForReturn: String? = null,
    @SerializedName("stone_data")
    val stoneData: StoneDataItem? = null
)
