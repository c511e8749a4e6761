package com.uni.reeds.data.network.model.search

import com.google.gson.annotations.SerializedName
import com.uni.reeds.data.network.model.search.advance.Advanced
import com.uni.reeds.data.network.model.search.basic.Basic
import com.uni.reeds.data.network.model.search.inclusion.Inclusions
import com.uni.reeds.data.network.model.search.measurement.Measurements

/**
 * The search form, in the four sections the search pages show; the Room cache keeps it as JSON.
 */
data class SearchData(
    @SerializedName("basic")
    val basic: Basic? = null,
    @SerializedName("advanced")
    val advanced: Advanced? = null,
    @SerializedName("measurements")
    val measurements: Measurements? = null,
    @SerializedName("inclusions")
    val inclusions: Inclusions? = null
)
