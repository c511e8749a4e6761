package com.uni.reeds.data.network.model.bid_negotiation

import com.google.gson.annotations.SerializedName

/**
 * Property negotiationArray is filled from the JSON key "negotiationMsgs", not from its own name.
 */
data class BidNegotiation(
    @SerializedName("offerDetails")
    val offerDetails: List<OfferDetails>,
    @SerializedName("negotiationMsgs")
    val negotiationArray: List<NegotiationArrayItem>
)
