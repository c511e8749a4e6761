/*
 * Fetches one pair's detail by category and pair id and delivers the response to the listener on
 * the main thread, or reports failure there if anything throws.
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
 * Request pair detail data from backend
 */
suspend fun pairDetailRequest(
    holder: DataHolder,
    response: Ref.ObjectRef<Response<*>?>,
    catId: String, pairId: String, requestCode: Int,
    listener: ResponseHandler
) {
    try {
        response.element = holder.apiInterface?.pairDetail(catId, pairId)
        withContext(Dispatchers.Main
        ) {
            // If apiInterface is null the response stays null, so the listener gets no callback at
            // all.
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
