// Stand-in for the kotlin-android-extensions synthetic views of layout
// activity_buy_order_details (the compiler plugin is not served for this Kotlin):
// one property per view id the code uses.
package kotlinx.android.synthetic.main.activity_buy_order_details

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R

/**
 * Each access calls findViewById again, whereas the plugin's synthetic properties go through a
 * per-activity view cache.
 */
val Activity.toolbarLt: FrameLayout get() = findViewById(R.id.toolbarLt)
val Activity.clRoot: NestedScrollView get() = findViewById(R.id.clRoot)
val Activity.btnReturnAll: Button get() = findViewById(R.id.btnReturnAll)
val Activity.tvOrderDate: TextView get() = findViewById(R.id.tvOrderDate)
val Activity.tvOrderId: TextView get() = findViewById(R.id.tvOrderId)
val Activity.tvSaleType: TextView get() = findViewById(R.id.tvSaleType)
val Activity.tvOrderAmount: TextView get() = findViewById(R.id.tvOrderAmount)
val Activity.tvValueMemoDays: TextView get() = findViewById(R.id.tvValueMemoDays)
val Activity.tvDiscount: TextView get() = findViewById(R.id.tvDiscount)
val Activity.textLblDiscount: TextView get() = findViewById(R.id.textLblDiscount)
val Activity.include6: View get() = findViewById(R.id.include6)
val Activity.tvTotalItem: TextView get() = findViewById(R.id.tvTotalItem)
val Activity.rvOrderStones: RecyclerView get() = findViewById(R.id.rvOrderStones)
