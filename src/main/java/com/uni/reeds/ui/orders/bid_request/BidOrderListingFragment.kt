/*
 * Shows the user's bid requests as a list of groups, loaded one page at a time. When the fragment
 * becomes visible with nothing loaded, it sets up swipe-to-refresh, attaches a scroll listener
 * that asks for later pages and requests page 1. Each response arrives in onSuccess under tag 36
 * and is appended to bidRequestGroups, the same list the container adapter reads. isLoading stops
 * further page requests once a page comes back null or empty. onRefresh and an OK result from the
 * detail screen that carries REFRESH_LIST both clear everything and start again from page 1.
 */
package com.uni.reeds.ui.orders.bid_request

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
import com.uni.reeds.ui.orders.bid_request.bid_request_detail.BidRequestDetailsActivity
import com.uni.reeds.utils.EndlessRecyclerOnScrollListener
import com.uni.reeds.utils.GenericAdapterCallback

import kotlinx.android.synthetic.main.fragment_bid_order_listing.view.*

import okhttp3.ResponseBody

import retrofit2.Response

class BidOrderListingFragment : BaseFragment(), ResponseHandler,
    SwipeRefreshLayout.OnRefreshListener, GenericAdapterCallback<BidRequest> {
    /**
     * Latest request handle, replaced on every fetch; refresh and view teardown cancel it, and
     * onFailure reads its cancelled flag.
     */
    private var call: PageCall? = null
    lateinit var scrollListener: EndlessRecyclerOnScrollListener
    /**
     * True while more pages may exist; set false by setBidRequestList on a null or empty page, and
     * set back to true by onRefresh.
     */
    var isLoading = true

    companion object{
        /**
         * Boolean extra key read from the detail activity's result intent in onActivityResult.
         */
        val REFRESH_LIST = "REFRESH_LIST"
    }

    /**
     * One element per container row, each a group of requests; the adapter holds this exact
     * instance, so it is only mutated in place and never reassigned.
     */
    private val bidRequestGroups = mutableListOf<List<BidRequest>>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bid_order_listing, container, false)
    }

    private fun initSwipeRefresh() {
        requireView().srlBids.setOnRefreshListener(this)
        requireView().srlBids.setColorSchemeColors(
            ContextCompat.getColor(mActivity, R.color.colorAccent),
            ContextCompat.getColor(mActivity, R.color.colorPrimary),
            ContextCompat.getColor(mActivity, R.color.colorPrimaryDark)
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Setup runs only while nothing is loaded, so returning to a fragment that already has
            // groups does not fetch again.
            if (bidRequestGroups.size == 0) {
                initSwipeRefresh()
                // A visit after an empty first page drops the scroll listener of the last visit.
                if (::scrollListener.isInitialized) requireView().rvBidRequests.removeOnScrollListener(scrollListener)
                initPagination()
            }
        }
    }

    private fun initPagination() {

        // The RecyclerView's layout manager must be a LinearLayoutManager or this cast throws.
        val linearLayoutManager = requireView().rvBidRequests.layoutManager as LinearLayoutManager
        scrollListener = object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int) {
                // Page requests from scrolling are skipped once isLoading is false.
                if (isLoading)
                    fetchBidRequests(true, page)
            }
        }
        requireView().rvBidRequests.addOnScrollListener(scrollListener)
        // Page 1 is fetched as a non-pagination load, so the swipe spinner shows instead of the
        // bottom progress bar.
        fetchBidRequests(false, 1)
    }

    private fun fetchBidRequests(isPagination: Boolean, currentPage: Int) {
        println("BidOrderListingFragment.fetchBidRequests")
        // When offline, nothing is requested and no indicator is shown.
        if (mActivity.isNetworkConnected()) {
            if (isPagination) {
                requireView().pbPagination.visibility = View.VISIBLE
            } else {
                requireView().srlBids?.isRefreshing = true
            }
            val params = HashMap<String, Any>()
            params["page"] = currentPage

            // Tag 36 is matched again in onSuccess; the new PageCall is kept in call so later
            // cancels reach the newest request.
            DataHolder.getInstance().getBidRequests(
                36, params, PageCall(this).also { call = it }
            )
        }
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        // Both indicators are hidden whichever one the request started.
        requireView().srlBids?.isRefreshing = false
        requireView().pbPagination?.visibility = View.GONE
        when (tag) {
            36 -> {
                val baseResponse = response?.body() as BaseResponseBid<List<List<BidRequest>>>
                // A status of "1" means success; any other status shows only the server message as
                // a toast.
                if (baseResponse.status == "1") {
                    setBidRequestList(baseResponse.data)

                    // The dialog shows only when no group at all is loaded. For example, an empty
                    // page 1 shows it, but an empty page 3 after two full pages does not.
                    if (bidRequestGroups.size == 0)
                        mActivity.showDialog(baseResponse.msg, true)
                } else {
                    mActivity.showToast(baseResponse.msg)
                }
            }
        }
    }


    /**
     * A null page stops paging. An empty page with no earlier groups returns early and leaves
     * isLoading true, so the next visible call to setUserVisibleHint starts again from page 1.
     */
    private fun setBidRequestList(data: List<List<BidRequest>>?) {
        if (data == null) {
            isLoading = false
            return
        }
        bidRequestGroups.addAll(data)
        if (bidRequestGroups.isEmpty())
            return

        // Earlier groups exist but this page added none, so no more pages are requested.
        if (data.isEmpty()) isLoading = false

        // The adapter keeps a reference to bidRequestGroups, so later pages only need a notify.
        // onRefresh sets the adapter to null so it is built again.
        if (requireView().rvBidRequests.adapter == null) {
            requireView().rvBidRequests.adapter =
                BidRequestContainerAdapter(mActivity, this, bidRequestGroups)
        } else {
            requireView().rvBidRequests.adapter?.notifyDataSetChanged()
        }
    }

    override fun onFailure(t: ResponseBody?) {
        requireView().pbPagination?.visibility = View.GONE
        requireView().srlBids?.isRefreshing = false

        // A cancelled request shows no dialog; a null call still shows it.
        if (call?.isCanceled != true)
            mActivity.showDialog(getString(R.string.error_something_wrong), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the pending request when the view is torn down.
        call?.cancel()
        requireView().srlBids?.isRefreshing = false
    }

    override fun onRefresh() {
        if (mActivity.isNetworkConnected()) {
            // The pending page is cancelled before the list is cleared and paging restarts from
            // page 1.
            call?.cancel()
            bidRequestGroups.clear()
            // The old listener is removed because initPagination adds a new one; scrollListener
            // must already have been set by an earlier initPagination call.
            requireView().rvBidRequests.removeOnScrollListener(scrollListener)
            requireView().rvBidRequests.adapter = null
            isLoading = true
            initPagination()
        } else {
            // When offline, the current list is kept and only the spinner is stopped.
            requireView().srlBids?.isRefreshing = false
        }
    }

    /**
     * Opens the detail screen only when online, passing the offer id and group; its result comes
     * back through onActivityResult.
     */
    override fun onAdapterItemClick(position: Int, data: BidRequest, action: String) {
        if (mActivity.isNetworkConnected()) {
            val detailIntent = Intent(mActivity, BidRequestDetailsActivity::class.java)
            detailIntent.putExtra(BidRequestDetailsActivity.OFFER_ID, data.offerId)
            detailIntent.putExtra(BidRequestDetailsActivity.OFFER_GROUP, data.offerGroup)
            startActivityForResult(detailIntent, Constants.BID_DETAIL_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Constants.BID_DETAIL_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                // Reloads only when the detail screen returns OK with REFRESH_LIST set to true.
                if (data?.getBooleanExtra(REFRESH_LIST, false)!!){
                    onRefresh()
                }
            }
        }
    }
}
