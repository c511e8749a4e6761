package com.uni.reeds.ui.search

import android.view.View
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.utils.OnKeyboardVisibilityListener

class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener, OnKeyboardVisibilityListener {

    companion object {
        /**
         * One filter is shared by every instance, and it must be set through getInstance before
         * setAdvanceSearchFilters runs.
         */
        lateinit var searchFilter: SearchFilter
        fun getInstance(search: SearchFilter?): SearchFragment {
            val fragment = SearchFragment()
            // A null search throws a NullPointerException here.
            searchFilter = search!!
            return fragment
        }

    }

    // Builds the map of checked advanced search options from the current search filter.
    private fun setAdvanceSearchFilters(): HashMap<String, Any> {
        val argument = HashMap<String, Any>()
        var colorPos = 0
        if (searchFilter.data?.advanced?.shades != null) {
            for (colorItem in 0 until searchFilter.data?.advanced?.shades?.size!!) {
                // An item whose isChecked is null throws, while a null list skips the whole group.
                if (searchFilter.data?.advanced?.shades?.get(colorItem)?.isChecked!!) {
                    // colorPos counts only checked items, so keys stay contiguous from 0; for
                    // example, if shades 1 and 3 are checked, this writes "shades[0]" and
                    // "shades[1]".
                    argument["shades[" + colorPos++ + "]"] = searchFilter.data?.advanced?.shades?.get(colorItem)?.key!!
                }
            }
        }

        // Reset so that each group's keys start again at index 0.
        colorPos = 0
        if (searchFilter.data?.advanced?.extraFacet?.extraFacetTable != null) {
            for (extraFacetTableItem in 0 until searchFilter.data?.advanced?.extraFacet?.extraFacetTable?.size!!) {
                if (searchFilter.data?.advanced?.extraFacet?.extraFacetTable?.get(extraFacetTableItem)?.isChecked!!) {
                    argument["extra_facet_table[" + colorPos++ + "]"] = searchFilter.data?.advanced?.extraFacet?.extraFacetTable?.get(extraFacetTableItem)?.key!!
                }
            }
        }

        colorPos = 0
        if (searchFilter.data?.advanced?.extraFacet?.extraFacetCrown != null) {
            for (faucetCrownItem in 0 until searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.size!!) {
                if (searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.get(faucetCrownItem)?.isChecked!!) {
                    argument["extra_facet_crown[" + colorPos++ + "]"] = searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.get(faucetCrownItem)?.key!!
                }
            }
        }

        colorPos = 0
        if (searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion != null) {
            for (extraFacetPavillionItem in 0 until searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion?.size!!) {
                if (searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion?.get(extraFacetPavillionItem)?.isChecked!!) {
                    argument["extra_facet_pavillion[" + colorPos++ + "]"] = searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion?.get(extraFacetPavillionItem)?.key!!
                }
            }
        }
        // Empty when nothing is checked or every list is null.
        return argument
    }

}
