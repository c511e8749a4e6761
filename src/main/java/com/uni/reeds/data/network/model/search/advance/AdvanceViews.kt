package com.uni.reeds.data.network.model.search.advance

import com.uni.reeds.ui.search.KeyValueItem

/**
 * One row of the advanced search page: type 1 shades, 2 extra facets.
 */
data class AdvanceViews(
    var type: Int = -1,
    var shades: List<KeyValueItem>? = null,
    var extraFacet: ExtraFacet? = null
)
