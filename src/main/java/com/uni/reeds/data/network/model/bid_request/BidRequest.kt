/*
 * Holds one offer record that Gson reads from JSON, binding each snake_case key to a camelCase
 * property through its SerializedName annotation; every value, prices and dates included, stays a
 * nullable string.
 */
package com.uni.reeds.data.network.model.bid_request

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and any key
 * missing from the JSON leaves its property null.
 */
data class BidRequest(
    @SerializedName("thumb_primary_tag")
    val thumbPrimaryTag: String? = null,
    @SerializedName("offer_under_negotiation")
    val offerUnderNegotiation: String? = null,
    @SerializedName("stone_id")
    val stoneId: String? = null,
    @SerializedName("offer_payment_type")
    val offerPaymentType: String? = null,
    @SerializedName("media_type")
    val mediaType: String? = null,
    @SerializedName("offer_total_price")
    val offerTotalPrice: String? = null,
    @SerializedName("offer_status")
    val offerStatus: String? = null,
    @SerializedName("media_url")
    val mediaUrl: String? = null,
    @SerializedName("offer_id")
    val offerId: String? = null,
    @SerializedName("offer_added_on")
    val offerAddedOn: String? = null,
    @SerializedName("offer_group")
    val offerGroup: String? = null

)
