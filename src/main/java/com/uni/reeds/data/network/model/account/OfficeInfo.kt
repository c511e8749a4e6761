package com.uni.reeds.data.network.model.account

import com.google.gson.annotations.SerializedName

/**
 * The house's office that serves the buyer.
 */
data class OfficeInfo(
    @SerializedName("office_name")
    val officeName: String? = null,
    @SerializedName("office_email")
    val officeEmail: String? = null,
    @SerializedName("office_phone")
    val officePhone: String? = null
)
