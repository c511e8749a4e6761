/*
 * Holds one buy order's payment and pricing details as Gson-mapped values. Each property's JSON
 * key comes from its SerializedName, and every field defaults to null, so any key missing from the
 * JSON stays null.
 */
package com.uni.reeds.ui.orders

import com.google.gson.annotations.SerializedName

/**
 * All amounts, percentages, counts and ids are strings, so callers have to parse them before doing
 * any arithmetic.
 */
data class BuyOrderForm(
    @SerializedName("payment_type")
    val paymentType: String? = null,

    @SerializedName("term_text")
    val termText: String? = null,

    @SerializedName("additional_cost_info_text")
    val additionalCostInfoText: String? = null,

    @SerializedName("rapPercent")
    val rapPercent: String? = null,

    @SerializedName("caratPrice")
    val caratPrice: String? = null,

    @SerializedName("totalPrice")
    val totalPrice: String? = null,

    @SerializedName("netAmount")
    val netAmount: String? = null,

    @SerializedName("payment_type_detail")
    val paymentTypeDetail: String? = null,

    @SerializedName("stoneCount")
    val stoneCount: String? = null,

    @SerializedName("additional")
    val additional: String? = null,

    @SerializedName("discount")
    val discount: String? = null,

    @SerializedName("oprod_id")
    val oprodId: String? = null,

    @SerializedName("oprod_order_id")
    val oprodOrderId: String? = null,

    @SerializedName("displayOrderId")
    val displayOrderId: String? = null
)
