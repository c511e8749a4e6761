// Stand-in for the kotlin-android-extensions synthetic views of layout
// recycler_item_buy_order_stone, read from a View (the compiler plugin is not served for this Kotlin):
// one property per view id the code uses.
package kotlinx.android.synthetic.main.recycler_item_buy_order_stone.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.uni.reeds.R

val View.tv4cs: TextView get() = findViewById(R.id.tv4cs)
val View.tvCertNo: TextView get() = findViewById(R.id.tvCertNo)
val View.tvRapPer: TextView get() = findViewById(R.id.tvRapPer)
val View.tvCaratPrice: TextView get() = findViewById(R.id.tvCaratPrice)
val View.tvStonePrice: TextView get() = findViewById(R.id.tvStonePrice)
val View.tvAdditionalCost: TextView get() = findViewById(R.id.tvAdditionalCost)
val View.tvTotalCost: TextView get() = findViewById(R.id.tvTotalCost)
val View.tvOrderStatus: TextView get() = findViewById(R.id.tvOrderStatus)
val View.btnBuy: Button get() = findViewById(R.id.btnBuy)
val View.btnReturn: Button get() = findViewById(R.id.btnReturn)
val View.btnPlaceOffer: Button get() = findViewById(R.id.btnPlaceOffer)
