/*
 * Gson models for a pair's details. Both stones reuse the listing's SearchListItem, and the rows
 * hold each attribute's two values side by side.
 */
package com.uni.reeds.data.network.model.pair_detail

import com.google.gson.annotations.SerializedName
import com.uni.reeds.data.network.model.stone_listing.SearchListItem

/**
 * Reply of a pair's details (tag 18): both stones and the rows that compare them.
 */
data class PairDetailsResponse(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: PairDetail? = null
) {
    /**
     * basicInfo is a flat list of rows, while detailInfo groups further rows under titles. Any
     * part the reply omits stays null.
     */
    data class PairDetail(
        @SerializedName("first_stone")
        val firstStone: SearchListItem? = null,
        @SerializedName("second_stone")
        val secondStone: SearchListItem? = null,
        @SerializedName("basic_info")
        val basicInfo: List<PairValues>? = null,
        @SerializedName("detail_info")
        val detailInfo: List<DetailInfoItemPair>? = null
    )
}
