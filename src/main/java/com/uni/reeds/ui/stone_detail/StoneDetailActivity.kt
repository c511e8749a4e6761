/*
 * Loads one stone's details using the two ids taken from the intent, and fills the screen when the
 * tag 6 reply succeeds. Every request goes through DataHolder with this activity as the handler,
 * so onSuccess tells the replies apart by tag: 6 for details, 8 for an add to cart and 23 for a
 * share link. Sharing takes two steps: the broker popup comes first, and then onPositiveClick
 * sends its values together with both ids. The companion's cart helpers take any BaseActivity, so
 * they can run on behalf of another screen.
 */
package com.uni.reeds.ui.stone_detail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.BaseResponse
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.stone_detail.StoneDetails
import com.uni.reeds.data.network.model.stone_listing.SearchListItem
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.cart.CartActivity
import com.uni.reeds.ui.pair_stone_listing.PairStoneItemAdapter
import com.uni.reeds.utils.DialogListener
import com.uni.reeds.utils.Utility
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * One stone (extras CAT_ID, OWNERSHIP_ID, tag 6): its image, id, lab and certificate, price and
 * attributes. It adds the stone to the cart (tag 8) and shares a link to it (tag 23) with the
 * values of the broker popup.
 */
class StoneDetailActivity : BaseActivity(), ResponseHandler, DialogListener {

    /**
     * Both ids fall back to empty strings when the intent lacks them, and they are sent as they
     * are.
     */
    private var catId = ""
    private var ownershipId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stone_detail)
        setTheme()
        showBackBtn(
            true,
            findViewById<Toolbar>(R.id.base_activity_toolbar),
            findViewById<ImageView>(R.id.companyLogo)
        )
        catId = intent.getStringExtra("CAT_ID") ?: ""
        ownershipId = intent.getStringExtra("OWNERSHIP_ID") ?: ""

        val txtAddToCart = findViewById<TextView>(R.id.txtAddToCart)
        setTextViewColor(txtAddToCart)
        // This activity is the listener, so the reply arrives in onSuccess under tag 8.
        txtAddToCart.setOnClickListener { addToCart(this, ownershipId, this) }
        val txtShare = findViewById<TextView>(R.id.txtShare)
        setTextViewColor(txtShare)
        // This activity is the popup's DialogListener, and its onPositiveClick sends the share
        // request.
        txtShare.setOnClickListener { Utility.showBrokerValuesPopup(this, this) }

        // Without a network no request is made, and stoneLt is never made visible, because only
        // showStone does that.
        if (isNetworkConnected()) {
            // The progress shown here is hidden again by onSuccess or onFailure.
            showProgress(true)
            DataHolder.getInstance().getSingleStoneDetails(6, catId, ownershipId, this)
        } else {
            showDialog(getString(R.string.text_network_error), true)
        }
    }

    private fun showStone(stone: SearchListItem) {
        findViewById<View>(R.id.stoneLt).visibility = View.VISIBLE
        // An image is loaded only when its URL is not null. Otherwise the view is left as it is.
        stone.image?.let { Utility.loadImage(this, it, true, findViewById(R.id.ivStone)) }
        findViewById<TextView>(R.id.tvStoneId).text = stone.stoneId
        stone.labLogo?.let { Utility.loadImage(this, it, false, findViewById(R.id.ivLabLogo)) }
        // The lab and the certificate number are joined with a space, and a null part is left out.
        // For example, lab "L1" with a null number gives just "L1".
        findViewById<TextView>(R.id.tvCertificate).text =
            listOfNotNull(stone.lab, stone.certificateNo).joinToString(" ")
        findViewById<TextView>(R.id.txtPrice).text = stone.totalPrice
        val rvStoneItems = findViewById<RecyclerView>(R.id.rvStoneItems)
        rvStoneItems.layoutManager = GridLayoutManager(this, 2)
        // Unlike StoneListAdapter, which passes true and the row position, this passes false and
        // 0.
        rvStoneItems.adapter = PairStoneItemAdapter(this, stone.stoneItems ?: ArrayList(), false, 0)
    }

    /**
     * The broker popup's values; the empty ones are left out of the request.
     */
    override fun onPositiveClick(values: HashMap<String, String?>?) {
        // A null value is skipped, and a null map leaves only the two ids.
        val params = HashMap<String, Any>()
        values?.forEach { (key, value) -> if (value != null) params[key] = value }
        // The ids are put in after the popup's values, so they replace any entries with the same
        // keys.
        params["tscat_id"] = catId
        params["ownership_id"] = ownershipId
        showProgress(true)
        DataHolder.getInstance().getShareStoneLink(23, params, this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        showCartAction(this, menu)
        return true
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        // Progress is hidden first for every tag, including tags not handled below.
        hideProgress()
        when (tag) {
            6 -> {
                // A null body cannot be cast to StoneDetails, so the cast throws.
                val details = response?.body() as StoneDetails
                // Status "1" with data shows the stone. Any other reply shows the server's message
                // in a dialog.
                if (details.status == "1" && details.data != null) showStone(details.data)
                else showDialog(details.msg, true)
            }

            8 -> showAddedToCart(this, response)

            23 -> {
                val reply = response?.body() as BaseResponse
                if (reply.status == "1" && reply.data != null) {
                    // A missing sub_title or urls is passed as an empty string, while subject may
                    // stay null.
                    Utility.shareContent(
                        this,
                        reply.data?.sub_title ?: "",
                        reply.data?.urls ?: "",
                        reply.data?.subject
                    )
                } else {
                    showDialog(reply.msg, true)
                }
            }
        }
    }

    override fun onFailure(body: ResponseBody?) {
        // A failure only hides the progress. No message is shown here.
        hideProgress()
    }

    companion object {
        /** The toolbar's cart, which opens CartActivity; for this screen and the pair comparison. */
        fun showCartAction(screen: BaseActivity, menu: Menu) {
            val cart = menu.add(R.string.cart).setIcon(R.drawable.ic_cart)
            cart.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // mutate() gives this icon its own drawable state, so the white tint does not change
            // other users of the same drawable.
            cart.icon?.mutate()?.setTint(Color.WHITE)
            // Returns true to mark the click as handled.
            cart.setOnMenuItemClickListener { screen.startActivity(Intent(screen, CartActivity::class.java)); true }
        }

        /** Adds a stone to the cart (tag 8), for this screen and the pair comparison. */
        fun addToCart(screen: BaseActivity, ownershipId: String, listener: ResponseHandler) {
            if (!screen.isNetworkConnected()) {
                screen.showDialog(screen.getString(R.string.text_network_error), true)
                return
            }
            screen.showProgress(true)
            // Only the ownership id is sent. The reply reaches the listener under tag 8, and this
            // activity's onSuccess passes it on to showAddedToCart.
            DataHolder.getInstance().addToCart(8, hashMapOf<String, Any>("ownership_id" to ownershipId), listener)
        }

        /** The server's word on an add to cart; once added, the cart's new count on the badge. */
        fun showAddedToCart(screen: BaseActivity, response: Response<*>?) {
            val reply = response?.body() as BaseResponse
            // The message is shown whatever the status.
            screen.showToast(reply.msg)
            if (reply.status == "1") {
                // When data is missing, the old count is kept, but the badge is still redrawn.
                reply.data?.let { DataHolder.getInstance().cartCount = it.count }
                screen.setupBadge()
            }
        }
    }
}
