package com.uni.reeds.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import com.uni.reeds.ui.search.KeyValueItem

/**
 * A comp (vendor) certificate choice, with the image and description its info popup shows.
 */
class VendorCertificates(
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("desc")
    var desc: String? = null
) : KeyValueItem()
