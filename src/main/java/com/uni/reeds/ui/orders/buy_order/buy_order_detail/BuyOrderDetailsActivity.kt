/*
 * Shows one buy order's details and lets the user return a single stone, return all returnable
 * stones, buy a memo stone or open a stone's details. onCreate reads the order id and requests
 * details with tag 38, and onSuccess routes each response by its tag: 38 fills the views through
 * setOrderDetails, 27 handles a return result. Both return flows share returnValidMessage,
 * returnId and returnStoneIds: a tap sets the message and shows a confirmation dialog with this
 * activity as listener, then onDialogPositiveClick picks the ids from that message. A successful
 * return, or an OK result from the memo purchase screen, reloads the details.
 */
package com.uni.reeds.ui.orders.buy_order.buy_order_detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.BaseResponse
import com.uni.reeds.data.network.Constants
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.bid_request.BaseResponseBid
import com.uni.reeds.data.network.model.buy_order_detail.BuyOrderDetail
import com.uni.reeds.data.network.model.buy_order_detail.StonesItem
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.orders.StoneDetailsContainer
import com.uni.reeds.utils.DialogListener
import com.uni.reeds.utils.GenericAdapterCallback
import com.uni.reeds.utils.Utility

import kotlinx.android.synthetic.main.activity_buy_order_details.*

import okhttp3.ResponseBody

import retrofit2.Response

