/*
 * Places a buy order for a product and order id and hands the response, kept in the shared
 * reference, to the listener on the main thread.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Buy order request handler
 */
suspend fun placeMemoBuyOrderRequest(
    holder: DataHolder,
    response: Ref.ObjectRef<Response<*>?>,
    oprodId: String?,
    oprodOrderId: String?,
    requestCode: Int,
    listener: ResponseHandler
) {
    try {
        response.element = holder.apiInterface?.placeBuyOrder(oprodId, oprodOrderId)
        withContext(Dispatchers.Main
        ) {
            if (response.element != null)
                holder.sendResponse(requestCode, listener, response.element!!)
        }

    } catch (e: Exception) {
        // The error body is read from whatever the reference holds, so it may be null, for
        // instance when the call threw before any response was stored.
        Handler(Looper.getMainLooper()
        ).post {
            listener.onFailure(response.element?.errorBody())

        }
    }
}
