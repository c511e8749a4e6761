/*
 * Carries one offer's prices as strings parsed by Gson, and exposes editable numeric copies that
 * fall back to those strings until they are set.
 */
package com.uni.reeds.data.network.model.bid_negotiation

import com.google.gson.annotations.SerializedName

data class OfferDetails(
    @SerializedName("offer_id")
     val offerId: String,
    @SerializedName("is_display_rapnet")
     val displayRap: String? = null,
    @SerializedName("offer_group_caption")
     val stoneInfo: String? = null,
    @SerializedName("offer_carat_price")
     val offerCaratPrice: String,
    @SerializedName("offer_rapnet_percentage")
     val offerRapnetPercentage: String,
    @SerializedName("offer_total_price")
     val offerTotalPrice: String,
    @SerializedName("offer_base_price")
     val offerBasePrice: String,
    @SerializedName("carat_weight")
     val caratWeight: String,
    @SerializedName("hide_form")
     val hideForm: String? = null
){
    /**
     * If nothing has been assigned, reading parses offerCaratPrice, so a non-numeric string throws
     * NumberFormatException; assigning null brings back the fallback.
     */
    var currentCaratPrice: Double? = null
        get() = field ?: offerCaratPrice.toDouble()
    var currentRapnet: Double? = null
        get() = field ?: offerRapnetPercentage.toDouble()
    var currentTotalPrice: Double? = null
        get() = field ?: offerTotalPrice.toDouble()

    /**
     * Flags arrive as strings, and only exactly "1" counts as true, so null, "0" or "true" all
     * give false.
     */
    fun displayRap(): Boolean = displayRap == "1"

    fun hideCalc(): Boolean = hideForm == "1"
}
