package com.uni.reeds.ui.cart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.uni.reeds.R
import com.uni.reeds.ui.base.BaseActivity

class CartActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.cart_activity)
        findViewById<View>(R.id.toolbarLt).findViewById<TextView>(R.id.toolbar_title).text =getString(R.string.cart)

        setTheme()
        showBackBtn(true, findViewById(R.id.base_activity_toolbar), findViewById(R.id.companyLogo))

        // hideToolbar is applied before the fragment is added. This activity sets its own toolbar
        // title above. A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, CartFragment().apply {
                hideToolbar()
            }).commit()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it. Each new intent also adds
        // another CartFragment to the container.
        setIntent(intent)
        supportFragmentManager.beginTransaction().add(R.id.container, CartFragment().apply {
            hideToolbar()
        }).commit()
    }

    fun onClick(view: View){
        onBackPressed()
    }
}
