package com.uni.reeds.ui.search

import android.view.View
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.utils.OnKeyboardVisibilityListener
import java.util.HashMap

open class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener,
    OnKeyboardVisibilityListener {

    companion object {
        /**
         * Shared by every instance. Reading it before it is assigned throws
         * UninitializedPropertyAccessException, so it must be set before this filter is built.
         */
        lateinit var searchFilter: SearchFilter
    }

    /* Measurement Filter Setting */
    private fun setMeasurementSearchFilter(): HashMap<String, Any?> {
        // A new map on each call, so groups that are null leave no stale keys behind.
        val filterMap = HashMap<String, Any?>()

        //depth%
        if (searchFilter.data?.measurements?.depthInPercentage != null) {
            // A present range always adds both keys, and either value may be null because the map
            // accepts nulls.
            filterMap["depth_from"] =
                searchFilter.data?.measurements?.depthInPercentage?.appliedMinValue
            filterMap["depth_to"] =
                searchFilter.data?.measurements?.depthInPercentage?.appliedMaxValue
        }

        //table%
        if (searchFilter.data?.measurements?.table != null) {
            filterMap["table_from"] =
                searchFilter.data?.measurements?.table?.appliedMinValue
            filterMap["table_to"] =
                searchFilter.data?.measurements?.table?.appliedMaxValue
        }

        //length
        if (searchFilter.data?.measurements?.length != null) {
            filterMap["length_from"] =
                searchFilter.data?.measurements?.length?.appliedMinValue
            filterMap["length_to"] =
                searchFilter.data?.measurements?.length?.appliedMaxValue
        }

        //width
        if (searchFilter.data?.measurements?.width != null) {
            filterMap["width_from"] =
                searchFilter.data?.measurements?.width?.appliedMinValue
            filterMap["width_to"] =
                searchFilter.data?.measurements?.width?.appliedMaxValue
        }

        //ratio
        if (searchFilter.data?.measurements?.ratio != null) {
            filterMap["ratio_from"] =
                searchFilter.data?.measurements?.ratio?.appliedMinValue
            filterMap["ratio_to"] =
                searchFilter.data?.measurements?.ratio?.appliedMaxValue
        }

        filterMap.apply {
            //crown: tab 1 filters by height percentage, otherwise by angle
            if (searchFilter.data?.measurements?.crown?.crownTabs == 1) {
                if (searchFilter.data?.measurements?.crown?.crownDepthPercentage != null) {
                    this@apply["crown_height_from"] =
                        searchFilter.data?.measurements?.crown?.crownDepthPercentage?.appliedMinValue
                    this@apply["crown_height_to"] =
                        searchFilter.data?.measurements?.crown?.crownDepthPercentage?.appliedMaxValue
                }
            } else {
                if (searchFilter.data?.measurements?.crown?.crownDepthAngle != null) {
                    this@apply["crown_angle_from"] =
                        searchFilter.data?.measurements?.crown?.crownDepthAngle?.appliedMinValue
                    this@apply["crown_angle_to"] =
                        searchFilter.data?.measurements?.crown?.crownDepthAngle?.appliedMaxValue
                }
            }
            val crownTabs: Int? =
                searchFilter.data?.measurements?.crown?.crownTabs
            // Sent only when set, unlike the range keys, which are added even when their applied
            // values are null.
            if (crownTabs != null)
                this["crown_tabs"] =
                    crownTabs

            //pavillion: tab 1 filters by depth percentage, otherwise by angle
            val pavilionTabs = searchFilter.data?.measurements?.pavillion?.pavillionTabs
            if (pavilionTabs != null) this["pavillion_tabs"] = pavilionTabs
            // As with crown, a null or non-1 tab value selects the angle range.
            if (searchFilter.data?.measurements?.pavillion?.pavillionTabs == 1) {
                if (searchFilter.data?.measurements?.pavillion?.pavillionDepthPercentage != null) {
                    this@apply["pavillion_depth_from"] =
                        searchFilter.data?.measurements?.pavillion?.pavillionDepthPercentage?.appliedMinValue
                    this@apply["pavillion_depth_to"] =
                        searchFilter.data?.measurements?.pavillion?.pavillionDepthPercentage?.appliedMaxValue
                }
            } else {
                if (searchFilter.data?.measurements?.pavillion?.pavillionDepthAngle != null) {
                    this@apply["pavillion_angle_from"] =
                        searchFilter.data?.measurements?.pavillion?.pavillionDepthAngle?.appliedMinValue
                    this@apply["pavillion_angle_to"] =
                        searchFilter.data?.measurements?.pavillion?.pavillionDepthAngle?.appliedMaxValue
                }
            }

            //depth (mm)
            if (searchFilter.data?.measurements?.depthInMm != null) {
                this@apply["depth_height_from"] =
                    searchFilter.data?.measurements?.depthInMm?.appliedMinValue
                this@apply["depth_height_to"] =
                    searchFilter.data?.measurements?.depthInMm?.appliedMaxValue
            }

            //girdle
            if (searchFilter.data?.measurements?.girdle != null) {
                this@apply["girdle_from"] =
                    searchFilter.data?.measurements?.girdle?.appliedMinValue
                this@apply["girdle_to"] =
                    searchFilter.data?.measurements?.girdle?.appliedMaxValue
            }

            //culet size
            var updatedPosition = 0
            if (searchFilter.data?.measurements?.culetSize != null) {
                for (i in 0 until searchFilter.data?.measurements?.culetSize!!.size) {
                    // A null isChecked throws NullPointerException here. An empty list adds no
                    // culet_size keys.
                    if (searchFilter.data?.measurements?.culetSize!![i].isChecked!!) {
                        // Indices count only the checked entries, so they stay contiguous from 0:
                        // if entries 1 and 3 are checked, the keys are culet_size[0] and
                        // culet_size[1].
                        this@apply["culet_size[$updatedPosition]"] =
                            searchFilter.data?.measurements?.culetSize!![i].key
                        updatedPosition++
                    }
                }
            }

            //culet condition
            updatedPosition = 0
            if (searchFilter.data?.measurements?.culetCondition != null) {
                for (i in 0 until searchFilter.data?.measurements?.culetCondition!!.size) {
                    if (searchFilter.data?.measurements?.culetCondition!![i].isChecked!!) {
                        this@apply["culet_condition[$updatedPosition]"] =
                            searchFilter.data?.measurements?.culetCondition!![i].key
                        updatedPosition++
                    }
                }
            }
        }

        return filterMap
    }

}
