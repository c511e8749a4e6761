/*
 * Sets up the orders screen in the shared cart_activity layout, titling its toolbar and showing
 * the back button, then places an OrdersFragment in the container.
 */
package com.uni.reeds.ui.orders

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.uni.reeds.R
import com.uni.reeds.ui.base.BaseActivity

/**
 * Hosts OrdersFragment (buy orders, bids, memo requests) in R.id.container; opened from the
 * Account tab.
 */
class OrdersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cart_activity)
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.title_my_orders)
        setTheme()
        showBackBtn(
            true,
            findViewById<Toolbar>(R.id.base_activity_toolbar),
            findViewById<ImageView>(R.id.companyLogo)
        )
        // Only on first creation; after recreation the fragment manager restores the fragment
        // already there, and adding another would stack two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, OrdersFragment()).commit()
        }
    }
}
