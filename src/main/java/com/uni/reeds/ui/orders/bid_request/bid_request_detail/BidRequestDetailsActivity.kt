/*
 * Shows one bid request. It fetches the offer details for the intent's offer id, fills up to two
 * rows of stone and price fields, runs an auto-reject countdown and lets the user cancel the bid.
 * Requests go through DataHolder with this activity as the handler, and onSuccess tells the
 * responses apart by tag: 30 for details and 40 for cancel. Rendering, clicks and cancel all read
 * the list kept in bidRequestList, so those paths need a successful details response first. A
 * successful cancel or an expired countdown sets statusUpdated and fetches the details again, and
 * back press returns that flag to the listing.
 */
package com.uni.reeds.ui.orders.bid_request.bid_request_detail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.BaseResponse
import com.uni.reeds.data.network.Constants
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.bid_request.BaseResponseBid
import com.uni.reeds.data.network.model.bid_request.BidRequestDetail
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.compare_stone.CompareDetailsActivity
import com.uni.reeds.ui.orders.bid_request.BidOrderListingFragment
import com.uni.reeds.ui.stone_detail.StoneDetailActivity
import com.uni.reeds.utils.DialogListener
import com.uni.reeds.utils.GenericAdapterCallback
import com.uni.reeds.utils.Utility

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Response

