package com.uni.reeds.data.network.model.search.measurement

import com.uni.reeds.data.network.model.search.MinMaxValue
import com.uni.reeds.ui.search.KeyValueItem

/**
 * One row of the measurement page: type 0 length ... 10 culet condition (see getMeasurementViews).
 */
data class MeasurementViews(
    var type: Int = -1,
    var length: MinMaxValue? = null,
    var width: MinMaxValue? = null,
    var depthInMm: MinMaxValue? = null,
    var depthInPercentage: MinMaxValue? = null,
    var table: MinMaxValue? = null,
    var ratio: MinMaxValue? = null,
    var pavilion: Pavillion? = null,
    var crown: Crown? = null,
    var girdle: MinMaxValue? = null,
    var culetSize: List<KeyValueItem>? = null,
    var culetCondition: List<KeyValueItem>? = null
)
