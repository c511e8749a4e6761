// Stand-in for the kotlin-android-extensions synthetic views of layout
// recycler_item_bid_request_container, read from a View (the compiler plugin is not served for this Kotlin):
// one property per view id the code uses.
package kotlinx.android.synthetic.main.recycler_item_bid_request_container.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R

val View.rvRequests: RecyclerView get() = findViewById(R.id.rvRequests)
