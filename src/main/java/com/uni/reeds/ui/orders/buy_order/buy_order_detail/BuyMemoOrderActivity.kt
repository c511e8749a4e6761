/*
 * Loads a buy-memo order form for the product id given in the intent, shows its prices, payment
 * details and HTML terms, and places the order once the user accepts the terms. Both requests
 * report to onSuccess with a tag: 28 for the form and 29 for placing the order. The form response
 * is kept in buyFormData, whose ids placeBuyOrder sends, so placing depends on the form having
 * loaded. A successful placement returns RESULT_OK and closes the screen.
 */
package com.uni.reeds.ui.orders.buy_order.buy_order_detail

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.BaseResponse
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.bid_request.BaseResponseBid
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.orders.BuyOrderForm

import okhttp3.ResponseBody

import retrofit2.Response

class BuyMemoOrderActivity : BaseActivity(), ResponseHandler {
    /**
     * Set only by a successful tag 28 response; it is null until then.
     */
    var buyFormData: BuyOrderForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_memo_order_stone)

        setTheme()
        setTextViewColor(findViewById(R.id.buyText))

        findViewById<CardView>(R.id.cardPaymentMethod).setCardBackgroundColor(Color.parseColor(secondaryColor))

        val toolbar = findViewById<View>(R.id.toolbarLt).findViewById<Toolbar>(R.id.base_activity_toolbar)
        val logo = findViewById<View>(R.id.toolbarLt).findViewById<ImageView>(R.id.companyLogo)
        showBackBtn(true, toolbar, logo)

        // The !! throws if the intent lacks "oprodId", so callers have to supply it.
        val oprodId = intent.getStringExtra("oprodId")!!
        buyOrderForm(oprodId)
    }

    /**
     * While offline no request is sent and the progress indicator is not shown.
     */
    private fun buyOrderForm(oprodId: String) {
        if (isNetworkConnected()) {
            showProgress(true)
            DataHolder.getInstance().buyOrderForm(28, oprodId, this)
        }
    }

    /**
     * The ids come from buyFormData; if the form has not loaded yet, null ids are passed.
     */
    private fun placeBuyOrder() {
        if (isNetworkConnected()) {
            showProgress(true)
            DataHolder.getInstance()
                .placeMemoBuyOrder(29, buyFormData?.oprodId, buyFormData?.oprodOrderId, this)
        }
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        hideProgress()
        // hideProgress has already run for either tag, and tags other than 28 and 29 are ignored.
        when (tag) {
            28 -> {
                val body = response?.body() as BaseResponseBid<BuyOrderForm>?
                body?.let { if (body.status == "1") {
                        buyFormData = body.data
                        setDetails(buyFormData)

                    } else {
                        showDialog(body.msg, false)
                    }
                } ?: showDialog(getString(R.string.error_something_wrong), true)
            }
            29 -> {
                val body = response?.body() as BaseResponse?
                body?.let {
                    if (it.status == "1") {
                        showToast(it.msg)
                        // Reports success to the starting activity before finishing.
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        showDialog(it.msg, true)
                    }
                } ?: showDialog(getString(R.string.error_something_wrong), true)
            }
        }
    }

    /**
     * Makes the content layout visible once data arrives and copies the form's strings into the
     * views as they are, with no formatting. If buyOrderForm is null the text views are cleared,
     * while the order id line shows the prefix followed by "null" from the string template.
     */
    private fun setDetails(buyOrderForm : BuyOrderForm?){
        findViewById<RelativeLayout>(R.id.rlParent).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRapPercentage).text = buyOrderForm?.rapPercent
        findViewById<TextView>(R.id.tvAdditionalCost).text = buyOrderForm?.additional
        findViewById<TextView>(R.id.tvCaratPrice).text = buyOrderForm?.caratPrice
        findViewById<TextView>(R.id.tvDiscount).text = buyOrderForm?.discount
        findViewById<TextView>(R.id.tvPaymentMethod).text = buyOrderForm?.paymentType
        findViewById<TextView>(R.id.tvPaymentDesc).text = buyOrderForm?.paymentTypeDetail
        findViewById<TextView>(R.id.tvDiamond).text = buyOrderForm?.totalPrice
        findViewById<TextView>(R.id.tvTotalPrice).text = buyOrderForm?.netAmount
        findViewById<TextView>(R.id.tvOrderId).text = "${getString(R.string.convert_memo_text)} ${buyOrderForm?.displayOrderId}"

        // The terms are HTML; LinkMovementMethod lets links inside the text respond to taps.
        findViewById<TextView>(R.id.tvTermsConditions).text = Html.fromHtml(buyOrderForm?.termText)
        findViewById<TextView>(R.id.tvTermsConditions).setLinksClickable(true)
        findViewById<TextView>(R.id.tvTermsConditions).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onFailure(t: ResponseBody?) {
        hideProgress()
        showDialog(getString(R.string.error_something_wrong), false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.flPlaceOrder -> {
                // Placing the order requires the terms box to be ticked; otherwise a dialog asks
                // the user to accept the terms.
                if (findViewById<AppCompatCheckBox>(R.id.cbBidTerms).isChecked) {
                    placeBuyOrder()
                } else {
                    showDialog(getString(R.string.msg_accept_tnc), true)
                }
            }
            R.id.tvLblAdditionalCost -> {
                // The info toast appears only after the form has loaded.
                buyFormData?.let {
                    showToast(buyFormData?.additionalCostInfoText)
                }
            }

        }
    }
}
