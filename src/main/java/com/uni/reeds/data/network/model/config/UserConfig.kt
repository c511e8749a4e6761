package com.uni.reeds.data.network.model.config

import com.google.gson.annotations.SerializedName

/**
 * Reply of the logged-in user's configuration (tag 26).
 */
data class UserConfig(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: Data? = null
)
