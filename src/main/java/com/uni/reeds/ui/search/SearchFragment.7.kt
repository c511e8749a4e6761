package com.uni.reeds.ui.search

import android.view.View
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.utils.OnKeyboardVisibilityListener

open class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener,
    OnKeyboardVisibilityListener {

    companion object {
        /**
         * This is shared by every instance and must be assigned before this method runs; reading
         * it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var searchFilter: SearchFilter
    }

    /**
     * Collects the keys of the checked inclusion items of [searchFilter] into a map of
     * indexed request fields, such as "inclusion_table_black[0]".
     */
    private fun setInclustionSearchFilters(): Map<String, Any> {
        // Entries come back in no set order, but each field name differs, so one group never
        // overwrites another.
        val m = HashMap<String, Any>()
        // A null list, or any null parent on its path, skips the field. An empty list, or one with
        // nothing checked, adds no entries, so the result may be an empty map.
        if (searchFilter.data?.inclusions?.table?.inclusionTableBlack != null) {
            // The counter restarts for each field, so the indexes are packed 0..n-1 over the
            // checked items only, not the list positions: items [A checked, B unchecked, C
            // checked] give inclusion_table_black[0]=A and [1]=C.
            var count = 0
            for (i in 0 until searchFilter.data!!.inclusions!!.table?.inclusionTableBlack!!.size) {
                // Every item in the list needs a non-null isChecked, and every checked one a
                // non-null key; a null value throws NullPointerException and no map is returned.
                if (searchFilter.data!!.inclusions!!.table?.inclusionTableBlack!![i].isChecked!!) {
                    m["inclusion_table_black[$count]"] =
                        searchFilter.data!!.inclusions!!.table?.inclusionTableBlack!![i].key!!
                    count++
                }
            }
        }
        // The remaining groups follow the same rule, each with its own counter starting at 0.
        if (searchFilter.data?.inclusions?.table?.inclusionTableWhite != null) {
            var count = 0
            for (i in 0 until searchFilter.data!!.inclusions!!.table?.inclusionTableWhite!!.size) {
                if (searchFilter.data!!.inclusions!!.table?.inclusionTableWhite!![i].isChecked!!) {
                    m["inclusion_table_white[$count]"] =
                        searchFilter.data!!.inclusions!!.table?.inclusionTableWhite!![i].key!!
                    count++
                }
            }
        }
        if (searchFilter.data?.inclusions?.side?.inclusionSideBlack != null) {
            var count = 0
            for (i in 0 until searchFilter.data!!.inclusions!!.side?.inclusionSideBlack!!.size) {
                if (searchFilter.data!!.inclusions!!.side?.inclusionSideBlack!![i].isChecked!!) {
                    m["inclusion_side_black[$count]"] =
                        searchFilter.data!!.inclusions!!.side?.inclusionSideBlack!![i].key!!
                    count++
                }
            }
        }
        if (searchFilter.data?.inclusions?.side?.inclusionSideWhite != null) {
            var count = 0
            for (i in 0 until searchFilter.data!!.inclusions!!.side?.inclusionSideWhite!!.size) {
                if (searchFilter.data!!.inclusions!!.side?.inclusionSideWhite!![i].isChecked!!) {
                    m["inclusion_side_white[$count]"] =
                        searchFilter.data!!.inclusions!!.side?.inclusionSideWhite!![i].key!!
                    count++
                }
            }
        }
        if (searchFilter.data?.inclusions?.inclusionEyeClean != null) {
            var count = 0
            for (i in 0 until searchFilter.data!!.inclusions!!.inclusionEyeClean!!.size) {
                if (searchFilter.data!!.inclusions!!.inclusionEyeClean!![i].isChecked!!) {
                    m["inclusion_eye_clean[$count]"] =
                        searchFilter.data!!.inclusions!!.inclusionEyeClean!![i].key!!
                    count++
                }
            }
        }
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenTable != null) {
            var count = 0
            for (i in 0 until searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenTable!!.size) {
                if (searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenTable!![i].isChecked!!) {
                    m["inclusion_open_table[$count]"] =
                        searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenTable!![i].key!!
                    count++
                }
            }
        }

        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenPavillion != null) {
            var count = 0
            for (i in 0 until searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenPavillion!!.size) {
                if (searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenPavillion!![i].isChecked!!) {
                    m["inclusion_open_pavillion[$count]"] =
                        searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenPavillion!![i].key!!
                    count++
                }
            }
        }
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenCrown != null) {
            var count = 0
            for (i in 0 until searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenCrown!!.size) {
                if (searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenCrown!![i].isChecked!!) {
                    m["inclusion_open_crown[$count]"] =
                        searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenCrown!![i].key!!
                    count++
                }
            }
        }
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenGirdle != null) {
            var count = 0
            for (i in 0 until searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenGirdle!!.size) {
                if (searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenGirdle!![i].isChecked!!) {
                    m["inclusion_open_girdle[$count]"] =
                        searchFilter.data!!.inclusions!!.openInclusion!!.inclusionOpenGirdle!![i].key!!
                    count++
                }
            }
        }
        return m
    }

}
