package com.uni.reeds.data.network.model.version

import com.google.gson.annotations.SerializedName

/**
 * Reply of the app version request (tag 22).
 */
data class VersionInfo(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: VersionData? = null
)

data class VersionData(
    @SerializedName("app_version")
    val app_version: String = "",
    // "1" when the update may not be skipped
    @SerializedName("is_version_critical")
    val is_version_critical: String = "0",
    @SerializedName("version_features")
    val version_features: String = "",
    // Address the "login admin" link opens
    @SerializedName("sign_up_url")
    val sign_up_url: String? = null
)
