package com.uni.reeds.utils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A web view as high as it is wide.
 */
class SquaredWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
