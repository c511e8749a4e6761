package com.uni.reeds.utils

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class EndlessRecyclerOnScrollListener(private val mLinearLayoutManager: LinearLayoutManager, private val totalRecords : Int = 0, private val llCounter: RelativeLayout? = null) : RecyclerView.OnScrollListener() {
    private var previousTotal = 0 // The total number of items in the dataset after the last load
    private var loading = true // True if we are still waiting for the last set of data to load.
    private val visibleThreshold = 5 // The minimum amount of items to have below your current scroll position before loading more.
    private var firstVisibleItem: Int=0
    private var visibleItemCount: Int=0
    private var totalItemCount: Int=0

    private var currentPage = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        visibleItemCount = recyclerView.childCount
        totalItemCount = mLinearLayoutManager.itemCount
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
        // After this line it holds the position just past the last visible row, i.e. how many rows
        // have been reached. Example: first visible 10 with 6 children gives 16.
        firstVisibleItem += visibleItemCount

        if(llCounter != null) {
            (llCounter.getChildAt(0) as TextView).setText(" SHOWING "+firstVisibleItem+ " OUT OF "+if(totalRecords == 0) totalItemCount else totalRecords)

            // Hidden while still at the top, where the reached count equals the child count, and
            // on non-vertical scroll events (dy == 0).
            if(visibleItemCount != firstVisibleItem && dy != 0){
                llCounter.visibility = View.VISIBLE
            }else llCounter.visibility = View.GONE
        }

        // Loading clears only once the item count grows past the last recorded total. This stops
        // repeated onLoadMore calls for the same page.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        // Example: 40 items, 6 visible, first visible 24 gives 30. 40 - 6 = 34 <= 30 + 5, so the
        // next page loads.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            // End has been reached
            onLoadMore(++currentPage)
            loading = true
        }
    }

    /**
     * Called with 2 first, since currentPage starts at 1. It does nothing unless overridden.
     */
    open fun onLoadMore(page: Int) {

    }
}