class BidRequestDetailsActivity : BaseActivity(), ResponseHandler, View.OnClickListener, GenericAdapterCallback<BidRequestDetail> , DialogListener{
    /**
     * Filled only by a details response with status "1", and reading it earlier throws. Every
     * reader here indexes entry 0, so the list must hold at least one entry.
     */
    private lateinit var bidRequestList: List<BidRequestDetail>
    /**
     * Becomes true after a successful cancel or when the countdown ends, and nothing here sets it
     * back to false. onBackPressed reports it to the caller.
     */
    var statusUpdated = false
    /**
     * Holds the running auto-reject countdown, or null before one starts. It is cancelled on each
     * re-render and in onDestroy.
     */
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * These are intent extra keys. OFFER_ID must be present because getRequestDetails asserts
         * it non-null, while OFFER_GROUP is optional.
         */
        const val OFFER_ID = "OFFER_ID"
        const val OFFER_GROUP = "OFFER_GROUP"
    }
    override fun onDialogPositiveClick(dialog: DialogInterface, id: Int) {
        super.onDialogPositiveClick(dialog, id)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_request_details)
        getRequestDetails()
    }

    private fun getRequestDetails() {
        // Without a connection nothing is sent and no progress is shown, so the screen keeps what
        // it had.
        if (isNetworkConnected()) {
            showProgress(true)
            // Tag 30 comes back in onSuccess and marks this as the details response. When extras
            // exist but lack OFFER_GROUP, an empty string is sent; with no extras bundle at all,
            // the group is null.
            DataHolder.getInstance().getBidRequestDetails(
                30,
                intent.getStringExtra(OFFER_ID)!!,
                intent.extras?.getString(OFFER_GROUP, ""),
                this
            )
        }
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        // Progress is hidden before the tag is checked, so every response clears it, error
        // responses included.
        hideProgress()
        val data = response?.body()
        when (tag) {
            30 -> {
                // This is an unchecked cast: a tag 30 body is expected to be the bid wrapper
                // around the detail list.
                val bidResponse = data as BaseResponseBid<List<BidRequestDetail>>
                // Only status "1" counts as success. Any other value shows the server message and
                // leaves the previous list and views as they were.
                if (bidResponse.status == "1") {
                    bidRequestList = bidResponse.data

                    setRequestDetails()
                } else {
                    showDialog(bidResponse.msg, true)
                }
            }
            40 -> {
                val baseResponse = data as BaseResponse?
                if (baseResponse?.status == "1") {
                    // A successful cancel changes the status for the list and reloads the details,
                    // so the status and buttons reflect the server state.
                    statusUpdated = true
                    getRequestDetails()
                } else {
                    showDialog(baseResponse?.msg ?: getString(R.string.error_something_wrong), true)
                }
            }
            else -> {
                // An unknown tag falls back to the generic error message.
                showDialog(getString(R.string.error_something_wrong), true)
            }
        }

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its onFinish cannot start a fetch for a destroyed screen.
        timer?.cancel()
    }

    private fun setRequestDetails() {
        // Assumes a non-empty list. With two or more entries, entry 0 fills the "1" row and entry
        // 1 fills the "2" row. With one entry, that entry fills the "2" row and the "1" row is
        // hidden. Entries past the second appear only in the adapter.
        var bidRequest = bidRequestList[0]
        // A reload replaces the countdown of the previous details.
        timer?.cancel()
        // Only a positive auto-reject time starts a countdown. A null, zero or negative value
        // starts none, and tvBidTimer keeps whatever text it last had.
        bidRequest.offerAutoRejectTime?.let {
            if (it.toLong() > 0) {
                initBidTimer(it.toLong())
            }
        }
        findViewById<TextView>(R.id.tvOfferDate).text = bidRequest.offerAddedOn

        findViewById<RecyclerView>(R.id.rvBidStone).adapter =
            BidStoneAdapter(this, bidRequestList, this)

        // The negotiation marker is a drawable on the status text, each taken from its own entry:
        // it sits left of tvStatus1 and right of tvStatus2.
        var drawable = if (bidRequest.isUnderNegotiation) ContextCompat.getDrawable(this, R.drawable.bg_radio_button_selected) else null
        if (bidRequestList.size > 1) {
            findViewById<TextView>(R.id.tvOfferID1).text = bidRequest.offerID
            findViewById<TextView>(R.id.tvStone1).text = bidRequest.stoneId
            findViewById<TextView>(R.id.tvStatus1).text = statusText(bidRequest.offerStatus, bidRequest.offerStatusUpdatedBy)
            findViewById<TextView>(R.id.tvStatus1).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            findViewById<TextView>(R.id.tvLabID1).text = bidRequest.productLabCertificateNumber
            findViewById<TextView>(R.id.tvRap1).text = bidRequest.offerRapnetPercentage
            findViewById<TextView>(R.id.tvCarat1).text = bidRequest.offerCaratPrice
            findViewById<TextView>(R.id.tvAddionalCost1).text = bidRequest.offerAdditionalCharged
            findViewById<TextView>(R.id.tvTotalCost1).text = bidRequest.offer_total_with_additional_amount
            findViewById<TextView>(R.id.tvOfferTotal1).text = bidRequest.offerTotalPrice
            findViewById<TextView>(R.id.tvDiscount1).text =bidRequest.discount
            findViewById<LinearLayout>(R.id.discountLt).visibility = View.GONE


            // From here bidRequest is the second entry, so the "2" row, inspection, total discount
            // and net amount below all describe it.
            bidRequest = bidRequestList[1]
            drawable = if (bidRequest.isUnderNegotiation) ContextCompat.getDrawable(this, R.drawable.bg_radio_button_selected) else null

        } else {
            hideStone1Labels()
        }
        findViewById<TextView>(R.id.tvOfferID2).text = bidRequest.offerID
        findViewById<TextView>(R.id.tvStone2).text = bidRequest.stoneId
        findViewById<TextView>(R.id.tvStatus2).text = statusText(bidRequest.offerStatus, bidRequest.offerStatusUpdatedBy)
        findViewById<TextView>(R.id.tvStatus2).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        findViewById<TextView>(R.id.tvLabID2).text = bidRequest.productLabCertificateNumber
        findViewById<TextView>(R.id.tvRap2).text = bidRequest.offerRapnetPercentage
        findViewById<TextView>(R.id.tvCarat2).text = bidRequest.offerCaratPrice
        findViewById<TextView>(R.id.tvAddionalCost2).text = bidRequest.offerAdditionalCharged
        findViewById<TextView>(R.id.tvTotalCost2).text = bidRequest.offer_total_with_additional_amount
        findViewById<TextView>(R.id.tvOfferTotal2).text = bidRequest.offerTotalPrice
        findViewById<TextView>(R.id.tvInspectionDate2).text = bidRequest.offerInspectionDate
        findViewById<TextView>(R.id.tvInspectionTime2).text = bidRequest.offerInspectionTime
        findViewById<TextView>(R.id.tvInspectionLoc2).text = bidRequest.offerInspectionLocation
        // The inspection block and total discount hide when their value is null or empty.
        findViewById<LinearLayout>(R.id.llInspection).visibility = if (bidRequest.offerInspectionDate.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvTotalDiscount).visibility = if (bidRequest.total_discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvTotalDiscount).text = bidRequest.total_discount
        findViewById<TextView>(R.id.tvNetAmount).text = bidRequest.offer_net_amount
        // Whether the cancel button shows depends on entry 0 alone.
        manageActionVisibility()

        println("bidRequest.offerCaratPrice "+bidRequest.offerCaratPrice)

        // These rows are only ever made visible here, judged by entry 0, and nothing in this
        // method hides them again. Because hideStone1Labels runs earlier, a non-empty stone id on
        // a single entry makes stoneIdLT visible again.
        if (bidRequestList[0].productLabCertificateNumber.isNotEmpty()){
            findViewById<LinearLayout>(R.id.labLT).visibility = View.VISIBLE
        }
        if (bidRequestList[0].offerCaratPrice.isNotEmpty()){
            findViewById<LinearLayout>(R.id.ctLT).visibility = View.VISIBLE
        }
        if (bidRequestList[0].offerID.isNotEmpty()){
            findViewById<LinearLayout>(R.id.offerIdLT).visibility = View.VISIBLE
        }
        if (bidRequestList[0].stoneId.isNotEmpty()){
            findViewById<LinearLayout>(R.id.stoneIdLT).visibility = View.VISIBLE
        }
        if (bidRequestList[0].offerRapnetPercentage.isNotEmpty()){
            findViewById<LinearLayout>(R.id.rapLT).visibility = View.VISIBLE
        }
        if (bidRequestList[0].offerAdditionalCharged.isNotEmpty()){
            findViewById<LinearLayout>(R.id.addCostLT).visibility = View.VISIBLE
        }
        if (bidRequestList[0].offerStatus.isNotEmpty()){
            findViewById<LinearLayout>(R.id.statusLT).visibility = View.VISIBLE
        }
        if (bidRequestList[0].offerTotalPrice.isNotEmpty()){
            findViewById<LinearLayout>(R.id.offerTotalLT).visibility = View.VISIBLE
        }
        // The scroll view is shown last, after every field above is filled.
        findViewById<NestedScrollView>(R.id.clRoot).visibility = View.VISIBLE
    }

    /**
     * Counts down from offerAutoRejectTime, taken as seconds, ticking once a second; 90 gives
     * 90000 ms and shows the remaining time on each tick. When it ends, the refresh flag is set
     * and the details are fetched again. It runs until the next details replace it or the screen
     * is destroyed.
     */
    private fun initBidTimer(timeInSec: Long) {
        // Seconds become milliseconds for CountDownTimer, and the tick interval is one second.
        timer = object : CountDownTimer(timeInSec * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tvBidTimer).text = Utility.getDurationBreakdown(millisUntilFinished)
            }

            override fun onFinish() {
                // Reaching zero marks the list for refresh and fetches the details again; the new
                // render then replaces this timer.
                statusUpdated = true
                getRequestDetails() // reload details
            }
        }.start()
    }

    private fun manageActionVisibility() {
        val bidRequest = bidRequestList[0]
        // The button is visible only when allowedActions equals Constants.ACTION_CANCEL. Any other
        // value, null included, hides it.
        findViewById<Button>(R.id.btnCancelBid).visibility = if(bidRequest.allowedActions != Constants.ACTION_CANCEL) View.GONE else View.VISIBLE
    }

    /**
     * Used only for a single-entry list. It hides the first row's fields, its total label and the
     * total discount row.
     */
    private fun hideStone1Labels() {
        findViewById<LinearLayout>(R.id.stoneIdLT).visibility = View.GONE

        findViewById<TextView>(R.id.tvOfferID1).visibility = View.GONE
        findViewById<TextView>(R.id.tvStone1).visibility = View.GONE
        findViewById<TextView>(R.id.tvStatus1).visibility = View.GONE
        findViewById<TextView>(R.id.tvLabID1).visibility = View.GONE
        findViewById<TextView>(R.id.tvRap1).visibility = View.GONE
        findViewById<TextView>(R.id.tvCarat1).visibility = View.GONE
        findViewById<TextView>(R.id.tvAddionalCost1).visibility = View.GONE
        findViewById<TextView>(R.id.tvTotalCost1).visibility = View.GONE
        findViewById<TextView>(R.id.tvDiscount1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.totalDiscountLt).visibility = View.GONE

        findViewById<TextView>(R.id.tvOfferTotal1).visibility = View.GONE
        findViewById<TextView>(R.id.totalLabelView).visibility = View.GONE
    }

    override fun onFailure(t: ResponseBody?) {
        hideProgress()
        // A transport failure shows the generic message and passes false, where the server-error
        // dialogs pass true.
        showDialog(getString(R.string.error_something_wrong), false)
    }

    override fun onClick(view: View?) {
        // Every action needs a connection, so offline clicks do nothing. Each branch reads
        // bidRequestList, so clicks assume the details have loaded.
        if(isNetworkConnected())
            when (view?.id) {
                R.id.btnCancelBid -> {
                    // Only opens a confirmation; the cancel request itself is sent from
                    // onDialogReturnData.
                    Utility.alertDialog(this, true, getString(R.string.comfirm_bid_cancel), this)
                }
                R.id.btnAcceptOffer -> {
                    if (bidRequestList[0].isUnderNegotiation)
                        launchNegotiationScreen(bidRequestList[0].offerPairType, bidRequestList[0].offerID)
                }
                R.id.btnCounterOffer -> {
                    // Counter offer targets the second entry when there is one, otherwise the
                    // first. Like accept, it acts only while that entry is under negotiation.
                    val bidRequest = if (bidRequestList.size > 1) bidRequestList[1] else bidRequestList[0]
                    if (bidRequest.isUnderNegotiation)
                        launchNegotiationScreen(bidRequest.offerPairType, bidRequest.offerID)
                }
            }
    }

    private fun launchNegotiationScreen(offerPairType: String?, offerID: String?) {
    }

    /**
     * Builds "status (updatedBy)" with the status in the primary colour and the suffix in grey.
     * For "Pending" and "Admin" the text is "Pending (Admin)", 15 characters long: 0 to 7 are
     * primary and 7 to 15 are grey. A null or empty updatedBy gives the bare status with one span.
     */
    private fun statusText(status: String, updatedBy: String?) : Spannable {
        val spannable = SpannableString(status + if (updatedBy.isNullOrEmpty()) "" else " ($updatedBy)")
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, status.length, 0)
        if(!updatedBy.isNullOrEmpty())
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.grey_font)), status.length, spannable.length, 0)
        return spannable
    }

    /**
     * Always returns RESULT_OK. REFRESH_LIST carries whether the timer expired or the bid was
     * cancelled, so the listing can decide whether to reload.
     */
    override fun onBackPressed() {
        // finish() is called directly instead of the default back handling, so the caller receives
        // the result set here.
        val intent = Intent()
        intent.putExtra(BidOrderListingFragment.REFRESH_LIST, statusUpdated)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the tapped stone. A null or blank pairId leads to the single-stone detail screen with
     * CAT_ID and OWNERSHIP_ID; any other value leads to the compare screen with CAT_ID and
     * PAIR_ID. Position and action are only printed.
     */
    override fun onAdapterItemClick(position: Int, data: BidRequestDetail, action: String) {
        println("position = [$position], data = [$data], action = [$action]")

        var stoneDetail:Intent;
        var pairId = data.pairId
        if(pairId.isNullOrBlank()) {
             stoneDetail =
                Intent(this, StoneDetailActivity::class.java).putExtra(
                    "CAT_ID",
                    data.tscatId
                ).putExtra("OWNERSHIP_ID", data.ownershipId)

        }else{

            stoneDetail = Intent(this, CompareDetailsActivity::class.java).putExtra(
                "CAT_ID",
                data.tscatId
            ).putExtra("PAIR_ID", data.pairId)
        }
        startActivity(stoneDetail)
    }

    /**
     * Sends the cancel for entry 0's offer id under tag 40, which onSuccess handles. The returned
     * map is not read, and without a connection nothing is sent.
     */
    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {
        if(isNetworkConnected()) {
            showProgress(true)
            DataHolder.getInstance().cancelBid(40, bidRequestList[0].offerID, this)
        }
    }
}
