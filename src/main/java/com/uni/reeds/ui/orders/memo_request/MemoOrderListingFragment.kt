/*
 * Shows memo requests as a paged list of groups, loading page 1 the first time the fragment
 * becomes visible with nothing loaded. Later pages load through an EndlessRecyclerOnScrollListener
 * while isLoading is true. Responses arrive in onSuccess or onFailure, and each page is added to
 * memoRequestGroups, the same list instance that MemoRequestContainerAdapter displays. A swipe, or
 * a detail screen returning the REFRESH_LIST extra, resets the call, the data, the listener and
 * the adapter, then loads page 1 again. Tapping a request opens MemoRequestDetailsActivity for a
 * result.
 */
package com.uni.reeds.ui.orders.memo_request

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.Constants
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.bid_request.BaseResponseBid
import com.uni.reeds.data.network.model.bid_request.BidRequest
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.ui.orders.PageCall
import com.uni.reeds.ui.orders.memo_request.memo_request_detail.MemoRequestDetailsActivity
import com.uni.reeds.utils.EndlessRecyclerOnScrollListener
import com.uni.reeds.utils.GenericAdapterCallback
import kotlinx.android.synthetic.main.fragment_bid_order_listing.view.*
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.HashMap

class MemoOrderListingFragment : BaseFragment(), ResponseHandler, SwipeRefreshLayout.OnRefreshListener,
    GenericAdapterCallback<BidRequest> {
    /**
     * Holds the latest PageCall, which each fetch replaces. onRefresh and onDestroyView cancel it,
     * and onFailure checks it to stay silent after a cancel.
     */
    private var call: PageCall? = null

    companion object {
        /**
         * This is the key of the boolean extra that onActivityResult reads to decide whether to
         * reload.
         */
        val REFRESH_LIST = "REFRESH_LIST"
    }

    lateinit var scrollListener: EndlessRecyclerOnScrollListener
    /**
     * Gates onLoadMore. It starts true, is set false when a response carries null data or an empty
     * page after earlier data, and is set true again by onRefresh.
     */
    var isLoading: Boolean = true


    /**
     * Each element is one group of requests. The adapter holds this same list, so addAll followed
     * by notifyDataSetChanged is enough to show a new page.
     */
    private val memoRequestGroups = mutableListOf<List<BidRequest>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bid_order_listing, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The load runs only when the fragment is visible and nothing has been loaded, so
        // revisiting a filled list does not fetch again.
        if (isVisibleToUser && memoRequestGroups.size == 0) {

            initSwipeRefresh()

            // A visit after an empty first page drops the scroll listener of the last visit.
            if (::scrollListener.isInitialized) requireView().rvBidRequests.removeOnScrollListener(scrollListener)
            //load data on first page
            initPagination()
        }
    }

    private fun initSwipeRefresh() {
        view!!.srlBids.setOnRefreshListener(this)
        view!!.srlBids.setColorSchemeColors(
            ContextCompat.getColor(mActivity, R.color.colorAccent),
            ContextCompat.getColor(mActivity, R.color.colorPrimary),
            ContextCompat.getColor(mActivity, R.color.colorPrimaryDark)
        )

    }


    private fun initPagination() {

        // Add scroll listener to preload items
        val llm = requireView().rvBidRequests.layoutManager as LinearLayoutManager

        // The listener supplies the page number. onLoadMore fetches it only while isLoading is
        // true, so scrolling stops requesting once the end is reached.
        scrollListener = object : EndlessRecyclerOnScrollListener(llm) {
            override fun onLoadMore(page: Int) {

                if (isLoading)
                    fetchMemoRequests(true, page)
            }
        }
        requireView().rvBidRequests.addOnScrollListener(scrollListener)

        // Page 1 goes through the non-pagination branch, so it shows the swipe spinner rather than
        // the bottom progress bar.
        fetchMemoRequests(false, 1)
    }


    private fun fetchMemoRequests(isPagination: Boolean, currentPage: Int) {
        println("MemoOrderListingFragment.fetchMemoRequests")
        // When offline, nothing is requested and no indicator is shown.
        if (mActivity.isNetworkConnected()) {

            if (isPagination)
                requireView().pbPagination.visibility = View.VISIBLE
            else
                requireView().srlBids?.isRefreshing = true
            val params = HashMap<String, Any>().apply {
                put("page", currentPage)
            }
            // The tag 33 must match the check in onSuccess, or the response is ignored.
            DataHolder.instance.getMemoRequests(33, params, PageCall(this).also { call = it })


        }
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {

        // Both indicators are cleared before the tag is checked, whichever request finished.
        requireView().srlBids?.isRefreshing = false
        requireView().pbPagination?.visibility = View.GONE

        if (tag == 33) {
            val responses = response?.body() as BaseResponseBid<List<List<BidRequest>>>
            responses?.let {


                // A status of "1" means the page is added. Any other status only shows the server
                // message as a toast.
                if (it.status == "1") {

                    setMemoRequestList(it.data)
                    // For example, if page 1 returns an empty list, the group count stays 0 and
                    // the server message is shown in a dialog.
                    if (memoRequestGroups.size == 0) {

                        mActivity.showDialog(it.msg, true)
                    }
                } else
                    mActivity.showToast(it.msg)

            }?: mActivity.showDialog(getString(R.string.error_something_wrong), false)
        }
    }


    /**
     * Null data stops pagination. If no groups exist even after adding the page, the method
     * returns before isLoading or the adapter is touched, so an empty first page leaves isLoading
     * true. An empty later page sets isLoading to false and still notifies the adapter.
     */
    private fun setMemoRequestList(data: List<List<BidRequest>>?) {
        if (data == null) {
            isLoading = false
            return
        }

        memoRequestGroups.addAll(data)



        if (memoRequestGroups.isEmpty()) return

        if (data.isEmpty()) isLoading = false

        // The adapter is created once, on the first page that has data. Later pages only notify
        // it, and onRefresh sets it to null so that it is rebuilt.
        if (requireView().rvBidRequests.adapter == null) {
            requireView().rvBidRequests.adapter = MemoRequestContainerAdapter(mActivity, this, memoRequestGroups)
        } else {
            requireView().rvBidRequests.adapter?.notifyDataSetChanged()
        }
        println("rvBidRequests = ${requireView().rvBidRequests.adapter?.itemCount}")
    }

    override fun onFailure(t: ResponseBody?) {

        requireView().pbPagination?.visibility = View.GONE
        requireView().srlBids?.isRefreshing = false
        // No error dialog is shown for a call cancelled by onRefresh or onDestroyView.
        if (call?.isCanceled != true) mActivity.showDialog(getString(R.string.error_something_wrong), true)
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Cancelling here stops a pending response from reaching this fragment after its view is
        // gone.
        call?.cancel()
        requireView().srlBids?.isRefreshing = false
    }

    /**
     * The order matters. The in-flight call is cancelled and the data cleared, and the old scroll
     * listener is removed so its page counter cannot request more. Clearing the adapter makes
     * setMemoRequestList build a new one, and isLoading is reset before page 1 loads again. When
     * offline, only the spinner stops.
     */
    override fun onRefresh() {
        if (mActivity.isNetworkConnected()) {
            call?.cancel()
            memoRequestGroups.clear()
            requireView().rvBidRequests.removeOnScrollListener(scrollListener)
            requireView().rvBidRequests.adapter = null
            isLoading = true
            initPagination()
        } else {
            requireView().srlBids?.isRefreshing = false

        }
    }


    /**
     * The action string is ignored. Every tap opens the detail screen with the request's offerId
     * and offerGroup, and when offline the tap does nothing.
     */
    override fun onAdapterItemClick(position: Int, data: BidRequest, action: String) {


        if (mActivity.isNetworkConnected()) {

            val intent = Intent(mActivity, MemoRequestDetailsActivity::class.java)
            intent.putExtra(MemoRequestDetailsActivity.OFFER_ID, data.offerId)
            intent.putExtra(MemoRequestDetailsActivity.OFFER_GROUP, data.offerGroup)
            startActivityForResult(intent, Constants.BID_DETAIL_REQUEST_CODE)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK result from the detail request code is handled. The list reloads only
        // when the REFRESH_LIST extra is true, and a missing extra counts as false.
        if (requestCode == Constants.BID_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            if (data?.getBooleanExtra(REFRESH_LIST, false)!!) {

                onRefresh()
            }
        }
    }
}
