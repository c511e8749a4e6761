/*
 * Submits a memo offer built from the search parameters, choosing the pair or single stone
 * endpoint, and routes the response or failure to the listener on the main thread.
 */
package com.uni.reeds.data

import android.os.Handler
import android.os.Looper
import com.uni.reeds.data.network.ResponseHandler
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Memo offer order handler
 */
suspend fun placeMemoOfferRequest(
    holder: DataHolder, response: Ref.ObjectRef<Response<*>?>,
    searchParam: HashMap<String, Any>, requestCode: Int,
    listener: ResponseHandler
) {
    try {
        // The presence of a pair_id key alone selects the pair endpoint; a map without pair_id,
        // whatever else it holds, goes to placeSingleStoneMemo.
        response.element = when (searchParam.containsKey("pair_id")) {
            true -> holder.apiInterface?.placePairStoneMemo(searchParam)
            else -> holder.apiInterface?.placeSingleStoneMemo(searchParam)
        }

        withContext(Dispatchers.Main
        ) {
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
