/*
 * A WebViewClient that loads every link in the same web view. It shows the given progress bar from
 * the start of a page until it finishes or fails, and it reports a load error's description as a
 * toast through the activity.
 */
package com.uni.reeds.utils

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.uni.reeds.ui.base.BaseActivity

/**
 * Keeps pages inside the web view and shows progress while one loads.
 */
class CustomWebViewClient(private val activity: BaseActivity, private val progress: ProgressBar) :
    WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        // Returning true after loadUrl marks the URL as handled by this view.
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progress.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progress.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        progress.visibility = View.GONE
        activity.showToast(description)
    }
}
