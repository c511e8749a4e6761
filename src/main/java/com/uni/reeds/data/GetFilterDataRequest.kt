/*
 * Loads search form data for a category id and stores the Response in the shared ref. The stored
 * Response is passed to sendResponse on the main dispatcher.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun DataHolder.getFilterDataRequest(response: Ref.ObjectRef<Response<*>>, catId: String, requestCode: Int, listener: ResponseHandler) {
    try {
        response.element = apiInterface?.searchFormData(catId)
        withContext(Dispatchers.Main) {
            // A null element, for example when apiInterface is null, skips delivery, so no
            // listener method is called.
            response.element?.let {
                sendResponse(requestCode, listener, it)
            }
        }
    } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post { listener.onFailure(response.element?.errorBody()) }
    }
}
