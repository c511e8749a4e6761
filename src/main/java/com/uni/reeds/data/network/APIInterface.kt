/*
 * Declares the backend endpoints as Retrofit suspend functions, so each call must run inside a
 * coroutine and yields a Response whose body is parsed into the given model. Form-encoded calls
 * turn their HashMap or @Field arguments into key=value pairs, and @Path arguments fill the braces
 * in the relative URL. Several return types are nullable twice over, so callers check both the
 * Response and its body.
 */
package com.uni.reeds.data.network

import com.uni.reeds.data.network.model.account.Profile
import com.uni.reeds.data.network.model.bid_form.BidAfter
import com.uni.reeds.data.network.model.bid_request.BaseResponseBid
import com.uni.reeds.data.network.model.bid_request.BidRequest
import com.uni.reeds.data.network.model.bid_request.BidRequestDetail
import com.uni.reeds.data.network.model.bid_request.BuyOrder
import com.uni.reeds.data.network.model.buy_order_detail.BuyOrderDetail
import com.uni.reeds.data.network.model.cart.CartData
import com.uni.reeds.data.network.model.config.UserConfig
import com.uni.reeds.data.network.model.login.Login
import com.uni.reeds.data.network.model.memo_form.MemoFormData
import com.uni.reeds.data.network.model.pair_detail.PairDetailsResponse
import com.uni.reeds.data.network.model.place_order.SummaryData
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.data.network.model.stone_detail.StoneDetails
import com.uni.reeds.data.network.model.stone_listing.SearchList
import com.uni.reeds.data.network.model.stone_listing.Sorting
import com.uni.reeds.data.network.model.theme.Theme
import com.uni.reeds.data.network.model.version.VersionInfo
import com.uni.reeds.ui.orders.BuyOrderForm

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface APIInterface {

    /**
     * The static devicetype header is merged with the three dynamic headers, and every map entry
     * becomes a form field named by its key.
     */
    @FormUrlEncoded
    @POST("guest-user/login")
    @Headers("devicetype: 1")
    suspend fun login(
        @Header("deviceid") deviceID: String,
        @Header("platform") platform: String,
        @Header("packagename") packageName: String,
        @FieldMap params: HashMap<String, Any>
    ): Response<Login>

    /**
     * Sends a POST with no parameters, and the reply body, possibly absent, parses into
     * BaseResponse.
     */
    @POST("guest-user/logout")
    suspend fun logout(): Response<BaseResponse?>

    /**
     * tsCatId fills the one path segment and is URL-encoded by Retrofit before sending.
     */
    @GET("stones/search/{tscat_id}")
    suspend fun searchFormData(@Path("tscat_id") tsCatId: String): Response<SearchFilter?>

    /**
     * Both the wrapper and its MemoFormData payload are nullable, so a successful reply can still
     * carry no form.
     */
    @FormUrlEncoded
    @POST("cart/get-memo-popup")
    suspend fun getSingleStoneMemoForm(@FieldMap param: HashMap<String, Any>): Response<BaseResponseBid<MemoFormData?>?>

    /**
     * Each path name must match its placeholder exactly as spelled, or
     * Retrofit rejects the method.
     */
    @FormUrlEncoded
    @POST("cart/get-pair-memo-popup/{ownership_id}/{is_first_stone}")
    suspend fun getPairStoneMemoForm(
        @FieldMap param: HashMap<String, Any>,
        @Path("ownership_id") ownershipID: String,
        @Path("is_first_stone") isFirstStone: Int
    ): Response<BaseResponseBid<MemoFormData?>?>

    /**
     * Single-stone and pair memo orders post to separate endpoints but share the BidAfter reply
     * shape.
     */
    @FormUrlEncoded
    @POST("cart/place-memo-order")
    suspend fun placeSingleStoneMemo(
        @FieldMap param: HashMap<String, Any>
    ): Response<BaseResponseBid<BidAfter?>?>

    @FormUrlEncoded
    @POST("cart/place-pair-memo-order")
    suspend fun placePairStoneMemo(
        @FieldMap param: HashMap<String, Any>
    ): Response<BaseResponseBid<BidAfter?>?>

    @FormUrlEncoded
    @POST("stones/listing/{tscat_id}")
    suspend fun getSearchListing(
        @Path("tscat_id") tsCatId: String?,
        @FieldMap params: HashMap<String, Any>
    ): Response<SearchList?>

    /**
     * Both ids fill path segments and must be non-null at call time, by the same Retrofit rule as
     * getSearchListing.
     */
    @GET("stones/detail/{tscat_id}/{ownership_id}")
    suspend fun getStoneDetails(
        @Path("tscat_id") tsCatId: String?,
        @Path("ownership_id") ownershipId: String?
    ): Response<StoneDetails?>?

    @FormUrlEncoded
    @POST("stone-share/copy-url")
    suspend fun shareStone(@FieldMap params: HashMap<String, Any>): Response<BaseResponse?>?

    @FormUrlEncoded
    @POST("compare/add")
    suspend fun addToCompare(@FieldMap params: HashMap<String, Any>): Response<PairDetailsResponse?>?

    @FormUrlEncoded
    @POST("cart/add")
    suspend fun addToCart(@FieldMap params: HashMap<String, Any>): Response<BaseResponse?>?

    @POST("cart/listing")
    suspend fun cartListing(): Response<CartData?>?

    @GET("pairs/detail/{tscat_id}/{pair_id}")
    suspend fun pairDetail(
        @Path("tscat_id") tsCatId: String,
        @Path("pair_id") pairId: String
    ): Response<PairDetailsResponse?>

    /**
     * A bodiless POST, and the count is read from the BaseResponse the server returns.
     */
    @POST("cart/count")
    suspend fun cartCount(): Response<BaseResponse?>

    /**
     * Clears the cart on the server with a POST that sends no parameters.
     */
    @POST("cart/clear")
    suspend fun clearCart(): Response<BaseResponse?>

    /**
     * Results arrive as nested lists of BidRequest inside BaseResponseBid, and every search
     * criterion travels in the form map.
     */
    @FormUrlEncoded
    @POST("orders/bid-search")
    suspend fun getBidRequests(
        @FieldMap param: HashMap<String, Any>
    ): Response<BaseResponseBid<List<List<BidRequest>>>>?

    @GET("orders/bid-detail/{offer_id}/{offer_group}")
    suspend fun getBidRequestDetails(
        @Path("offer_id") offerID: String,
        @Path("offer_group") offerGroup: String
    ): Response<BaseResponseBid<List<BidRequestDetail>>>?

    @FormUrlEncoded
    @POST("account/updateFcmCode")
    suspend fun updateFCMToken(@Field("fcm_code") fcmCode: String?): Response<BaseResponse?>?

    @FormUrlEncoded
    @POST("retailer-orders/open-memos")
    suspend fun getBuyOrdersMemo(@Field("page") page: Int): Response<BaseResponseBid<List<BuyOrder>>?>
    /*************************Memo Requests APIs**************************/
    @FormUrlEncoded
    @POST("orders/memo-search")
    suspend fun getMemoRequests(
        @FieldMap param: HashMap<String, Any>
    ): Response<BaseResponseBid<List<List<BidRequest>>>?>

    /**
     * Mirrors the bid-detail call: offer id and group fill two path segments and the reply is a
     * list of BidRequestDetail.
     */
    @GET("orders/memo-detail/{offer_id}/{offer_group}")
    suspend fun getMemoRequestDetails(
        @Path("offer_id") offerID: String,
        @Path("offer_group") offerGroup: String
    ): Response<BaseResponseBid<List<BidRequestDetail>>>

    /*************************Memo Requests APIs**************************/

    @POST("stones/getSortingOptions")
    suspend fun getSortingOptions(): Response<Sorting?>

    /**
     * Shares its URL template with placeOrder, so only the summary path integer separates the two
     * requests, and this one parses the reply as SummaryData.
     */
    @FormUrlEncoded
    @POST("cart/placeRetailerMemoOrder/{summary}")
    suspend fun getSummary(
        @Path("summary") summary: Int,
        @FieldMap params: HashMap<String, Any>
    ): Response<SummaryData?>

    /**
     * Same endpoint as getSummary, differing in the summary value passed and in expecting a plain
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("cart/placeRetailerMemoOrder/{summary}")
    suspend fun placeOrder(
        @Path("summary") summary: Int,
        @FieldMap params: HashMap<String, Any>
    ): Response<BaseResponse?>?

    @GET("orders/offer-cancel/{offer_id}")
    suspend fun cancelBid(
        @Path("offer_id") offerID: String
    ): Response<BaseResponse?>

    /**
     * The form field is sent as oprodId here, while placeBuyOrder names its field oprod_id, and
     * Retrofit sends both names exactly as written.
     */
    @FormUrlEncoded
    @POST("retailer-orders/buy-order-form")
    suspend fun buyOrderForm(
        @Field("oprodId") oprodId: String
    ): Response<BaseResponseBid<BuyOrderForm?>?>

    @FormUrlEncoded
    @POST("retailer-orders/place-buy-order")
    suspend fun placeBuyOrder(
        @Field("oprod_id") oprodId: String?,
        @Field("oprod_order_id") oprodOrderId: String?,
    ): Response<BaseResponse?>

    @GET("stones/logged-user-configuration")
    suspend fun getUserConfiguration(): Response<UserConfig?>

    @POST("account/theme-settings")
    suspend fun themeSetting(): Response<Theme?>

    /**
     * The password check posts its map as form fields and reports the outcome through
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("RetailerSettings/validateAdminPassword")
    suspend fun validateAdminPassword(@FieldMap params: HashMap<String, Any>): Response<BaseResponse?>

    /**
     * Uses the same fixed devicetype header and device headers as login, adding the running
     * version in an appversion header.
     */
    @GET("guest-user/appversion")
    @Headers("devicetype: 1")
    suspend fun getAppVersion(
        @Header("deviceid") deviceID: String,
        @Header("platform") platform: String,
        @Header("packagename") packageName: String,
        @Header("appversion") currentVersion: String
    ): Response<VersionInfo?>


    /**
     * A POST with no form encoding and no body parameters, so the order id in the path is the only
     * input.
     */
    @POST("retailer-orders/orderDetail/{orderId}")
    suspend fun getBuyOrderDetails(
        @Path("orderId") orderID: String
    ): Response<BaseResponseBid<BuyOrderDetail?>?>

    @FormUrlEncoded
    @POST("return-request/request")
    suspend fun orderReturnRequest(
        @FieldMap returnParam: HashMap<String, Any>
    ): Response<BaseResponse?>

    @GET
    suspend fun downloadFile(@Url fileUrl: String?): Response<ResponseBody?>?

    @FormUrlEncoded
    @POST("RetailerSettings/validateUserPassword")
    suspend fun validateUserPassword(@FieldMap params: HashMap<String, Any>): Response<BaseResponse?>?

    @FormUrlEncoded
    @POST("stone-share/decryptStoneSharingUrl")
    suspend fun decryptStoneSharingUrl(@Field("url") url: String?): Response<BaseResponse?>?

    @FormUrlEncoded
    @POST("cart/remove")
    suspend fun removeCartItem(@Field("ownershipIds") ownershipId: String?): Response<BaseResponse?>?

    @GET("account/profile")
    suspend fun profile(): Response<Profile?>?
}
