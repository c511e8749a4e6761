package com.uni.reeds.utils

import android.webkit.WebView
import android.webkit.WebViewClient
import com.uni.reeds.ui.base.BaseActivity

/**
 * Keeps a stone's 360° view inside its web view; a failed load is told to the user.
 */
class Vision360WebViewClient(private val activity: BaseActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        activity.showToast(description)
    }
}
