/*
 * Holds optional caption and tagline strings that Gson reads from JSON, each mapped to the exact
 * key in its SerializedName, spelling included.
 */
package com.uni.reeds.data.network.model.bid_negotiation

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key that is missing from the JSON leaves its property null
 * instead of failing.
 */
data class Headlines(@SerializedName("withrapFeld2") val withrapFeld2: String? = null,
                     @SerializedName("withrapFeld") val withrapFeld: String? = null,
                     @SerializedName("negotiaition_for_diamond") val negotiaitionForDiamond: String? = null,
                     @SerializedName("offer_group_caption") val offerGroupCaption: String? = null,
                     @SerializedName("tagline") val tagline: String? = null,

                     @SerializedName("negotiaition_for_diamond2") val negotiaitionForDiamond2: String? = null,
                     @SerializedName("offer_group_caption2") val offerGroupCaption2: String? = null,
                     @SerializedName("tagline2") val tagline2: String? = null)
