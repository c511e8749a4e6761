package com.uni.reeds.data.network.model.stone_listing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One attribute of a stone (e.g. "Carat" and "1.01").
 */
data class StoneListItems(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("value")
    var value: String? = null
) : Serializable
