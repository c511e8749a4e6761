package com.uni.reeds.data.network.model.stone_listing

import com.google.gson.annotations.SerializedName

/**
 * One sort order: key is what SORT_ORDER_ID and the search's sortBy hold, value its label.
 * isChecked marks the order in use.
 */
data class SortingOptions(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: String? = null,
    var isChecked: Boolean = false
)
