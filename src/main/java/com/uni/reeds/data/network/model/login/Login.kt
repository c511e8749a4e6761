package com.uni.reeds.data.network.model.login

import com.google.gson.annotations.SerializedName

/**
 * Reply of the login request (tag 1).
 */
data class Login(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val userData: UserData? = null
)
