package com.uni.reeds.data.network.model.theme

import com.google.gson.annotations.SerializedName

/**
 * Reply of the theme settings request (tag 2).
 */
data class Theme(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val themeData: ThemeData? = null
)
