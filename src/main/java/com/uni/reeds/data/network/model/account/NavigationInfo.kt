package com.uni.reeds.data.network.model.account

import com.google.gson.annotations.SerializedName

/**
 * One row of the account screen: its title and the page it opens in WebActivity.
 */
data class NavigationInfo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null
)
