// Stand-in for the kotlin-android-extensions synthetic views of layout
// fragment_bid_order_listing, read from a View (the compiler plugin is not served for this Kotlin):
// one property per view id the code uses.
package kotlinx.android.synthetic.main.fragment_bid_order_listing.view

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.uni.reeds.R

val View.srlBids: SwipeRefreshLayout get() = findViewById(R.id.srlBids)
val View.rvBidRequests: RecyclerView get() = findViewById(R.id.rvBidRequests)
val View.pbPagination: ProgressBar get() = findViewById(R.id.pbPagination)
