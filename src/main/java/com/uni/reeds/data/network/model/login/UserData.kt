/*
 * Gson model of the signed-in user. Reeds.initUserInfo copies its userToken into DataHolder, and
 * APIClient sends that token as the Bearer header.
 */
package com.uni.reeds.data.network.model.login

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user, kept under USER_DATA as the JSON that serialize writes.
 */
data class UserData(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("user_name")
    val userName: String? = null,
    @SerializedName("user_email")
    val userEmail: String? = null,
    @SerializedName("user_token")
    val userToken: String? = null
) {
    fun serialize(): String = Gson().toJson(this)

    companion object {
        // Reeds.initUserInfo calls this only with non-empty saved text, and malformed JSON throws.
        fun create(json: String): UserData = Gson().fromJson(json, UserData::class.java)
    }
}
