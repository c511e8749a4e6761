/*
 * Requests a stone memo form, picking the single or pair endpoint by tag, stores the response in
 * the shared wrapper and delivers it to sendResponse on the main thread, or to onFailure if
 * anything throws.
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
 * When tag is 30 only searchParam is sent; ownershipID and isFirstStone reach only the pair-form
 * request.
 */
suspend fun DataHolder.stoneMemoFormRequest(
    responseWrapper: Ref.ObjectRef<Response<*>>, tag: Int,
    searchParam:HashMap<String,Any>,ownershipID:String,isFirstStone:Int, listener: ResponseHandler
) {
    try {
        // tag 30 requests the single-stone form, any other tag the pair form
        responseWrapper.element =
            if(tag==30)apiInterface?.getSingleStoneMemoForm(searchParam)
            else
            apiInterface?.getPairStoneMemoForm(searchParam,ownershipID,isFirstStone)


        withContext(Dispatchers.Main) { responseWrapper.element?.let { sendResponse(tag,listener,it ) } }

    } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(responseWrapper.element?.errorBody())
        }
    }
}
