/*
 * Gson models for the measurement section of the search form. Most filters are MinMaxValue ranges
 * that keep the stock's bounds apart from the applied values. Crown and pavilion each hold both a
 * percentage range and an angle range, plus a tab number. MeasurementViews hands each part to one
 * row by type.
 */
package com.uni.reeds.data.network.model.search.measurement

import com.google.gson.annotations.SerializedName
import com.uni.reeds.data.network.model.search.MinMaxValue
import com.uni.reeds.ui.search.KeyValueItem

/**
 * Measurement section of the search form: typed ranges, crown and pavilion (by percentage on
 * tab 1, by angle otherwise), and culet choices.
 */
data class Measurements(
    @SerializedName("length")
    val length: MinMaxValue? = null,
    @SerializedName("width")
    val width: MinMaxValue? = null,
    @SerializedName("depth_in_mm")
    val depthInMm: MinMaxValue? = null,
    @SerializedName("depth_in_percentage")
    val depthInPercentage: MinMaxValue? = null,
    @SerializedName("table")
    val table: MinMaxValue? = null,
    @SerializedName("ratio")
    val ratio: MinMaxValue? = null,
    @SerializedName("pavillion")
    val pavillion: Pavillion? = null,
    @SerializedName("crown")
    val crown: Crown? = null,
    @SerializedName("girdle")
    val girdle: MinMaxValue? = null,
    @SerializedName("culet_size")
    val culetSize: List<KeyValueItem>? = null,
    @SerializedName("culet_condition")
    val culetCondition: List<KeyValueItem>? = null
)

/**
 * Both ranges are separate fields, so values typed under one tab are still held when pavillionTabs
 * changes. The tab number is var, so the row can change it after parsing.
 */
data class Pavillion(
    @SerializedName("pavillion_tabs")
    var pavillionTabs: Int? = null,
    @SerializedName("pavillion_depth_percentage")
    val pavillionDepthPercentage: MinMaxValue? = null,
    @SerializedName("pavillion_depth_angle")
    val pavillionDepthAngle: MinMaxValue? = null
)

/**
 * Works the same way as Pavillion: crownTabs chooses between the percentage range and the angle
 * range, and both are kept.
 */
data class Crown(
    @SerializedName("crown_tabs")
    var crownTabs: Int? = null,
    @SerializedName("crown_depth_percentage")
    val crownDepthPercentage: MinMaxValue? = null,
    @SerializedName("crown_depth_angle")
    val crownDepthAngle: MinMaxValue? = null
)
