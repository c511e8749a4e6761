/*
 * Passes the referenced response on to sendResponse; an empty reference sends nothing, so the
 * listener gets no callback at all.
 */
package com.uni.reeds.data

import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal fun DataHolder.sendBuyOrdersResponse(
    requestCode: Int,
    listener: ResponseHandler,
    response: Ref.ObjectRef<Response<*>?>
) {
    response.element?.let {
        sendResponse(requestCode, listener, it)
    }
}
