/*
 * Hosts a BuyOrderListingFragment in the container, under a toolbar with a back button. A new
 * intent sent to a running instance swaps in a fresh listing fragment.
 */
package com.uni.reeds.ui.orders

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import com.uni.reeds.R
import com.uni.reeds.data.network.model.stone_listing.SearchListItem
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.orders.buy_order.BuyOrderListingFragment

class MemoActivity : BaseActivity() {


    companion object {
        /**
         * This lives in the companion object, so one list is shared by every instance for the life
         * of the process, and it persists across activity recreation.
         */
        var searchList = ArrayList<ArrayList<SearchListItem>>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cart_activity)
        setTheme()
        showBackBtn(
            true,
            findViewById<Toolbar>(R.id.base_activity_toolbar),
            findViewById<ImageView>(R.id.companyLogo)
        )
        // After recreation the fragment manager restores the existing fragment, so it is only
        // added on the first creation, which avoids stacking a second copy.
        if (savedInstanceState == null) {
            val buyOrderListingFragment = BuyOrderListingFragment()
            supportFragmentManager.beginTransaction().add(R.id.container, buyOrderListingFragment)
                .commit()
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This updates the intent that later getIntent calls return, before the replacement
        // fragment is created.
        setIntent(intent)
        val buyOrderListingFragment = BuyOrderListingFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, buyOrderListingFragment)
            .commit()
    }


    /**
     * This is a view click handler, such as one bound from the layout, and it acts the same as
     * pressing back.
     */
    fun onClick(view: View) {
        onBackPressed()
    }


}
