package com.uni.reeds.ui.orders

import com.uni.reeds.data.network.ResponseHandler

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * A page request of an order list, as the list holds it. DataHolder's requests give no handle to
 * stop them, so cancel() makes this drop the reply instead of passing it on to the list.
 */
class PageCall(private val listener: ResponseHandler) : ResponseHandler {
    var isCanceled = false
        private set

    fun cancel() {
        isCanceled = true
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        if (!isCanceled) listener.onSuccess(tag, response)
    }

    override fun onFailure(body: ResponseBody?) {
        if (!isCanceled) listener.onFailure(body)
    }
}
