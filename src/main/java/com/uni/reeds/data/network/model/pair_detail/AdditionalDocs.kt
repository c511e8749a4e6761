package com.uni.reeds.data.network.model.pair_detail

import com.google.gson.annotations.SerializedName

/**
 * A document of a stone of a pair.
 */
data class AdditionalDocs(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null
)
