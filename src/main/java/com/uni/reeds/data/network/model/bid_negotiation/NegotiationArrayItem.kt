/*
 * Holds one negotiation message as Gson reads it, with isMyMsg turning the ismy_msg string into a
 * Boolean.
 */
package com.uni.reeds.data.network.model.bid_negotiation

import com.google.gson.annotations.SerializedName

data class NegotiationArrayItem(@SerializedName("msg")
                                val msg: String,
                                @SerializedName("ismy_msg")
                                val ismy_msg: String,
                                @SerializedName("updatedAs")
                                val updatedAs: String,
                                @SerializedName("addedon") val addedon: String) {
    /**
     * True only for exactly "1"; "0", "" or any other text reads as false.
     */
    val isMyMsg: Boolean get() = ismy_msg == "1"
}
