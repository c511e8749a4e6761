/*
 * Holds the user's email, image, name and image-availability flag as nullable strings, which Gson
 * fills from the "profile_info" object.
 */
package com.uni.reeds.data.network.model.account

import com.google.gson.annotations.SerializedName

data class ProfileInfo(
    @SerializedName("user_email")
    val userEmail: String? = null,
    @SerializedName("user_image")
    val userImage: String? = null,
    @SerializedName("user_name")
    val userName: String? = null,
    @SerializedName("image_available")
    val imageAvailable: String? = null
)
