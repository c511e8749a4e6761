/*
 * Fetches stone details for a category and ownership id through apiInterface, stores the result in
 * the caller's wrapper and delivers it with its tag to sendResponse on the main thread.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun DataHolder.singleStoneDetailsRequest(
    responseWrapper: Ref.ObjectRef<Response<*>>,
    catId: String,
    ownershipId: String,
    tag: Int, listener: ResponseHandler
) {
    try {

        // A null apiInterface sets element to null, so neither sendResponse nor onFailure runs.
        responseWrapper.element = apiInterface?.getStoneDetails(catId, ownershipId)

        withContext(Dispatchers.Main) { responseWrapper.element?.let { sendResponse(tag,listener,it) } }

    } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(responseWrapper.element?.errorBody())
        }
    }
}
