/*
 * Reports failure on the main thread with the error body of whatever Response the shared ref
 * holds, or null if it holds none.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal fun postMemoRequestsFailure(response: Ref.ObjectRef<Response<*>>, listener: ResponseHandler) {
    Handler(Looper.getMainLooper()).post { listener.onFailure(response.element?.errorBody()) }
}
