/*
 * Shows a paged list of buy orders with pull-to-refresh and endless scrolling. initPagination
 * attaches a scroll listener and loads the first page. Every load goes through fetchBuyOrders,
 * which keeps the latest PageCall in call, and results come back to onSuccess or onFailure.
 * setBuyOrderList appends each page to buyOrders, creating the adapter on the first non-empty
 * result and notifying it afterwards. onRefresh resets the list, flag, listener and adapter, then
 * calls initPagination again.
 */
package com.uni.reeds.ui.orders.buy_order

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.bid_request.BaseResponseBid
import com.uni.reeds.data.network.model.bid_request.BuyOrder
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.ui.orders.PageCall
import com.uni.reeds.ui.orders.buy_order.buy_order_detail.BuyOrderDetailsActivity
import com.uni.reeds.utils.EndlessRecyclerOnScrollListener
import com.uni.reeds.utils.GenericAdapterCallback

import okhttp3.ResponseBody

import retrofit2.Response

class BuyOrderListingFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, ResponseHandler,
    GenericAdapterCallback<BuyOrder> {

    /**
     * Holds only the most recent request, because each fetch replaces it; onRefresh and
     * onDestroyView cancel it, and onFailure reads its cancel state.
     */
    private var call: PageCall? = null
    lateinit var scrollListener: EndlessRecyclerOnScrollListener
    /**
     * Gates onLoadMore: stays true while pages keep arriving and turns false once a page comes
     * back empty or null, so no further pages are requested until onRefresh sets it back to true.
     */
    var isLoading = true
    private val buyOrders:            MutableList<BuyOrder> = mutableListOf()
    var currentPage = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_buy_order_listing, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefresh()
        initPagination()
    }

    private fun initSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlOrders).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlOrders).setColorSchemeColors(
            ContextCompat.getColor(mActivity, R.color.colorAccent),
            ContextCompat.getColor(mActivity, R.color.colorPrimary),
            ContextCompat.getColor(mActivity, R.color.colorPrimaryDark))
    }

    /**
     * Runs from onViewCreated and again on each refresh, building a new listener each time;
     * onRefresh removes the old one first so it stops firing.
     */
    private fun initPagination() {
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.rvBuyOrders).layoutManager as LinearLayoutManager
        scrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                // do pagination.. i.e. fetch new data
                if (isLoading) {
                    fetchBuyOrders(true, page)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvBuyOrders).addOnScrollListener(scrollListener)
        fetchBuyOrders(isPagination = false, page = currentPage)
    }

    /**
     * With no network nothing is requested and no indicator appears. A paging load shows the
     * bottom progress bar and a first load shows the swipe spinner; onSuccess and onFailure hide
     * both. Tag 37 is the value onSuccess checks.
     */
    private fun fetchBuyOrders(isPagination: Boolean, page: Int) {
        if (mActivity.isNetworkConnected()) {
            if (isPagination) {
                requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility = View.VISIBLE
            } else {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srlOrders).isRefreshing = true
            }
            DataHolder.getInstance().getBuyOrders(37, page, PageCall(this).also { call = it })
        }
    }

    override fun onRefresh() {
        if (mActivity.isNetworkConnected()) {
            // The pending request is cancelled before the list is cleared; onFailure checks this
            // cancel state to skip its error dialog.
            call?.cancel()
            buyOrders.clear()
            requireView().findViewById<RecyclerView>(R.id.rvBuyOrders).removeOnScrollListener(scrollListener)
            isLoading = true
            // A null adapter makes setBuyOrderList build a new one for the first page.
            requireView().findViewById<RecyclerView>(R.id.rvBuyOrders).adapter = null
            initPagination()
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlOrders)?.isRefreshing = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        call?.cancel()
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        requireView().findViewById<ProgressBar>(R.id.pbPagination)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlOrders).isRefreshing = false
        // Unchecked cast of the body to a list of buy orders; a null response or body falls
        // through to the generic error dialog.
        val body = response?.body() as BaseResponseBid<List<BuyOrder>>?
        body?.let {
            if (it.status == "1") {
                if (tag == 37) {
                    setBuyOrderList(body.data as List<BuyOrder>)
                    // Example: a first page with no orders leaves buyOrders empty, so the server's
                    // msg is shown in a dialog. A later empty page finds earlier orders still in
                    // the list, so no dialog appears.
                    if (buyOrders.size == 0) {
                        mActivity.showDialog(body.msg, true)
                    }
                }
            } else {
                mActivity.showToast(body.msg)
            }
        } ?: mActivity.showDialog(getString(R.string.error_something_wrong), true)
    }

    override fun onFailure(t: ResponseBody?) {
        requireView().findViewById<ProgressBar>(R.id.pbPagination)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlOrders)?.isRefreshing = false
        // If call reports isCanceled, as after onRefresh or onDestroyView, only the indicators are
        // reset.
        if (call?.isCanceled != true)
            mActivity.showDialog(getString(R.string.error_something_wrong), true)
    }

    /**
     * Example: 20 orders are loaded and page 3 returns an empty list, so isLoading becomes false
     * and the existing adapter is notified. A null list also sets isLoading to false without
     * touching the views.
     */
    private fun setBuyOrderList(data: List<BuyOrder>?) {
        data?.let {
            buyOrders.addAll(data)
            if (buyOrders.isEmpty())
                return
            if (data.isEmpty())
                isLoading = false
            if (requireView().findViewById<RecyclerView>(R.id.rvBuyOrders).adapter == null) {
                requireView().findViewById<RecyclerView>(R.id.rvBuyOrders).adapter = BuyOrderAdapter(
                    mActivity,
                    buyOrders,
                    this
                )
            } else {
                requireView().findViewById<RecyclerView>(R.id.rvBuyOrders).adapter?.notifyDataSetChanged()
            }
        } ?: run {
            isLoading = false
        }
    }

    override fun onAdapterItemClick(position: Int, data: BuyOrder, action: String) {
        if (mActivity.isNetworkConnected()) {
            startActivity(Intent(mActivity, BuyOrderDetailsActivity::class.java).apply {
                // Only the order id is passed on, and the tap does nothing while offline.
                putExtra(BuyOrderDetailsActivity.ORDER_ID, data.orderId)
            })
        }
    }
}
