package com.uni.reeds.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import kotlin.math.max

/**
 * Grid of search choices whose scrolling can be switched off. Laid out horizontally, it takes as
 * many rows as the adapter's items need to fit the screen's width, so none is out of reach.
 */
class CustomLayoutManager(
    private val context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    recyclerView: RecyclerView? = null
) : GridLayoutManager(context, 1, orientation, reverseLayout) {

    private var scrollEnabled = true

    init {
        recyclerView?.adapter?.let { loadSpanCount(it) }
    }

    fun setScrollEnabled(flag: Boolean) {
        scrollEnabled = flag
    }

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    fun loadSpanCount(adapter: RecyclerView.Adapter<*>) {
        if (orientation == RecyclerView.HORIZONTAL) {
            val perRow = max(1, Utility.getWidth(context) /
                    context.resources.getDimensionPixelSize(R.dimen.search_item_width))
            spanCount = max(1, (adapter.itemCount + perRow - 1) / perRow)
        }
    }
}
