/*
 * Fetches one buy order's details by order id and passes the response to sendResponse on the main
 * thread, or reports an exception as a failure.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DataHolder.loadBuyOrderDetails(orderId: String, requestCode: Int, listener: ResponseHandler) {
    var response: retrofit2.Response<*>? = null
    try {
        val api = apiInterface
        // If apiInterface is null, nothing is fetched and no callback runs.
        if (api != null) {
            response = api.getBuyOrderDetails(orderId)
        }
        withContext(Dispatchers.Main) {
            if (response != null)
                sendResponse(requestCode, listener, response!!)
        }
    } catch (e: Exception) {
        // onFailure runs on the main looper, with a null body when the fetch itself threw.
        Handler(Looper.getMainLooper()).post(Runnable { listener.onFailure(response?.errorBody()) })
    }
}
