/*
 * Shows a dialog whose pager holds one StoneDetailFragment per stone in the "STONE_DATA" list
 * argument, built when the view is created and titled by each stone's lab certificate number.
 */
package com.uni.reeds.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import com.uni.reeds.R
import com.uni.reeds.data.network.model.bid_form.StoneDataItem
import com.uni.reeds.utils.ViewPagerAdapter

/**
 * Pages the lab details of the stones handed over under "STONE_DATA", one StoneDetailFragment
 * each; every page gets its own item under the same key.
 */
class StoneDetailsContainer : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stone_details_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager, because the pages live inside this dialog fragment.
        val adapter = ViewPagerAdapter(childFragmentManager)
        // With no arguments or no list under the key, the pager gets an empty adapter.
        arguments?.getParcelableArrayList<StoneDataItem>("STONE_DATA")?.forEach { item ->
            adapter.addFragment(StoneDetailFragment().apply {
                // Each page gets a fresh bundle holding only its own stone, and a stone without a
                // certificate number gets an empty title.
                arguments = Bundle().apply { putParcelable("STONE_DATA", item) }
            }, item.productLabCertificateNumber.orEmpty())
        }
        view.findViewById<ViewPager>(R.id.vpStoneDetails).adapter = adapter
    }
}
