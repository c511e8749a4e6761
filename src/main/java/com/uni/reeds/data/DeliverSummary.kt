/*
 * Hands a response already stored in the shared wrapper to sendResponse on the main thread,
 * without making a request; if that throws, the listener gets the response's error body on the
 * main looper instead.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun DataHolder.deliverSummary(
    responseWrapper: Ref.ObjectRef<Response<*>>,
    tag: Int, listener: ResponseHandler
) {
    try {
        withContext(Dispatchers.Main) { responseWrapper.element?.let { sendResponse(tag,listener,it ) } }

    } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(responseWrapper.element?.errorBody())
        }
    }
}
