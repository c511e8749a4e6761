/*
 * Opens one pair of stones and shows them side by side. onCreate paints the theme, sets up the
 * back arrow and button colours, and then requests the pair with the two extras. The reply fills
 * both stone columns and builds the comparison rows for PairDetailAdapter. Adding to the cart and
 * the cart menu go through StoneDetailActivity's shared helpers, and the add reply comes back here
 * to be handed to them again.
 */
package com.uni.reeds.ui.compare_stone

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.pair_detail.PairDetailsResponse
import com.uni.reeds.data.network.model.pair_detail.PairRecyclerData
import com.uni.reeds.data.network.model.stone_listing.SearchListItem
import com.uni.reeds.databinding.ActivityCompareBinding
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.stone_detail.StoneDetailActivity
import com.uni.reeds.utils.Utility
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A pair (extras CAT_ID, PAIR_ID, tag 18): both stones side by side over the rows that compare
 * them, or notFoundLt when the pair is unknown. Either stone can be added to the cart (tag 8).
 */
class CompareDetailsActivity : BaseActivity(), ResponseHandler {

    private lateinit var binding: ActivityCompareBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compare)
        // Runs after setContentView, because it looks up the toolbar in the inflated layout.
        setTheme()
        showBackBtn(
            true,
            binding.toolbarCompLt.findViewById<Toolbar>(R.id.base_activity_toolbar),
            binding.toolbarCompLt.findViewById<ImageView>(R.id.companyLogo)
        )
        // Uses the primary colour just loaded by setTheme, so it must follow it.
        setTextViewColor(binding.cartFirstBtn)
        setTextViewColor(binding.cartSecondBtn)
        binding.rvPairDetails.layoutManager = LinearLayoutManager(this)

        if (isNetworkConnected()) {
            showProgress(true)
            DataHolder.getInstance().pairDetail(
                18,
                intent.getStringExtra("CAT_ID") ?: "",
                intent.getStringExtra("PAIR_ID") ?: "",
                this
            )
        } else {
            showDialog(getString(R.string.text_network_error), true)
        }
    }

    private fun showPair(pair: PairDetailsResponse.PairDetail) {
        // The scroll content appears only once a pair has arrived.
        binding.nsv.visibility = View.VISIBLE
        showStone(pair.firstStone, binding.tvStoneID1, binding.tvLabID1, binding.ivStone1, binding.ivLab1, binding.addCartFirstBtn)
        showStone(pair.secondStone, binding.tvStoneID2, binding.tvLabID2, binding.ivStone2, binding.ivLab2, binding.addCartSecondBtn)

        // One row of basic attributes, then one per titled group
        val rows = ArrayList<PairRecyclerData>()
        // Missing parts only drop rows: basic info plus two groups give three rows, with basic
        // info first.
        pair.basicInfo?.let {
            val row = PairRecyclerData()
            row.header = getString(R.string.basic_info)
            row.basicInfo = it
            rows.add(row)
        }
        pair.detailInfo?.forEach {
            val row = PairRecyclerData()
            row.header = it.title
            row.basicInfo = it.info
            rows.add(row)
        }
        binding.rvPairDetails.adapter = PairDetailAdapter(this, rows)
    }

    private fun showStone(
        stone: SearchListItem?, tvStoneId: TextView, tvLabId: TextView,
        ivStone: ImageView, ivLab: ImageView, addCartBtn: View
    ) {
        tvStoneId.text = stone?.stoneId
        // A missing part is skipped: lab "X" with certificate "123" reads "X 123", and lab alone
        // reads "X".
        tvLabId.text = listOfNotNull(stone?.lab, stone?.certificateNo).joinToString(" ")
        // Images load only when a URL is present; otherwise the views keep what they had.
        stone?.image?.let { Utility.loadImage(this, it, true, ivStone) }
        stone?.labLogo?.let { Utility.loadImage(this, it, false, ivLab) }
        // A stone without an ownership id is sent with an empty id.
        addCartBtn.setOnClickListener { StoneDetailActivity.addToCart(this, stone?.ownershipId ?: "", this) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true makes the menu built by the helper show.
        StoneDetailActivity.showCartAction(this, menu)
        return true
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        hideProgress()
        when (tag) {
            18 -> {
                val pairDetails = response?.body() as PairDetailsResponse
                // A failed status and missing data both show notFoundLt, and nsv stays hidden.
                if (pairDetails.status == "1" && pairDetails.data != null) showPair(pairDetails.data)
                else binding.notFoundLt.visibility = View.VISIBLE
            }

            // Both stones' add buttons end here, with the reply handed to the shared helper.
            8 -> StoneDetailActivity.showAddedToCart(this, response)
        }
    }

    override fun onFailure(body: ResponseBody?) {
        // Failure only hides the progress; no message is shown, and the screen stays blank if the
        // pair request fails.
        hideProgress()
    }
}
