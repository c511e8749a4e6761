/*
 * Holds bid timing and limit data parsed by Gson. Every field, including the delay in seconds and
 * the remaining bid count, is a nullable string, so callers must parse any numbers.
 */
package com.uni.reeds.data.network.model.bid_form

import com.google.gson.annotations.SerializedName

data class BidAfter(
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("bidAllowedAfterSec")
    val bidAllowedAfterSec: String? = null,
    @SerializedName("remaningBids")
    val remaningBids: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("bidAllowedAfter")
    val bidAllowedAfter: String? = null
)
