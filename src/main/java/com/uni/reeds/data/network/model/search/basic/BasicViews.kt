package com.uni.reeds.data.network.model.search.basic

import com.uni.reeds.ui.search.KeyValueItem

/**
 * One row of the basic search page: type is its slot (0 shape ... 11 price, -1 while empty) and
 * the field of that slot holds the form's part it shows.
 */
data class BasicViews(
    var type: Int = -1,
    var shapeFilter: List<KeyValueItem>? = null,
    var shape: List<KeyValueItem>? = null,
    var carat: Carat? = null,
    var color: Color? = null,
    var clarity: Clarity? = null,
    var finishing: Finishing? = null,
    val heartLuster: HeartLuster = HeartLuster(),
    var fluorescence: List<KeyValueItem>? = null,
    var certificate: Certificate? = null,
    var compcertiCertificateId: List<VendorCertificates>? = null,
    var region: List<KeyValueItem>? = null,
    val origin: Origin = Origin(),
    var price: Price? = null
) {
    data class HeartLuster(
        var heartArrow: List<KeyValueItem>? = null,
        var luster: List<KeyValueItem>? = null
    )

    data class Origin(
        var originCertified: List<KeyValueItem>? = null,
        var labattrOriginId: List<KeyValueItem>? = null
    )
}