class BuyOrderDetailsActivity : BaseActivity(), ResponseHandler, GenericAdapterCallback<StonesItem>,
    View.OnClickListener, DialogListener {
    /**
     * Taken from the ORDER_ID extra, and reused on every reload of the details.
     */
    var orderId: String = ""
    /**
     * oprodId of the stone picked for a single return, read only while the single-return message
     * is active.
     */
    private var returnId: String = ""
    /**
     * Also acts as a mode flag: onDialogPositiveClick compares it with the single-return string to
     * decide between sending one id or all of them.
     */
    var returnValidMessage = ""
    /**
     * Replaced by each loaded order's returnStoneOrderIds and kept unchanged when that list is
     * null.
     */
    var returnStoneIds = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_order_details)
        setTheme()
        showBackBtn(
            true,
            toolbarLt.findViewById<Toolbar>(R.id.base_activity_toolbar),
            toolbarLt.findViewById<ImageView>(R.id.companyLogo)
        )
        setTextViewColor(btnReturnAll)
        // The !! makes the activity throw at start if the ORDER_ID extra is missing.
        orderId = intent.getStringExtra(ORDER_ID)!!

        btnReturnAll.setOnClickListener(this)

        getOrderDetails()
    }

    private fun getOrderDetails() {
        // Offline, nothing is requested and no progress is shown; clRoot is made visible only
        // after a successful load.
        if (isNetworkConnected()) {
            showProgress(true)
            // Tag 38 comes back to onSuccess and selects the details branch.
            DataHolder.getInstance().getBuyOrderDetails(38, orderId, this)
        }
    }

    private fun orderReturnRequest(returnObject: HashMap<String, Any>) {
        if (isNetworkConnected()) {
            showProgress(true)
            // Tag 27 comes back to onSuccess and selects the return-result branch.
            DataHolder.getInstance().orderReturnRequest(27, returnObject, this)
        }
    }


    /**
     * Either request failing ends here with the same generic error.
     */
    override fun onFailure(t: ResponseBody?) {
        hideProgress()
        showDialog(getString(R.string.error_something_wrong), false)
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        hideProgress()
        when (tag) {
            // order return request
            27 -> {
                val baseResponse = response!!.body() as BaseResponse?
                val status = baseResponse?.status
                // A null status does not match "1", so it falls to the msg dialog or, with no body
                // at all, the generic error.
                if (status.contentEquals("1")) {
                    showDialog(baseResponse?.msg, true)
                    // Reloading refreshes the stone list and the set of returnable ids after a
                    // return.
                    getOrderDetails()
                    showToast(baseResponse?.msg)
                } else if (baseResponse != null) {
                    showDialog(baseResponse.msg, false)
                } else {
                    showDialog(getString(R.string.error_something_wrong), true)
                }
            }
            // buy order details
            38 -> {
                val res = response?.body() as BaseResponseBid<BuyOrderDetail>
                // A missing status throws here instead of showing a dialog.
                val status = res.status!!
                if (status.contentEquals("1")) {
                    val orderDetails = res.data as BuyOrderDetail
                    setOrderDetails(orderDetails)
                    clRoot.visibility = View.VISIBLE
                } else {
                    showDialog(res.msg, true)
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setOrderDetails(buyOrderDetail: BuyOrderDetail) {
        val orderDetails = buyOrderDetail.orderDetail
        tvOrderDate.text = orderDetails?.orderAddedOn
        tvOrderId.text = orderDetails?.orderDisplayId
        tvSaleType.text = orderDetails?.orderSaleType
        tvOrderAmount.text = orderDetails?.orderNetAmount
        tvValueMemoDays.text = orderDetails?.orderMemoDays
        // The discount value, its label and include6 are shown or hidden together, only when a
        // discount string is present.
        tvDiscount.visibility = if (orderDetails?.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        textLblDiscount.visibility = if (orderDetails?.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        include6.visibility = if (orderDetails?.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvDiscount.text = orderDetails?.discount
        // With 3 stones the text becomes a leading space, the item label, then " (3)".
        tvTotalItem.text = " " + getString(R.string.lbl_order_item) + " (" + buyOrderDetail.stones.size + ")"

        val adapter = BuyOrderStonesAdapter(this, this, buyOrderDetail.stones)
        rvOrderStones.adapter = adapter
        buyOrderDetail.orderDetail?.returnStoneOrderIds?.let { returnStoneIds = it }

        if (returnStoneIds.isNotEmpty()) {
            btnReturnAll.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's layout space while nothing can be returned.
            btnReturnAll.visibility = View.INVISIBLE
        }
    }

    override fun onAdapterItemClick(position: Int, data: StonesItem, action: String) {
        println("position = [${position}], data = [${data}], action = [${action}]")

        // Actions other than the three named constants open the stone's detail sheet.
        when (action) {
            RETURN_STONE -> {
                returnValidMessage = getString(R.string.retrun_confirmation)
                // The !! throws if the tapped stone has no oprodId.
                returnId = data.oprodId!!
                Utility.alertDialog(this, true, returnValidMessage, this)
            }
            PLACE_OFFER -> {
                println("position = [${position}], data = [${data}], action = [${action}]")
            }
            BUY_STONE -> {
                // Its OK result is caught in onActivityResult, which reloads the order.
                startActivityForResult(Intent(this, BuyMemoOrderActivity::class.java
                ).putExtra("oprodId", data.oprodId), Constants.BUY_MEMO_ORDER_CODE)
            }
            else -> {
                // Stones without stoneData do nothing when tapped.
                if (data.stoneData != null) {
                    StoneDetailsContainer().also { stoneDetailsContainer ->
                        Bundle().also { bundle ->
                            bundle.putParcelableArrayList(
                                    "STONE_DATA", arrayListOf(data.stoneData)
                            )
                            stoneDetailsContainer.arguments = bundle
                            stoneDetailsContainer.show(
                                    supportFragmentManager, "STONE_DETAIL_CONTAINER"
                            )
                        }
                    }
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the memo purchase request triggers a reload.
        if (requestCode == Constants.BUY_MEMO_ORDER_CODE && resultCode == Activity.RESULT_OK) {
            getOrderDetails()
        }
    }

    companion object {
        const val PLACE_OFFER = "PLACE_OFFER"
        const val BUY_STONE = "BUY_STONE"
        const val RETURN_STONE = "RETURN_STONE"
        const val ORDER_ID = "ORDER_ID"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnReturnAll -> {
                // Setting the all-stones message makes onDialogPositiveClick send every id in
                // returnStoneIds.
                returnValidMessage = getString(R.string.retrun_confirmation_all)
                Utility.alertDialog(this, true, returnValidMessage, this)
            }
        }
    }

    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {

    }

    /**
     * A single return sends only sub_order_id[0] set to returnId; otherwise ids ["a","b"] become
     * sub_order_id[0]="a" and sub_order_id[1]="b", and an empty list sends an empty map.
     */
    override fun onDialogPositiveClick(dialog: DialogInterface, which: Int) {
        var returnObject = HashMap<String, Any>()
        if (returnValidMessage == getString(R.string.retrun_confirmation)) {
            returnObject["sub_order_id[0]"] = returnId
        } else {
            returnObject = HashMap()
            returnStoneIds.forEachIndexed { index, s ->
                returnObject["sub_order_id[$index]"] = s
            }
        }
        orderReturnRequest(returnObject)
    }

}
