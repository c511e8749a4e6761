package com.uni.reeds.data.network.model.stone_detail

import com.google.gson.annotations.SerializedName
import com.uni.reeds.data.network.model.stone_listing.SearchListItem

/**
 * Reply of a stone's details (tag 6).
 */
data class StoneDetails(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: SearchListItem? = null
)
