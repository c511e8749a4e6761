package com.uni.reeds.data.network.model.stone_listing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One stone of a listing; the stones of a pair share pair_id. Serializable because the listing
 * travels in a Bundle ("SearchResult").
 */
data class SearchListItem(
    @SerializedName("tscat_id")
    val tscatId: String? = null,
    @SerializedName("ownership_id")
    val ownershipId: String? = null,
    @SerializedName("pair_id")
    val pairId: String? = null,
    @SerializedName("stone_id")
    val stoneId: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("lab")
    val lab: String? = null,
    @SerializedName("lab_logo")
    val labLogo: String? = null,
    @SerializedName("certificate_no")
    val certificateNo: String? = null,
    @SerializedName("total_price")
    val totalPrice: String? = null,
    @SerializedName("stone_items")
    val stoneItems: ArrayList<StoneListItems>? = null
) : Serializable
