package com.uni.reeds.data.network.model.account

import com.google.gson.annotations.SerializedName

/**
 * The buyer's company as the house knows it.
 */
data class CustomerInfo(
    @SerializedName("company_name")
    val companyName: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("address")
    val address: String? = null
)
