/*
 * Delivers the Response held in the shared ref through sendResponse, and does nothing while the
 * ref is still empty.
 */
package com.uni.reeds.data

import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal fun DataHolder.sendMemoRequestsResponse(
    response: Ref.ObjectRef<Response<*>>,
    requestCode: Int,
    listener: ResponseHandler
) {
    response.element?.let {
        sendResponse(requestCode, listener, it)
    }
}
