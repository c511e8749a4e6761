/*
 * Gson models for the basic section of the search form, parsed from the form reply and kept in
 * Room as part of SearchData's JSON. Each KeyValueItem list holds one filter's choices. Nested
 * classes group related filters, and BasicViews hands each group to one row of the page. Fields
 * declared var can be replaced after parsing, while the val fields keep the objects Gson built.
 * SearchFilter.clone copies through a Gson round trip, so every annotated field survives a copy,
 * including typed values and the changed flags. Those flags default to false because the classes
 * get no-arg constructors from their defaults, so a reply without "changed" leaves them false.
 */
package com.uni.reeds.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import com.uni.reeds.data.network.model.search.MinMaxValue
import com.uni.reeds.ui.search.KeyValueItem

/**
 * Basic section of the search form; each list holds the choices whose keys the search sends.
 */
data class Basic(
    @SerializedName("shape_filter")
    val shapeFilter: List<KeyValueItem>? = null,
    @SerializedName("shape")
    var shape: List<KeyValueItem>? = null,
    @SerializedName("carat")
    val carat: Carat? = null,
    @SerializedName("color")
    val color: Color? = null,
    @SerializedName("clarity")
    val clarity: Clarity? = null,
    @SerializedName("finishing")
    val finishing: Finishing? = null,
    @SerializedName("heart_arrow")
    val heartArrow: List<KeyValueItem>? = null,
    @SerializedName("luster")
    val luster: List<KeyValueItem>? = null,
    @SerializedName("fluorescence")
    val fluorescence: List<KeyValueItem>? = null,
    @SerializedName("certificate")
    val certificate: Certificate? = null,
    @SerializedName("compcerti_certificate_id")
    val compcertiCertificateId: List<VendorCertificates>? = null,
    @SerializedName("region_id")
    val regionId: List<KeyValueItem>? = null,
    @SerializedName("origin_certified")
    val originCertified: List<KeyValueItem>? = null,
    @SerializedName("labattr_origin_id")
    val labattrOriginId: List<KeyValueItem>? = null,
    @SerializedName("price")
    val price: Price? = null
)

/**
 * Carat from/to typed on the basic page; minval and maxval are what the search sends.
 */
data class CaratAdvanced(
    @SerializedName("min_value")
    var minValue: String? = null,
    @SerializedName("max_value")
    var maxValue: String? = null,
    @SerializedName("applied_min_value")
    var appliedMinValue: String? = null,
    @SerializedName("applied_max_value")
    var appliedMaxValue: String? = null,
    @SerializedName("check_min_val")
    var checkMinVal: String? = null,
    @SerializedName("check_max_val")
    var checkMaxVal: String? = null,
    @SerializedName("minval")
    var minval: String? = null,
    @SerializedName("maxval")
    var maxval: String? = null,
    @SerializedName("changed")
    var changed: Boolean = false
)

/**
 * White colours (first tab) or fancy colours with their intensities and overtones (second tab).
 */
data class Color(
    @SerializedName("color_white")
    var colorWhite: List<KeyValueItem>? = null,
    @SerializedName("color_fancy")
    val colorFancy: List<KeyValueItem>? = null,
    @SerializedName("color_fancy_intensity")
    val colorFancyIntensity: List<KeyValueItem>? = null,
    @SerializedName("color_fancy_overtone")
    val colorFancyOvertone: List<KeyValueItem>? = null,
    @SerializedName("is_bgm_selected")
    var isBgmSelected: Boolean = false
)

/**
 * Wraps the single clarity list because the reply nests it as "clarity": {"clarity_item": [...]}.
 * The field is var, so the whole list can be swapped.
 */
data class Clarity(
    @SerializedName("clarity_item")
    var clarityItem: List<KeyValueItem>? = null
)

/**
 * Cut, polish and symmetry, and the 3EX / 2EX switches ("1" on, "0" off).
 */
data class Finishing(
    @SerializedName("cut")
    val cut: List<KeyValueItem>? = null,
    @SerializedName("polish")
    val polish: List<KeyValueItem>? = null,
    @SerializedName("symmetry")
    val symmetry: List<KeyValueItem>? = null,
    @SerializedName("finishing_triple_ex")
    var finishingTripleEx: String? = null,
    @SerializedName("finishing_two_ex")
    var finishingTwoEx: String? = null
)

/**
 * Holds the lab certificate choices together with a free-typed certificate number. certNumber
 * stays null unless the reply carries one or it is set.
 */
data class Certificate(
    @SerializedName("certificates")
    val certificates: List<KeyValueItem>? = null,
    @SerializedName("cert_number")
    var certNumber: String? = null
)

/**
 * Price ranges: priceTab picks per carat (1), total (2) or % of Rapnet (3).
 */
data class Price(
    @SerializedName("price_tab")
    var priceTab: Int? = null,
    @SerializedName("min_max_carat_price")
    val minMaxCaratPrice: MinMaxValue? = null,
    @SerializedName("min_max_total_price")
    val minMaxTotalPrice: MinMaxValue? = null,
    @SerializedName("min_max_rapnet_percentage")
    val minMaxRapnetPercentage: MinMaxValue? = null,
    @SerializedName("changed")
    var changed: Boolean = false
)
