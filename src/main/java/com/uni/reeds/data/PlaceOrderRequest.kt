/*
 * Runs a caller-supplied suspend call for an order and delivers its response to the listener on
 * the main thread, so different order endpoints can share this dispatch logic.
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
 * Order request handler; [request] performs the actual API call
 */
suspend fun placeOrderRequest(
    holder: DataHolder, response: Ref.ObjectRef<Response<*>?>,
    requestCode: Int,
    listener: ResponseHandler,
    request: suspend () -> Response<*>?
) {
    try {
        // request runs in the caller's coroutine context; a null result means the listener is
        // never called.
        response.element = request()
        withContext(Dispatchers.Main
        ) {
            if (response.element != null)
                holder.sendResponse(requestCode, listener, response.element!!)
        }

    } catch (e: Exception) {
        Handler(Looper.getMainLooper()
        ).post {
            listener.onFailure(response.element?.errorBody())
        }
    }
}
