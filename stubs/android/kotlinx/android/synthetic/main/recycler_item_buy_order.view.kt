// Stand-in for the kotlin-android-extensions synthetic views of layout
// recycler_item_buy_order, read from a View (the compiler plugin is not served for this Kotlin):
// one property per view id the code uses.
package kotlinx.android.synthetic.main.recycler_item_buy_order.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.uni.reeds.R

val View.clBuyOrder: LinearLayout get() = findViewById(R.id.clBuyOrder)
val View.tvOrderDate: TextView get() = findViewById(R.id.tvOrderDate)
val View.tvOrderId: TextView get() = findViewById(R.id.tvOrderId)
val View.tvOrderAmt: TextView get() = findViewById(R.id.tvOrderAmt)
val View.tvOrderSaleType: TextView get() = findViewById(R.id.tvOrderSaleType)
val View.tvProductCount: TextView get() = findViewById(R.id.tvProductCount)
