/*
 * Gson models for the advanced search section. AdvanceViews rows take shades, in type 1, or the
 * whole extraFacet, in type 2.
 */
package com.uni.reeds.data.network.model.search.advance

import com.google.gson.annotations.SerializedName
import com.uni.reeds.ui.search.KeyValueItem

/**
 * Advanced section of the search form: shades and extra facets.
 */
data class Advanced(
    @SerializedName("shades")
    val shades: List<KeyValueItem>? = null,
    @SerializedName("extra_facet")
    val extraFacet: ExtraFacet? = null
)

/**
 * Holds three lists of facet choices: table, crown and pavillion.
 */
data class ExtraFacet(
    @SerializedName("extra_facet_table")
    val extraFacetTable: List<KeyValueItem>? = null,
    @SerializedName("extra_facet_crown")
    val extraFacetCrown: List<KeyValueItem>? = null,
    @SerializedName("extra_facet_pavillion")
    val extraFacetPavillion: List<KeyValueItem>? = null
)
