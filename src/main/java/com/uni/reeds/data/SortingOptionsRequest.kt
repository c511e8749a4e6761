/*
 * Loads the sorting options into the shared wrapper and passes them, with the tag, to sendResponse
 * on the main thread.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun DataHolder.sortingOptionsRequest(
    responseWrapper: Ref.ObjectRef<Response<*>>,
    tag: Int, listener: ResponseHandler
) {
    try {

        responseWrapper.element = apiInterface?.getSortingOptions()

        withContext(Dispatchers.Main) { responseWrapper.element?.let { sendResponse(tag,listener,it) } }

    } catch (e: Exception) {
        // Failures from the request or from delivery reach onFailure on the main looper, with the
        // error body of whatever the wrapper holds then, possibly null.
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(responseWrapper.element?.errorBody())
        }
    }
}
