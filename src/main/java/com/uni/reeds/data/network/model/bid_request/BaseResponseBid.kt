package com.uni.reeds.data.network.model.bid_request

import com.google.gson.annotations.SerializedName

/**
 * Reply of the order, bid and memo requests: status, message and the typed data.
 */
class BaseResponseBid<T>(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: T
)
