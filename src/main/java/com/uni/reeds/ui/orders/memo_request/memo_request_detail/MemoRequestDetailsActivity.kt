/*
 * Shows one memo request loaded from the server and lets the user cancel it. onCreate calls
 * getRequestDetails, and a tag-34 reply in onSuccess stores the list and calls setRequestDetails.
 * That method fills a one- or two-offer layout, restarts the auto-reject countdown and sets the
 * cancel button from the first offer. A confirmed cancel goes from onDialogReturnData as a tag-40
 * request. Its success, like a finished countdown, sets statusUpdated and reloads the details.
 * onBackPressed hands statusUpdated back to the caller.
 */
package com.uni.reeds.ui.orders.memo_request.memo_request_detail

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

import okhttp3.ResponseBody

import retrofit2.Response

class MemoRequestDetailsActivity : BaseActivity(), ResponseHandler, View.OnClickListener,
    GenericAdapterCallback<BidRequestDetail>, DialogListener {

    /**
     * Set only by a successful details reply. Index 0 is read throughout and index 1 when two or
     * more entries exist, so the list must hold at least one entry. Reading it before the first
     * successful reply throws, because it is lateinit.
     */
    private lateinit var bidRequestList: List<BidRequestDetail>
    /**
     * Starts false and is only ever set to true, never cleared, so a later successful reload keeps
     * it true for the life of the screen.
     */
    internal var statusUpdated = false
    /**
     * Holds the only running countdown. It is cancelled before a new one starts and in onDestroy,
     * so at most one ticks at a time.
     */
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * Required extra: getRequestDetails reads it with !!, so launching without it throws.
         */
        const val OFFER_ID = "OFFER_ID"
        const val OFFER_GROUP = "OFFER_GROUP"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bid_request_details)
        findViewById<TextView>(R.id.txtHeading).text = getString(R.string.title_memo_details)

        // Loading starts at creation. clRoot is made visible only at the end of setRequestDetails,
        // after a successful reply.
        getRequestDetails()
    }

    internal fun getRequestDetails() {
        // When offline, nothing is sent and no message is shown, so the screen stays as it is.
        if (isNetworkConnected) {
            showProgress(true)
            // Tag 34 comes back in onSuccess and selects the details branch. The group is "" when
            // only that extra is absent, and null when the intent carries no extras at all.
            DataHolder.getInstance()
                .getMemoRequestDetails(
                    34,
                    intent.getStringExtra(OFFER_ID)!!,
                    intent.extras?.getString(OFFER_GROUP, ""),
                    this
                )
        }
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        // Progress is hidden for every tag, before the branch is chosen.
        hideProgress()
        when (tag) {
            34 -> {
                // The target type is not nullable, so a null body fails this cast with an
                // exception.
                val bidResponse = response?.body() as BaseResponseBid<List<BidRequestDetail>>
                // A status other than "1" shows the server's message. The progress is already
                // hidden and the previous content stays on screen.
                if (bidResponse.status == "1") {
                    bidRequestList = bidResponse.data as List<BidRequestDetail>
                    setRequestDetails()
                } else {
                    showDialog(bidResponse.msg, true)
                }
            }
            40 -> {
                // This cast allows null, so a missing body falls into the else branch and shows
                // the generic error.
                val baseResponse = response?.body() as BaseResponse?
                if (baseResponse?.status == "1") {
                    // A successful cancel marks the change for the caller, then reloads so the
                    // shown status reflects it.
                    statusUpdated = true
                    getRequestDetails()
                } else {
                    showDialog(baseResponse?.msg ?: getString(R.string.error_something_wrong), true)
                }
            }
            else -> showDialog(getString(R.string.error_something_wrong), true)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so onTick and onFinish neither touch views nor send a reload after
        // the screen is gone.
        timer?.cancel()
    }

    private fun setRequestDetails() {
        // With two or more entries, the first fills column 1 and the variable then moves to the
        // second for column 2. With one entry, column 1 is hidden and that entry fills column 2.
        // Entries past the second reach only the adapter.
        var bidRequest = bidRequestList[0]
        // A reload replaces the countdown of the previous details.
        timer?.cancel()
        // The time comes from the first entry as text, and toLong throws on non-numeric text. Zero
        // or a negative value starts no timer, so tvBidTimer keeps its last text.
        if (bidRequest.offerAutoRejectTime != null && bidRequest.offerAutoRejectTime!!.toLong() > 0) {
            initBidTimer(bidRequest.offerAutoRejectTime!!.toLong())
        }
        findViewById<TextView>(R.id.tvOfferDate).text = bidRequest.offerAddedOn
        findViewById<RecyclerView>(R.id.rvBidStone).adapter =
            MemoStoneAdapter(this, bidRequestList, this)
        // The badge goes to the left of tvStatus1 and to the right of tvStatus2.
        var negotiationIcon = if (bidRequest.isUnderNegotiation)
            ContextCompat.getDrawable(this, R.drawable.badge_background)
        else null
        if (bidRequestList.size > 1) {
            findViewById<TextView>(R.id.tvOfferID1).text = bidRequest.offerID
            findViewById<TextView>(R.id.tvStone1).text = bidRequest.stoneId
            findViewById<TextView>(R.id.tvStatus1).text = statusText(
                bidRequest.offerStatus,
                bidRequest.offerStatusUpdatedBy
            )
            findViewById<TextView>(R.id.tvStatus1).setCompoundDrawablesWithIntrinsicBounds(negotiationIcon, null, null, null)
            findViewById<TextView>(R.id.tvLabID1).text = bidRequest.productLabCertificateNumber
            findViewById<TextView>(R.id.tvRap1).text = bidRequest.offerRapnetPercentage
            findViewById<TextView>(R.id.tvCarat1).text = bidRequest.offerCaratPrice
            findViewById<TextView>(R.id.tvAddionalCost1).text = bidRequest.offerAdditionalCharged
            findViewById<TextView>(R.id.tvTotalCost1).text = bidRequest.offer_total_with_additional_amount
            findViewById<TextView>(R.id.tvDiscount1).text = bidRequest.discount
            findViewById<TextView>(R.id.tvOfferTotal1).text = bidRequest.offerTotalPrice
            // Hidden only in the two-entry case. With one entry the row keeps whatever visibility
            // it already had.
            findViewById<LinearLayout>(R.id.discountLt).visibility = View.GONE

            // From here on, bidRequest and negotiationIcon refer to the second entry, so column 2
            // and the totals below use it.
            bidRequest = bidRequestList[1]
            negotiationIcon = if (bidRequest.isUnderNegotiation)
                ContextCompat.getDrawable(this, R.drawable.badge_background)
            else null
        } else {
            hideStone1Labels()
        }

        findViewById<TextView>(R.id.tvOfferID2).text = bidRequest.offerID
        findViewById<TextView>(R.id.tvStone2).text = bidRequest.stoneId
        findViewById<TextView>(R.id.tvStatus2).text = statusText(
            bidRequest.offerStatus,
            bidRequest.offerStatusUpdatedBy
        )
        findViewById<TextView>(R.id.tvStatus2).setCompoundDrawablesWithIntrinsicBounds(null, null, negotiationIcon, null)
        findViewById<TextView>(R.id.tvLabID2).text = bidRequest.productLabCertificateNumber
        findViewById<TextView>(R.id.tvRap2).text = bidRequest.offerRapnetPercentage
        findViewById<TextView>(R.id.tvCarat2).text = bidRequest.offerCaratPrice
        findViewById<TextView>(R.id.tvAddionalCost2).text = bidRequest.offerAdditionalCharged
        findViewById<TextView>(R.id.tvTotalCost2).text = bidRequest.offer_total_with_additional_amount
        findViewById<TextView>(R.id.tvOfferTotal2).text = bidRequest.offerTotalPrice
        findViewById<TextView>(R.id.tvInspectionDate2).text = bidRequest.offerInspectionDate
        findViewById<TextView>(R.id.tvInspectionTime2).text = bidRequest.offerInspectionTime
        findViewById<TextView>(R.id.tvInspectionLoc2).text = bidRequest.offerInspectionLocation
        // The inspection row depends only on the date. Time and location are written even when
        // empty.
        findViewById<LinearLayout>(R.id.llInspection).visibility = if (bidRequest.offerInspectionDate.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Total discount and net amount come from the same entry as column 2: the second when two
        // exist, otherwise the only one.
        findViewById<TextView>(R.id.tvTotalDiscount).visibility =
            if (bidRequest.total_discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvTotalDiscount).text =
            bidRequest.total_discount

        findViewById<TextView>(R.id.tvNetAmount).text =
            bidRequest.offer_net_amount

        manageActionVisibility()

        println("bidRequest.offerCaratPrice ${bidRequest.offerCaratPrice}")
        // These rows are only ever made visible, never hidden again on reload, and only the first
        // entry decides. This runs after hideStone1Labels, so a single entry with a stone id makes
        // stoneIdLT visible again.
        if(!bidRequestList[0].productLabCertificateNumber.isNullOrEmpty()) findViewById<LinearLayout>(R.id.labLT).visibility = View.VISIBLE
        if(!bidRequestList[0].offerCaratPrice.isNullOrEmpty()) findViewById<LinearLayout>(R.id.ctLT).visibility = View.VISIBLE
        if(!bidRequestList[0].offerID.isNullOrEmpty()) findViewById<LinearLayout>(R.id.offerIdLT).visibility = View.VISIBLE
        if(!bidRequestList[0].stoneId.isNullOrEmpty()) findViewById<LinearLayout>(R.id.stoneIdLT).visibility = View.VISIBLE
        if(!bidRequestList[0].offerRapnetPercentage.isNullOrEmpty()) findViewById<LinearLayout>(R.id.rapLT).visibility = View.VISIBLE
        if(!bidRequestList[0].offerAdditionalCharged.isNullOrEmpty()) findViewById<LinearLayout>(R.id.addCostLT).visibility = View.VISIBLE
        if(!bidRequestList[0].offerStatus.isNullOrEmpty()) findViewById<LinearLayout>(R.id.statusLT).visibility = View.VISIBLE
        if(!bidRequestList[0].offerTotalPrice.isNullOrEmpty()) findViewById<LinearLayout>(R.id.offerTotalLT).visibility = View.VISIBLE



        findViewById<NestedScrollView>(R.id.clRoot).visibility = View.VISIBLE
    }

    /**
     * The value is in seconds and ticks are one second apart. For example, 90 gives 90000 ms and
     * about 90 label updates. It runs until the next details replace it or the screen is
     * destroyed.
     */
    private fun initBidTimer(timeInSec: Long) {

        timer = object : CountDownTimer(timeInSec * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Each tick writes the remaining milliseconds as formatted by
                // Utility.getDurationBreakdown.
                findViewById<TextView>(R.id.tvBidTimer).text =
                    Utility.getDurationBreakdown(millisUntilFinished)
            }

            override fun onFinish() {
                // Expiry counts as a change for the caller. The reload runs setRequestDetails,
                // which starts a new countdown only if the server still sends a positive time.
                statusUpdated = true
                getRequestDetails()
            }
        }.start()

    }

    private fun manageActionVisibility() {
        val bidRequest = bidRequestList[0]
        // Only the first entry's allowedActions decides. Any value other than
        // Constants.ACTION_CANCEL, null included, hides the button.
        findViewById<Button>(R.id.btnCancelBid).visibility =
            if (bidRequest.allowedActions == Constants.ACTION_CANCEL) View.VISIBLE else View.GONE
    }

    /**
     * Called only for a single entry. It also hides the total-discount row and the total label,
     * and nothing here shows them again on a later reload.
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
        findViewById<TextView>(R.id.tvOfferTotal1).visibility = View.GONE

        findViewById<LinearLayout>(R.id.totalDiscountLt).visibility = View.GONE
        findViewById<TextView>(R.id.totalLabelView).visibility = View.GONE

    }


    override fun onFailure(t: ResponseBody?) {
        hideProgress()
        // Any transport failure shows the generic error. No retry is made, and the content already
        // shown stays.
        showDialog(getString(R.string.error_something_wrong), false)
    }

    override fun onClick(v: View?) {

        // Clicks while offline are ignored without a message.
        if (isNetworkConnected) {
             if (v?.id == R.id.btnCancelBid) {
                 // This activity is the listener, so a confirmation arrives in onDialogReturnData,
                 // which sends the cancel request.
                 Utility.alertDialog(
                     this,
                     true,
                     getString(R.string.comfirm_bid_cancel),
                     this@MemoRequestDetailsActivity
                 )
            }

            else if (v?.id == R.id.tvStatus1) {
                // tvStatus1 always stands for the first entry, and it reacts only while that entry
                // is under negotiation.
                if (bidRequestList[0].isUnderNegotiation) {
                    launchNegotiationScreen( bidRequestList[0].offerPairType, bidRequestList[0].offerID)
                }

            } else if (v?.id == R.id.tvStatus2) {
                // tvStatus2 maps to the second entry when two exist, otherwise to the first,
                // matching how setRequestDetails filled it.
                val currentBid =
                    if (bidRequestList.size > 1) bidRequestList[1] else bidRequestList[0]
                if (currentBid.isUnderNegotiation) {
                    launchNegotiationScreen(
                        (if (bidRequestList.size > 1) bidRequestList[1] else bidRequestList[0]).offerPairType,
                        (if (bidRequestList.size > 1) bidRequestList[1] else bidRequestList[0]).offerID
                    )
                }
            }
        }
    }


    private fun launchNegotiationScreen(pairType: String?, offerID: String?) {
    }

    /**
     * Example: status "Pending" and previousStatus "Buyer" give "Pending (Buyer)". Characters 0 to
     * 7 get the primary colour and 7 to 15 get grey, the brackets included. With an empty or null
     * previousStatus, only the status text is coloured.
     */
    private fun statusText(status: String, previousStatus: String?): Spannable {
        val text = SpannableString(
            "$status${
                if (previousStatus.isNullOrEmpty()) "" else
                    " (${previousStatus})"
            }"
        )
        text.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            ), 0, status.length, 0
        )
        if (!previousStatus.isNullOrEmpty()) {
            text.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.grey_font
                    )
                ), status.length, text.length, 0
            )
        }
        return text
    }

    override fun onBackPressed() {
        val resultIntent = Intent()
        // The caller reads REFRESH_LIST to decide whether to reload. It is true only after the
        // reject timer has expired at least once or the offer was cancelled.
        resultIntent.putExtra(BidOrderListingFragment.REFRESH_LIST, statusUpdated)
        // RESULT_OK is sent every time. Only the REFRESH_LIST flag tells whether anything changed.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAdapterItemClick(position: Int, data: BidRequestDetail, action: String) {
        println("position = [$position], data = [$data], action = [$action]")
        // A null or blank pairId opens the single-stone screen with the category and ownership
        // ids. Otherwise it opens the compare screen with the category and pair ids. Neither
        // position nor action affects the choice.
        val intent = if (data.pairId.isNullOrBlank()) {
            Intent(this, StoneDetailActivity::class.java).apply {
                putExtra("CAT_ID", data.tscatId)
                putExtra("OWNERSHIP_ID", data.ownershipId)
            }
        } else {
            Intent(this, CompareDetailsActivity::class.java).apply {
                putExtra("CAT_ID", data.tscatId)
                putExtra("PAIR_ID", data.pairId)
            }
        }
        startActivity(intent)
    }

    override fun onDialogPositiveClick(
        dialog: DialogInterface,
        requestCode: Int
    ) {
        super.onDialogPositiveClick(dialog, requestCode)
    }

    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {
        if (isNetworkConnected) {
            showProgress(true)
            // Cancels by the first entry's offer id, however many entries exist, and the dialog's
            // data map is not read. The tag-40 reply is handled in onSuccess.
            DataHolder.getInstance().cancelBid(
                40,
                bidRequestList[0].offerID, this
            )
        }
    }
}
