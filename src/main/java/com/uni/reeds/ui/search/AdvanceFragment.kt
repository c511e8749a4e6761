package com.uni.reeds.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.ui.base.BaseFragment

/**
 * Advanced page of the search: shades and extra facets of advanceViewList.
 */
class AdvanceFragment(private val searchFragment: SearchFragment) : BaseFragment() {

    private var advanceSearchAdapter: AdvanceSearchAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        advanceSearchAdapter = AdvanceSearchAdapter(SearchFragment.advanceViewList, view.context, searchFragment)
        view.findViewById<RecyclerView>(R.id.commonRecyclerView).adapter = advanceSearchAdapter
    }

    override fun onResume() {
        super.onResume()
        // Shows the shades that the basic page's "No BGM" switch checked when this page comes up
        advanceSearchAdapter?.notifyDataSetChanged()
    }
}
