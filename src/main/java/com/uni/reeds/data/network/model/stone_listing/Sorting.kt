package com.uni.reeds.data.network.model.stone_listing

import com.google.gson.annotations.SerializedName

/**
 * Reply of the sort options request (tag 24).
 */
data class Sorting(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: ArrayList<SortingOptions> = ArrayList()
)
