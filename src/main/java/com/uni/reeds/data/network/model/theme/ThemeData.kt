package com.uni.reeds.data.network.model.theme

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The house's colours and logo, kept under PREF_THEME_SETTING as the JSON that serialize writes.
 * Colours are "#RRGGBB" strings.
 */
data class ThemeData(
    @SerializedName("logo_url")
    val logoUrl: String? = null,
    @SerializedName("last_updated_on")
    val lastUpdatedOn: String? = null,
    @SerializedName("primary_color")
    val primaryColor: String? = null,
    @SerializedName("secondary_color")
    val secondaryColor: String? = null,
    @SerializedName("tab_background_color")
    val tabBackgroundColor: String? = null
) {
    fun serialize(): String = Gson().toJson(this)

    companion object {
        @JvmStatic
        fun create(json: String): ThemeData = Gson().fromJson(json, ThemeData::class.java)
    }
}
