package com.uni.reeds.data.network.model.search

import com.google.gson.annotations.SerializedName

/**
 * A typed range of the form: the stock's bounds and the values applied (typed) by the user.
 */
data class MinMaxValue(
    @SerializedName("min_value")
    var minValue: String? = null,
    @SerializedName("max_value")
    var maxValue: String? = null,
    @SerializedName("applied_min_value")
    var appliedMinValue: String? = null,
    @SerializedName("applied_max_value")
    var appliedMaxValue: String? = null
)
