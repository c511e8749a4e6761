/*
 * Shows one stone's lab report from the StoneDataItem parcelable passed under the "STONE_DATA"
 * argument. It sets up a DetailsAdapter list for the lab details, loads the lab logo, and fills
 * the report date, key to symbol, inscription and comment text fields.
 */
package com.uni.reeds.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.uni.reeds.R
import com.uni.reeds.data.network.model.bid_form.StoneDataItem
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.utils.Utility

class StoneDetailFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        println("StoneDetailFragment.onCreateView")
        return inflater.inflate(R.layout.fragment_stone_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the argument is missing, stoneData is null. Every field then gets null: the list has
        // zero rows and the TextViews show empty text.
        val stoneData = arguments?.getParcelable<StoneDataItem>("STONE_DATA")
        initView(stoneData)
    }

    private fun initView(stoneData: StoneDataItem?) {
        val detailsAdapter = DetailsAdapter(mActivity, stoneData?.labDetails)
        requireView().findViewById<RecyclerView>(R.id.rvDetails).apply {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = detailsAdapter
        }
        // The image is only loaded while the fragment is attached, since loadImage gets the
        // activity as its context.
        activity?.let {
            Utility.loadImage(
                it,
                stoneData?.labLogo.orEmpty(),
                false,
                requireView().findViewById<ImageView>(R.id.ivLab)
            )
        }
        requireView().findViewById<TextView>(R.id.tvReportDate).text = stoneData?.reportDate
        requireView().findViewById<TextView>(R.id.tvKeyToSymbol).text = stoneData?.keyToSymbol
        requireView().findViewById<TextView>(R.id.tvInscription).text = stoneData?.labattrInscription
        requireView().findViewById<TextView>(R.id.tvLabComments).text = stoneData?.labattrComments
        // The root is made visible only after every field above has been filled.
        requireView().findViewById<LinearLayout>(R.id.llRoot).visibility = View.VISIBLE
    }

}
