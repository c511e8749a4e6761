package com.uni.reeds.data.network.model.pair_detail

import com.google.gson.annotations.SerializedName

/**
 * One attribute of a pair with the value of each stone.
 */
data class PairValues(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("first_value")
    val firstValue: String? = null,
    @SerializedName("second_value")
    val secondValue: String? = null
)
