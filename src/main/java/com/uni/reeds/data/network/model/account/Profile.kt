package com.uni.reeds.data.network.model.account

import com.google.gson.annotations.SerializedName

/**
 * Reply of the profile request (tag 15).
 */
data class Profile(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: ProfileData? = null
)
