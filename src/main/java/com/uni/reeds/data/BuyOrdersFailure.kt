/*
 * Runnable that reports a failure to the listener, reading the shared response reference only when
 * it runs, so later assignments count.
 */
package com.uni.reeds.data

import com.uni.reeds.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

class BuyOrdersFailure(
    private val listener: ResponseHandler,
    private val response: Ref.ObjectRef<Response<*>?>
) : Runnable {

    override fun run() {
        listener.onFailure(response.element?.errorBody())
    }
}
