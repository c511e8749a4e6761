package com.uni.reeds.data.network.model.cart

import com.google.gson.annotations.SerializedName

/**
 * Reply of the cart listing (tag 9): the cart grouped, each group one stone or the two stones of
 * a pair.
 */
data class CartData(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: ArrayList<ArrayList<CartItem>> = ArrayList()
)
