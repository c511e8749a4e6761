/*
 * Gson models for the inclusion section of the search form. Table and side each split into black
 * and white lists, and open inclusions split into four locations. InclusionViews gives each group
 * its own row of the page by type.
 */
package com.uni.reeds.data.network.model.search.inclusion

import com.google.gson.annotations.SerializedName
import com.uni.reeds.ui.search.KeyValueItem

/**
 * Inclusion section of the search form: black and white inclusions on the table and the side,
 * eye clean, and open inclusions.
 */
data class Inclusions(
    @SerializedName("table")
    val table: InclusionTable? = null,
    @SerializedName("side")
    val side: InclusionSide? = null,
    @SerializedName("inclusion_eye_clean")
    val inclusionEyeClean: List<KeyValueItem>? = null,
    @SerializedName("open_inclusion")
    val openInclusion: OpenInclusion? = null
)

/**
 * The two colours are separate lists, so choices made for black and for white stay independent.
 */
data class InclusionTable(
    @SerializedName("inclusion_table_black")
    val inclusionTableBlack: List<KeyValueItem>? = null,
    @SerializedName("inclusion_table_white")
    val inclusionTableWhite: List<KeyValueItem>? = null
)

/**
 * Mirrors InclusionTable for the stone's side.
 */
data class InclusionSide(
    @SerializedName("inclusion_side_black")
    val inclusionSideBlack: List<KeyValueItem>? = null,
    @SerializedName("inclusion_side_white")
    val inclusionSideWhite: List<KeyValueItem>? = null
)

/**
 * Holds one list for each location: table, pavillion, crown and girdle.
 */
data class OpenInclusion(
    @SerializedName("inclusion_open_table")
    val inclusionOpenTable: List<KeyValueItem>? = null,
    @SerializedName("inclusion_open_pavillion")
    val inclusionOpenPavillion: List<KeyValueItem>? = null,
    @SerializedName("inclusion_open_crown")
    val inclusionOpenCrown: List<KeyValueItem>? = null,
    @SerializedName("inclusion_open_girdle")
    val inclusionOpenGirdle: List<KeyValueItem>? = null
)
