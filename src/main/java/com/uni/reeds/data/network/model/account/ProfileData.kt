/*
 * Gson fills this holder from the account profile JSON. It groups the profile, customer and office
 * sections, a navigation list, and a memo-access flag kept as a string that defaults to "0".
 */
package com.uni.reeds.data.network.model.account

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ProfileData(
    @SerializedName("profile_info")
    val profileInfo: ProfileInfo? = null,
    @SerializedName("customer_info")
    val customerInfo: CustomerInfo? = null,
    @SerializedName("office_info")
    val officeInfo: OfficeInfo? = null,
    @SerializedName("profile_navigation")
    val profileNavigation: ArrayList<NavigationInfo>? = null,

    @SerializedName("can_access_open_memo")
    val canAccessMemo: String? = "0"
)
