package com.uni.reeds.data.network.model.search.inclusion

import com.uni.reeds.ui.search.KeyValueItem

/**
 * One row of the inclusion page: type 0 table, 1 side, 2 eye clean, 3 open inclusions.
 */
data class InclusionViews(
    var type: Int = -1,
    var table: InclusionTable? = null,
    var side: InclusionSide? = null,
    var inclusionEyeClean: List<KeyValueItem>? = null,
    var openInclusion: OpenInclusion? = null
)
