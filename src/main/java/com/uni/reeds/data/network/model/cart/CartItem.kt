package com.uni.reeds.data.network.model.cart

import com.google.gson.annotations.SerializedName

/**
 * One stone of the cart. isChecked is the row's selection, kept on the screen only.
 */
data class CartItem(
    @SerializedName("ownership_id")
    val ownershipId: String? = null,
    @SerializedName("tscat_id")
    val tscatId: String? = null,
    @SerializedName("pair_id")
    val pairId: String? = null,
    @SerializedName("stone_id")
    val stoneId: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("lab_logo")
    val labLogo: String? = null,
    @SerializedName("total_price")
    val totalPrice: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("delivery_estimation")
    val deliveryEstimation: String? = null,
    @SerializedName("shape")
    val shape: String? = null,
    @SerializedName("carat")
    val carat: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("clarity")
    val clarity: String? = null,
    @SerializedName("cut")
    val cut: String? = null,
    @SerializedName("polish")
    val polish: String? = null,
    @SerializedName("symmetry")
    val symmetry: String? = null,
    @SerializedName("fluorescence")
    val fluorescence: String? = null,
    var isChecked: Boolean = false
)
