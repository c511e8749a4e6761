/*
 * Holds one bid or offer record as parsed by Gson from JSON keys named in SerializedName. Prices,
 * percentages, dates and flags all stay as strings. No numeric parsing or validation happens here.
 * The only logic is a derived flag computed from allowedActions.
 */
package com.uni.reeds.data.network.model.bid_request

import com.google.gson.annotations.SerializedName
import com.uni.reeds.data.network.Constants

/**
 * offerID is the only parameter with no default, so any Kotlin construction must supply it. It is
 * also the only var, so it can be reassigned after parsing while every other field stays
 * read-only.
 */
data class BidRequestDetail(

    @SerializedName("offer_inspection_date")
    val offerInspectionDate: String? = "",

    @SerializedName("offer_id")
    var offerID: String,

    @SerializedName("offer_group")
    val offerGroup: String? = "",

    @SerializedName("product_lab_certificate_number")
    val productLabCertificateNumber: String = "",

    @SerializedName("offer_inspection_time")
    val offerInspectionTime: String? = "",

    @SerializedName("offer_total_price")
    val offerTotalPrice: String = "",

    @SerializedName("prodprice_ask_carat_price")
    val prodpriceAskCaratPrice: String? = "",

    @SerializedName("offer_inspection_location")
    val offerInspectionLocation: String? = "",

    @SerializedName("media_url")
    val mediaUrl: String? = "",

    @SerializedName("offer_under_negotiation")
    val offerUnderNegotiation: String? = "",

    @SerializedName("offer_rapnet_percentage")
    val offerRapnetPercentage: String = "",

    @SerializedName("offer_auto_reject_time")
    val offerAutoRejectTime: String? = "",

    @SerializedName("stone_id")
    val stoneId: String = "",

    @SerializedName("offer_additional_charged")
    val offerAdditionalCharged: String = "",

    @SerializedName("stone_detail")
    val stoneDetail: String = "",

    @SerializedName("offer_status_updated_by")
    val offerStatusUpdatedBy: String? = "",

    @SerializedName("offer_status")
    val offerStatus: String = "",

    @SerializedName("offer_carat_price")
    val offerCaratPrice: String = "",

    @SerializedName("prodprice_ask_total_price")
    val prodpriceAskTotalPrice: String? = "",

    @SerializedName("lab_logo")
    val labLogo: String? = "",

    @SerializedName("prodprice_ask_rapnet_percentage")
    val prodpriceAskRapnetPercentage: String? = "",

    @SerializedName("allowed_actions")
    val allowedActions: String? = "",

    @SerializedName("offer_pair_type")
    val offerPairType: String? = "",

    @SerializedName("offer_total_with_additional_amount")
    val offer_total_with_additional_amount: String? = "",

    @SerializedName("total_discount")
    val total_discount: String? = "",

    @SerializedName("discount")
    val discount: String? = "",

    @SerializedName("offer_net_amount")
    val offer_net_amount: String? = "",

    @SerializedName("offer_added_on")
    val offerAddedOn: String? = "",

    @SerializedName("pair_id")
    val pairId: String? = "",

    @SerializedName("ownership_id")
    val ownershipId: String? = "",

    @SerializedName("tscat_id")
    val tscatId: String? = ""
) {
    // This is computed again on each read rather than stored, so it always reflects the current
    // allowedActions value.
    val isUnderNegotiation: Boolean
        get() {
        // This depends only on allowedActions and ignores the offerUnderNegotiation field. Any
        // value equal to neither Constants.NO_ACTION nor Constants.ACTION_CANCEL, such as an
        // unrecognised action string, yields true. Only those two exact values yield false.
        return allowedActions != Constants.NO_ACTION && allowedActions != Constants.ACTION_CANCEL
    }
}
