/*
 * Keeps one shared holder of session state (user data, token, device id, cart count, user
 * configuration) and makes the app's API calls through a single APIInterface built by APIClient.
 * Most request methods take a requestCode and a ResponseHandler, start a coroutine on the IO
 * dispatcher, call one endpoint and hand the Response back on the main thread, usually through
 * sendResponse. sendResponse routes successful replies to onSuccess, HTTP errors to onFailure with
 * the error body, and replies whose parsed status is "3" to a not-found dialog. Calls started
 * through requestScope turn a thrown exception into onFailure(null), while the rest delegate to
 * helper functions that get a fresh Ref.ObjectRef and the same requestCode and listener. Searches
 * share one scope that each new search cancels.
 */
package com.uni.reeds.data

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.uni.reeds.BuildConfig
import com.uni.reeds.data.network.APIClient
import com.uni.reeds.data.network.APIInterface
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.config.Data
import com.uni.reeds.data.network.model.login.UserData
import com.uni.reeds.data.prefs.PrefStore
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.utils.Utility
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.Response

/**
 * There is one shared instance, reached through getInstance, because the constructor is private.
 * sendResponse calls hideProgress and showNotFoundDialog without a receiver, so they act on this
 * holder, which is never shown: BaseActivity puts its dialogs on the screen in front.
 */
class DataHolder private constructor() : BaseActivity() {

    /**
     * Created on the first getStore call from the Context given then; later calls reuse it even
     * when passed another Context.
     */
    private var store: PrefStore? = null
    private var responseListener: ResponseHandler? = null
    // Scope of the most recent search request
    private var searchScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    var userData: UserData? = null
    /**
     * Nullable, but starts as an empty string rather than null.
     */
    var userToken: String? = ""
    private var context: Context? = null
    /**
     * Read inside the login and getAppVersion coroutines when they run, so it must be set before
     * those calls are made.
     */
    var deviceId: String = ""
    var cartCount: String = "0"
    /**
     * Built once when the shared holder is constructed, so every request below goes through the
     * same client; internal, so other code in the module can call it too.
     */
    internal var apiInterface = APIClient.getClient().create(APIInterface::class.java)
    var userConfigData : Data? = null

    /**
     * Each call replaces the remembered context with ctx, but the store is only built once; after
     * the first call the result is never null despite the nullable type.
     */
    fun getStore(ctx: Context): PrefStore? {
        context = ctx
        if (store == null) {
            store = PrefStore(ctx)
        }
        return store
    }


    /**
     * deviceId, the platform "android" and the application id are sent alongside params.
     */
    fun login(requestCode: Int, params: HashMap<String, Any>, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        // Most requests below follow this pattern. The call runs on a fresh IO scope, and then
        // the result is handed to sendResponse on Main. If apiInterface throws, the scope hands
        // the failure to onFailure. The listener argument, not responseListener, receives the
        // result.
        requestScope(listener).launch {
            response = apiInterface.login(deviceId, "android", BuildConfig.APPLICATION_ID, params)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }


    /**
     * Takes no input beyond the request code; the reply reaches the listener through sendResponse
     * like login's.
     */
    fun themeSetting(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.themeSetting()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }


    /**
     * Runs in a plain IO scope rather than requestScope; what reaches the listener, and when, is
     * left to getFilterDataRequest.
     */
    fun getFilterData(requestCode: Int, catId: String, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            getFilterDataRequest(Ref.ObjectRef(), catId, requestCode, listener)
        }
    }


