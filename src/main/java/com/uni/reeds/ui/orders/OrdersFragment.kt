/*
 * Shows the user's orders as three swipeable tabs: buy, bid and memo listings. After the view
 * exists, setupViewPager fills a pager adapter with the three fragments, gives it to the ViewPager
 * and links the TabLayout to that pager.
 */
package com.uni.reeds.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.uni.reeds.R
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.ui.orders.bid_request.BidOrderListingFragment
import com.uni.reeds.ui.orders.buy_order.BuyOrderListingFragment
import com.uni.reeds.ui.orders.memo_request.MemoOrderListingFragment
import com.uni.reeds.utils.ViewPagerAdapter

class OrdersFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_orders, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity.title = getString(R.string.title_my_orders)
        setupViewPager()
    }

    private fun setupViewPager() {
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        val adapter = ViewPagerAdapter(childFragmentManager)
        // The order of the addFragment calls sets the page order and the tab order: buy is 0, bid
        // is 1, memo is 2.
        adapter.addFragment(BuyOrderListingFragment(), getString(R.string.title_buy_order))
        adapter.addFragment(BidOrderListingFragment(), getString(R.string.title_bid_order))
        adapter.addFragment(MemoOrderListingFragment(), getString(R.string.memo))
        requireView().findViewById<ViewPager>(R.id.vpOrders).adapter = adapter
        // With three pages, a limit of 2 keeps every page alive from any position. For example,
        // from page 0 both pages 1 and 2 are kept, so switching tabs does not recreate the
        // listings.
        requireView().findViewById<ViewPager>(R.id.vpOrders).offscreenPageLimit = 2
        // The tab labels come from the pager adapter's page titles.
        requireView().findViewById<TabLayout>(R.id.tlOrders)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vpOrders))
    }


}
