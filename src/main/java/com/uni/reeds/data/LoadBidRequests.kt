/*
 * Loads bid requests that match the given search map through apiInterface, and delivers the result
 * to the listener on the main thread.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

internal suspend fun DataHolder.loadBidRequests(searchParam: HashMap<String, Any>, requestCode: Int, listener: ResponseHandler) {
    var response: retrofit2.Response<*>? = null
    try {
        val api = apiInterface

        // A null apiInterface leaves response null, so neither success nor failure reaches the
        // listener.
        if (api != null) {
            response = api.getBidRequests(searchParam)
        }

        withContext(Dispatchers.Main) {
            if (response != null)
                sendResponse(requestCode, listener, response!!)
        }
    } catch (e: Exception) {
        // The error body passed is null if getBidRequests threw before response was assigned.
        Handler(Looper.getMainLooper()).post(Runnable { listener.onFailure(response?.errorBody()) })
    }
}
