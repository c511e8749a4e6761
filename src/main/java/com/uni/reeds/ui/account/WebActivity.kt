/*
 * Shows a web page whose url comes from the Constants.WEB_URL intent extra, below the shared
 * toolbar with a back button. Utility.loadWebView loads the page and is given a progress view.
 */
package com.uni.reeds.ui.account

import android.os.Bundle
import android.util.Log

import com.uni.reeds.R
import com.uni.reeds.data.network.Constants
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.utils.Utility

class WebActivity : BaseActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.web_activity)
        setTheme()
        showBackBtn(true, findViewById(R.id.base_activity_toolbar), findViewById(R.id.companyLogo))

        val url = intent.getStringExtra(Constants.WEB_URL)
        Log.e("url "," "+ url)
        // The !! throws if the extra is missing, so every caller must put the url.
        Utility.loadWebView(this, findViewById(R.id.webView),url!!, findViewById(R.id.progress))

    }
}
