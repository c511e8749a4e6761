/*
 * Fetches the details of a bid request for an order and offer group through apiInterface, then
 * hands the response to sendResponse on the main thread.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DataHolder.loadBidRequestDetails(orderId: String, offerGroup: String, requestCode: Int, listener: ResponseHandler) {
    var response: retrofit2.Response<*>? = null
    try {
        val api = apiInterface
        // Without an apiInterface, response stays null and the listener is never called.
        if (api != null) {
            response = api.getBidRequestDetails(orderId, offerGroup)
        }
        withContext(Dispatchers.Main) {
            if (response != null)
                sendResponse(requestCode, listener, response!!)
        }
    } catch (e: Exception) {
        // Failure is posted to the main looper; onFailure gets the error body, or null when the
        // fetch itself threw.
        Handler(Looper.getMainLooper()).post(Runnable { listener.onFailure(response?.errorBody()) })
    }
}
