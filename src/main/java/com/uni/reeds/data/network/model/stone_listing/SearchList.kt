package com.uni.reeds.data.network.model.stone_listing

import com.google.gson.annotations.SerializedName

/**
 * Reply of a stone search (tags 5, 20, 25): the number of stones that match and one page of them.
 */
data class SearchList(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("record_count")
    val recordCount: String? = null,
    @SerializedName("data")
    val data: ArrayList<SearchListItem> = ArrayList()
)
