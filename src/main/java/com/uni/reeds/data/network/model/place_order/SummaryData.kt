package com.uni.reeds.data.network.model.place_order

import com.google.gson.annotations.SerializedName

/**
 * Reply of the memo order summary (tag 12): the rows to show for the selected stones, each a
 * title and its value.
 */
data class SummaryData(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: ArrayList<SummaryItem> = ArrayList()
) {
    data class SummaryItem(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("value")
        val value: String? = null
    )
}
