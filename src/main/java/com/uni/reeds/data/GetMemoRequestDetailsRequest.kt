/*
 * Requests the details of a memo request for one order id and offer group. It saves the Response
 * in the shared ref so that both the success path and the catch block can read it.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun DataHolder.getMemoRequestDetailsRequest(
    response: Ref.ObjectRef<Response<*>>,
    orderId: String,
    offerGroup: String,
    requestCode: Int,
    listener: ResponseHandler
) {
    try {
        response.element = apiInterface?.getMemoRequestDetails(orderId,offerGroup)
        withContext(Dispatchers.Main) {
            response.element?.let {
                sendResponse(requestCode, listener, it)
            }
        }
    } catch (e: Exception) {
        // Posting to the main looper keeps onFailure on the UI thread, whichever thread the catch
        // block ran on.
        Handler(Looper.getMainLooper()).post { listener.onFailure(response.element?.errorBody()) }
    }
}
