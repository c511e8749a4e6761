/*
 * Fetches one page of buy orders through apiInterface and keeps the Response in the caller's
 * shared ref. It then hands that Response to sendResponse on the main dispatcher.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun DataHolder.getBuyOrdersRequest(response: Ref.ObjectRef<Response<*>>, page: Int, requestCode: Int, listener: ResponseHandler) {
    try {
        response.element = apiInterface?.getBuyOrdersMemo(page)
        withContext(Dispatchers.Main) {
            response.element?.let {
                sendResponse(requestCode, listener, it)
            }
        }
    } catch (e: Exception) {
        // If the API call itself threw, element keeps its earlier value, so the error body passed
        // here may be null.
        Handler(Looper.getMainLooper()).post { listener.onFailure(response.element?.errorBody()) }
    }
}