    /**
     * Same shape as getFilterData: a plain IO scope, a new empty ObjectRef and the ids passed
     * through unchanged.
     */
    fun getSingleStoneDetails(requestCode: Int, catId: String, ownershipId: String, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            singleStoneDetailsRequest(Ref.ObjectRef(), catId, ownershipId, requestCode, listener)
        }
    }


    fun getSearchData(requestCode: Int, params: HashMap<String, Any>, listener: ResponseHandler) {
        println("SENT PARAMS $params")
        responseListener = listener
        var response: Response<*>? = null
        // A new scope is built for each search and replaces the one in searchScope. The earlier
        // search is cancelled, so its late reply can't overwrite a newer one.
        searchScope.cancel()
        searchScope = requestScope(listener)
        searchScope.launch {
            response = apiInterface.getSearchListing("1", params)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * The url is passed to the API as it is, and the reply still goes through sendResponse, which
     * reads its status before onSuccess sees it.
     */
    fun downloadFile(requestCode: Int, url: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.downloadFile(url)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun addToCart(requestCode: Int, params: HashMap<String, Any>, listener: ResponseHandler) {
        println(params)
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.addToCart(params)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun addToCompare(requestCode: Int, params: HashMap<String, Any>, listener: ResponseHandler) {
        println(params)
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.addToCompare(params)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * Takes no input; the cart is identified only by whatever the client sends with every request.
     */
    fun cartListing(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.cartListing()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun clearCart(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.clearCart()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * The count only reaches the listener; the cartCount field is not updated here.
     */
    fun cartCount(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.cartCount()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }


    /**
     * The ownershipId goes to the API unchanged; an unknown id is left for the server to answer.
     */
    fun removeCartItem(requestCode: Int, ownershipId: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.removeCartItem(ownershipId)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * The API call is wrapped in a lambda and made inside placeOrderRequest, which also gets this
     * holder and a new ObjectRef; this method does no thread switching itself.
     */
    fun placeOrder(requestCode: Int, orderType: Int, params: HashMap<String, Any>, listener: ResponseHandler) {
        println("Sent Params $params")
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            placeOrderRequest(this@DataHolder, Ref.ObjectRef(), requestCode, listener) {
                apiInterface.placeOrder(orderType, params)
            }
        }
    }


    /**
     * Unlike the others it does not switch to Main here: the reply is stored in the ObjectRef and
     * deliverSummary is called from the IO coroutine.
     */
    fun getSummary(requestCode: Int, orderType: Int, params: HashMap<String, Any>, listener: ResponseHandler) {
        println("Sent Params ${params.entries}")
        responseListener = listener
        val response = Ref.ObjectRef<Response<*>>()
        requestScope(listener).launch {
            response.element = apiInterface.getSummary(orderType, params)
            deliverSummary(response, requestCode, listener)
        }
    }

    /**
     * Only the keys of params are printed, so the values never reach standard output.
     */
    fun validateUserPassword(requestCode: Int, params: HashMap<String, Any>, listener: ResponseHandler) {
        println("Sent Params ${params.keys}")
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.validateUserPassword(params)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * As in validateUserPassword, only the keys are printed.
     */
    fun validateAdminPassword(requestCode: Int, params: HashMap<String, Any>, listener: ResponseHandler) {
        println("Sent Params ${params.keys}")
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.validateAdminPassword(params)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }


    fun getProfile(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.profile()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * Passes this holder to pairDetailRequest along with a new ObjectRef, so the helper can reach
     * the holder's members.
     */
    fun pairDetail(requestCode: Int, catId: String, pairId: String, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            pairDetailRequest(this@DataHolder, Ref.ObjectRef(), catId, pairId, requestCode, listener)
        }
    }

    /**
     * The whole params map is passed to shareStone and printed first.
     */
    fun getShareStoneLink(requestCode: Int, params: HashMap<String, Any>, listener: ResponseHandler) {
        println("SENT PARAMS $params")
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.shareStone(params)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }


    /**
     * Only params["url"] is sent; a missing key becomes null and is passed on as null, and any
     * other keys are printed but not sent.
     */
    fun decryptStoneSharingUrl(requestCode: Int, params: HashMap<String, Any>, listener: ResponseHandler) {
        println("SENT PARAMS $params")
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.decryptStoneSharingUrl(params["url"]?.toString())
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * This is fire-and-forget: there is no listener and the response, or a failure, is dropped. A
     * null token is passed to the API as it is.
     */
    fun updateFCMToken(token: String?) {
        requestScope(null).launch {
            apiInterface.updateFCMToken(token)
        }
    }

    /**
     * Reuses placeOrderRequest with a different lambda; the version code is sent as text, so a
     * VERSION_CODE of 12 goes out as "12".
     */
    fun getAppVersion(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            placeOrderRequest(this@DataHolder, Ref.ObjectRef(), requestCode, listener) {
                apiInterface.getAppVersion(deviceId, "android", BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE.toString())
            }
        }
    }

    /**
     * Only makes the call; userData, userToken and the store are left as they are here.
     */
    fun logout(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.logout()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }


    /**
     * Delegates to sortingOptionsRequest in a plain IO scope with a new empty ObjectRef.
     */
    fun getSortingOptions(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            sortingOptionsRequest(Ref.ObjectRef(), requestCode, listener)
        }
    }

    /**
     * The configuration only reaches the listener; userConfigData is not filled in by this method.
     */
    fun getUserConfiguration(requestCode: Int, listener: ResponseHandler){
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.getUserConfiguration()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * The scope a request runs in: a call that throws (no network, a timeout) reaches the
     * listener's onFailure, with no body, on the main thread.
     */
    private fun requestScope(listener: ResponseHandler?) = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
        Handler(Looper.getMainLooper()).post { listener?.onFailure(null) }
    })

    /**
     * getInstance creates the holder on first use and returns that same one on every later call.
     */
    companion object {
        private var holder: DataHolder? = null
        // Without this name the Java getter for instance would be getInstance(), the same
        // signature as the getInstance function below; Java callers use instance() instead.
        @get:JvmName("instance")
        val instance: DataHolder
            get() = getInstance()

        fun getInstance(): DataHolder {
            if (holder == null) {
                holder = DataHolder()
            }
            return holder as DataHolder
        }
    }

    /**
     * Must run on the main thread, since the status-"3" path touches dialogs; the callers here
     * reach it through withContext(Dispatchers.Main). A 200 reply whose status is anything other
     * than "3" goes to onSuccess, a 500 goes to onFailure with its error body, and a 200 with
     * status "3" reaches neither callback.
     */
    internal fun sendResponse(requestCode: Int, listener: ResponseHandler, response: Response<*>) {
        if (response.isSuccessful) {
            // The requestCode is passed along so the status and message can be read from this
            // reply.
            val commonResponse = Utility.getStatusAndMessage(requestCode ,response)
            // Status "3" is shown as a not-found dialog instead of being passed on
            if(commonResponse.status == "3"){
                hideProgress()
                showNotFoundDialog(commonResponse.msg,false)
            }else{
                listener.onSuccess(requestCode, response)
            }
        } else {
            // Only the error body is passed, not the requestCode, so a listener serving several
            // requests can't tell from this call which one failed.
            listener.onFailure(response.errorBody())
        }
    }


    /**
     * Unlike most delegating methods, no ObjectRef is passed; searchParam and the request code go
     * straight to loadBidRequests.
     */
    fun getBidRequests(requestCode: Int, searchParam: HashMap<String, Any>, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            loadBidRequests(searchParam, requestCode, listener)
        }
    }

    /**
     * The page number is passed through unchanged to getBuyOrdersRequest.
     */
    fun getBuyOrders(requestCode: Int, page: Int, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            getBuyOrdersRequest(Ref.ObjectRef(), page, requestCode, listener)
        }
    }

    /**
     * The orderID goes to loadBuyOrderDetails as it is, in a plain IO scope.
     */
    fun getBuyOrderDetails(requestCode: Int, orderID: String, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            loadBuyOrderDetails(orderID, requestCode, listener)
        }
    }

    /**
     * A null offerGroup is sent as an empty one, since the API takes it in the path.
     */
    fun getBidRequestDetails(requestCode: Int, orderID: String, offerGroup: String?, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            loadBidRequestDetails(orderID, offerGroup.orEmpty(), requestCode, listener)
        }
    }

    /**
     * The offerID is sent unchanged; the outcome arrives through sendResponse.
     */
    fun cancelBid(requestCode: Int, offerID: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.cancelBid(offerID)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * The Int isFirstStone is passed through unchanged together with the search parameters and
     * ownership id.
     */
    fun getStoneMemoForm(requestCode: Int, searchParam: HashMap<String, Any>, ownershipID: String, isFirstStone: Int, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            stoneMemoFormRequest(Ref.ObjectRef(), requestCode, searchParam, ownershipID, isFirstStone, listener)
        }
    }

    /**
     * Like placeOrder, the helper is given this holder and a new ObjectRef.
     */
    fun placeMemoOffer(requestCode: Int, searchParam: HashMap<String, Any>, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            placeMemoOfferRequest(this@DataHolder, Ref.ObjectRef(), searchParam, requestCode, listener)
        }
    }

    /**
     * Catches failures itself instead of using requestScope's handler.
     */
    fun getMemoRequests(requestCode: Int, searchParam: HashMap<String, Any>, listener: ResponseHandler) {
        responseListener = listener
        val response = Ref.ObjectRef<Response<*>>()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                response.element = apiInterface.getMemoRequests(searchParam)
                withContext(Dispatchers.Main) {
                    sendMemoRequestsResponse(response, requestCode, listener)
                }
            } catch (e: Exception) {
                // If the API call threw, response.element is still null here; if the throw came
                // later, from sendMemoRequestsResponse, it holds the reply that was received.
                postMemoRequestsFailure(response, listener)
            }
        }
    }

    /**
     * A null offerGroup is sent as an empty one, as in getBidRequestDetails.
     */
    fun getMemoRequestDetails(requestCode: Int, orderID: String, offerGroup: String?, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            // The helper receives the orderID unchanged and the group already turned into an empty
            // string when null.
            getMemoRequestDetailsRequest(Ref.ObjectRef(), orderID, offerGroup.orEmpty(), requestCode, listener)
        }
    }

    /**
     * The oprodId is sent as it is; the reply follows the same sendResponse path as login.
     */
    fun buyOrderForm(requestCode: Int, oprodId: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.buyOrderForm(oprodId)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * Both ids may be null and are passed on as they are, unlike offerGroup, which is turned into
     * an empty string.
     */
    fun placeMemoBuyOrder(requestCode: Int, oprodId: String?, oprodOrderId: String?, listener: ResponseHandler) {
        responseListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            placeMemoBuyOrderRequest(this@DataHolder, Ref.ObjectRef(), oprodId, oprodOrderId, requestCode, listener)
        }
    }


    /**
     * The whole param map goes to the API; the reply follows the usual sendResponse path.
     */
    fun orderReturnRequest(requestCode: Int, param: HashMap<String, Any>, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        requestScope(listener).launch {
            response = apiInterface.orderReturnRequest(param)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

}
