// Stand-in for the kotlin-android-extensions synthetic views of layout
// recycler_item_bid_request_stone, read from a View (the compiler plugin is not served for this Kotlin):
// one property per view id the code uses.
package kotlinx.android.synthetic.main.recycler_item_bid_request_stone.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.uni.reeds.R

val View.viewSeperator: View get() = findViewById(R.id.viewSeperator)
val View.tvStoneID: TextView get() = findViewById(R.id.tvStoneID)
val View.tvStoneDetail: TextView get() = findViewById(R.id.tvStoneDetail)
val View.tvCaratPrice: TextView get() = findViewById(R.id.tvCaratPrice)
val View.tvRap: TextView get() = findViewById(R.id.tvRap)
val View.tvTotalPrice: TextView get() = findViewById(R.id.tvTotalPrice)
val View.ivStone: ImageView get() = findViewById(R.id.ivStone)
val View.ivLab: ImageView get() = findViewById(R.id.ivLab)
