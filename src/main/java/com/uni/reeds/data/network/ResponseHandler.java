package com.uni.reeds.data.network;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Receives the reply of a DataHolder request on the main thread. tag is the request's code.
 */
public interface ResponseHandler {
    void onSuccess(int tag, Response<?> response);

    /**
     * body is the error body of a non-2xx reply, or null when no reply arrived.
     */
    void onFailure(ResponseBody body);
}
