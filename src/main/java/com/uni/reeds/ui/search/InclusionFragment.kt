/*
 * Builds the inclusion page as one FacetAdapter over a fixed, ordered set of groups taken from
 * SearchFragment.inclusionViewList, and asks the search fragment for a new count whenever a choice
 * changes.
 */
package com.uni.reeds.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.ui.listeners.OnUpdateItemListener

/**
 * Inclusion page of the search: each group of inclusionViewList as a titled row of choices.
 */
class InclusionFragment(private val searchFragment: SearchFragment) : BaseFragment(),
    OnUpdateItemListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read when the view is created, so the page shows the lists present in inclusionViewList
        // at that time.
        val views = SearchFragment.inclusionViewList
        val table = getString(R.string.table)
        val side = getString(R.string.search_side)
        val open = getString(R.string.search_open)
        // Slot 0 feeds the table groups, 1 the side groups, 2 eye clean and 3 the open inclusions.
        // A missing slot or field yields null, and FacetAdapter drops that row. Titles join two
        // strings, such as the table label, a space and the black label, and linkedMapOf keeps
        // this order on screen.
        val groups = linkedMapOf(
            "$table ${getString(R.string.search_black)}" to views[0]?.table?.inclusionTableBlack,
            "$table ${getString(R.string.search_white)}" to views[0]?.table?.inclusionTableWhite,
            "$side ${getString(R.string.search_black)}" to views[1]?.side?.inclusionSideBlack,
            "$side ${getString(R.string.search_white)}" to views[1]?.side?.inclusionSideWhite,
            getString(R.string.search_eye_clean) to views[2]?.inclusionEyeClean,
            "$open $table" to views[3]?.openInclusion?.inclusionOpenTable,
            "$open ${getString(R.string.pavilion)}" to views[3]?.openInclusion?.inclusionOpenPavillion,
            "$open ${getString(R.string.crown)}" to views[3]?.openInclusion?.inclusionOpenCrown,
            "$open ${getString(R.string.search_girdle)}" to views[3]?.openInclusion?.inclusionOpenGirdle
        )
        val facetAdapter = FacetAdapter(groups, view.context)
        facetAdapter.setOnItemSelectedListener(this)
        view.findViewById<RecyclerView>(R.id.commonRecyclerView).adapter = facetAdapter
    }

    /**
     * Both arguments are ignored; any change triggers the same count request with false.
     */
    override fun onItemSelected(viewType: Int, count: Int) {
        searchFragment.getSearchCount(false)
    }
}
