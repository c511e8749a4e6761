package com.uni.reeds.data.network.model.pair_detail

import com.google.gson.annotations.SerializedName

/**
 * A titled group of a pair's attributes.
 */
data class DetailInfoItemPair(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("info")
    val info: List<PairValues>? = null
)
