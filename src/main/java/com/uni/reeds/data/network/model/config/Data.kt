/*
 * Gson models for the user's configuration: the default sort order and the texts and increase
 * types of the broker share popup. serialize and create are a pair, so a stored string written by
 * one is read back by the other.
 */
package com.uni.reeds.data.network.model.config

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The user's configuration, kept under USER_CONFIG_DATA as the JSON that serialize writes.
 */
data class Data(
    @SerializedName("user_data")
    val userData: UserData? = null,
    @SerializedName("broker_data")
    val brokerData: BrokerData? = null
) {
    /**
     * This is not login.UserData; it carries only the default sort key from user_default_sort_by.
     */
    data class UserData(
        @SerializedName("user_default_sort_by")
        val userDefaultSortBy: String? = null
    )

    /**
     * Texts of the share popup and the increase types it offers.
     */
    data class BrokerData(
        @SerializedName("broker_form_title")
        val brokerFormTitle: String? = null,
        @SerializedName("placeholder_proshalog_increase_note")
        val placeholderProshalogIncreaseNote: String? = null,
        @SerializedName("placeholder_proshalog_increase_value")
        val placeholderProshalogIncreaseValue: String? = null,
        @SerializedName("proshalog_increase_type")
        val proshalogIncreaseType: List<IncreaseType>? = null
    )

    /**
     * One choice of the popup's increase type list, as a key and its shown value.
     */
    data class IncreaseType(
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("value")
        val value: String? = null
    )

    fun serialize(): String = Gson().toJson(this)

    companion object {
        /**
         * Every parameter has a default, so Kotlin gives the class a no-arg constructor and keys
         * missing from the JSON stay null. Malformed text makes Gson throw JsonSyntaxException.
         */
        fun create(json: String): Data = Gson().fromJson(json, Data::class.java)
    }
}
