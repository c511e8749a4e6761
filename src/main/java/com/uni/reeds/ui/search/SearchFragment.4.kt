package com.uni.reeds.ui.search

import android.view.View
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.utils.OnKeyboardVisibilityListener

open class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener, OnKeyboardVisibilityListener {

    /**
     * Builds the request parameters of the basic search from the checked items
     * and ranges of the current search filter.
     */
    private fun setBasicSearchFilters(): HashMap<String, Any?> {
        // Reused as the index for each group and reset before the next group starts.
        var count: Int
        val basicFilter = HashMap<String, Any?>()
        val shapes = searchFilter.data?.basic?.shape
        // Reset on every call. It stays 1 only if at least one shape is checked.
        checkForShape = 0
        if (shapes != null) {
            count = 0
            var i = 0
            while (i < shapes.size) {
                if (shapes[i].isChecked!!) {
                    // Indices are counted only over checked items, so they stay contiguous
                    // whatever the list positions: if items 1 and 4 are checked, the keys are
                    // "shape[0]" and "shape[1]". Every indexed group below follows this pattern,
                    // and a null isChecked or key throws.
                    basicFilter["shape[$count]"] = shapes[i].key!!
                    count++
                    checkForShape = 1
                }
                i++
            }
        }
        count = 0
        var checkForCaratInner = 0

        val caratRange = searchFilter.data?.basic?.carat?.caratRange
        if (caratRange != null) {
            // Entry 0 is read as the "all" option, so an empty list throws. "all_carat" is sent
            // alongside any individual ranges, and the loop skips the "-1" key so that it is not
            // sent twice.
            if (caratRange[0].isChecked!!) {
                basicFilter["all_carat"] = "-1" /*ALL*/
            }
            for (i in caratRange.indices) {
                if (caratRange[i].key != "-1") {
                    if (caratRange[i].isChecked!!) {
                        basicFilter["carat_range[$count]"] = caratRange[i].key!!
                        count++
                        checkForCaratInner = 1
                    }
                }
            }
            // Pair tolerance is nested in the carat range check, so it is never sent when
            // caratRange is null, even with the toggle on.
            if (MainActivity.CURRENT_OPEN == 1) {
                val pairToleranceToggle =
                    searchFilter.data?.basic?.carat?.pairToleranceToggle
                if (pairToleranceToggle != null && pairToleranceToggle == "1") {
                    basicFilter["pair_tolerance"] =
                        searchFilter.data?.basic?.carat?.pairTolerance
                    basicFilter["pair_tolerance_toggle"] = pairToleranceToggle
                }
            }
        }


        val caratAdvanced = searchFilter.data?.basic?.carat?.caratAdvanced
        count = 0
        checkForCarat = 0
        if (caratAdvanced != null) {
            if (caratAdvanced.minval != null) {
                // checkMinVal is forced non-null whenever minval is set. Here count is reused as a
                // flag, so "carat_to" is only sent after "carat_from" has been sent.
                if (caratAdvanced.checkMinVal!!.length > 0) {
                    basicFilter["carat_from"] = caratAdvanced.minval
                    count = 1
                }
            }
            if (caratAdvanced.maxval != null) {
                if (caratAdvanced.checkMaxVal!!.length > 0 && count == 1) {
                    checkForCarat = 1
                    basicFilter["carat_to"] = caratAdvanced.maxval
                }
            }
        }
        // checkForCarat ends as 1 when either a carat range is checked or a from/to pair was sent.
        if (checkForCarat != 1 && checkForCaratInner != 1) {
            checkForCarat = 0
        } else {
            checkForCarat = 1
        }
        val colorWhite = searchFilter.data?.basic?.color?.colorWhite
        if (colorWhite != null) {
            // colorRadioCheck only chooses the tab marker and whether white colours are sent.
            // Fancy colours, intensities and overtones are sent whatever the tab.
            if (!colorRadioCheck) {
                basicFilter["color_tabs"] = "1"
                if (colorWhite[0].isChecked!!) {
                    basicFilter["all_color"] = "-1" /*ALL*/
                }
                count = 0
                for (i in colorWhite.indices) {
                    if (colorWhite[i].key != "-1") {
                        if (colorWhite[i].isChecked!!) {
                            basicFilter["color_white[$count]"] = colorWhite[i].key!!
                            count++
                        }
                    }
                }
            }
        }
        count = 0
        val colorFancy = searchFilter.data?.basic?.color?.colorFancy
        if (colorFancy != null) {
            if (colorRadioCheck) {
                basicFilter["color_tabs"] = "2"
            }
            for (i in colorFancy.indices) {
                if (colorFancy[i].isChecked!!) {
                    basicFilter["color_fancy[$count]"] = colorFancy[i].key!!
                    count++
                }
            }
        }

        count = 0
        val colorFancyIntensity =
            searchFilter.data?.basic?.color?.colorFancyIntensity
        if (colorFancyIntensity != null) {
            for (i in colorFancyIntensity.indices) {
                if (colorFancyIntensity[i].isChecked!!) {
                    basicFilter["color_fancy_intensity[$count]"] =
                        colorFancyIntensity[i].key!!
                    count++
                }
            }
        }

        count = 0
        val colorFancyOvertone =
            searchFilter.data?.basic?.color?.colorFancyOvertone
        if (colorFancyOvertone != null) {
            for (i in colorFancyOvertone.indices) {
                if (colorFancyOvertone[i].isChecked!!) {
                    basicFilter["color_fancy_overtone[$count]"] =
                        colorFancyOvertone[i].key!!
                    count++
                }
            }
        }
        count = 0
        val clarity = searchFilter.data?.basic?.clarity?.clarityItem
        if (clarity != null) {
            // Entry 0 is read as the "all" option, so an empty list throws.
            if (clarity[0].isChecked!!) {
                basicFilter["all_clarity"] = "-1" /*ALL*/
            }
            for (i in clarity.indices) {
                if (clarity[i].key != "-1") {
                    if (clarity[i].isChecked!!) {
                        basicFilter["clarity[$count]"] = clarity[i].key!!
                        count++
                    }
                }
            }
        }
        count = 0
        val cut = searchFilter.data?.basic?.finishing?.cut
        if (cut != null) {
            for (i in cut.indices) {
                if (cut[i].isChecked!!) {
                    basicFilter["cut[$count]"] = cut[i].key!!
                    count++
                }
            }
        }
        count = 0
        val polish = searchFilter.data?.basic?.finishing?.polish
        if (polish != null) {
            for (i in polish.indices) {
                if (polish[i].isChecked!!) {
                    basicFilter["polish[$count]"] = polish[i].key!!
                    count++
                }
            }
        }
        count = 0
        val symmetry = searchFilter.data?.basic?.finishing?.symmetry
        if (symmetry != null) {
            for (i in symmetry.indices) {
                if (symmetry[i].isChecked!!) {
                    basicFilter["symmetry[$count]"] = symmetry[i].key!!
                    count++
                }
            }
        }
        count = 0
        val fluorescence = searchFilter.data?.basic?.fluorescence
        if (fluorescence != null) {
            for (i in fluorescence.indices) {
                if (fluorescence[i].isChecked!!) {
                    basicFilter["fluorescence[$count]"] = fluorescence[i].key!!
                    count++
                }
            }
        }
        count = 0
        val certiCertificate =
            searchFilter.data?.basic?.certificate?.certificates
        if (certiCertificate != null) {
            for (i in certiCertificate.indices) {
                if (certiCertificate[i].isChecked!!) {
                    basicFilter["certificate[$count]"] = certiCertificate[i].key!!
                    count++
                }
            }
        }
        count = 0
        val compcertiCertificateId = searchFilter.data?.basic?.compcertiCertificateId
        if (compcertiCertificateId != null) {
            for (i in compcertiCertificateId.indices) {
                if (compcertiCertificateId[i].isChecked!!) {
                    basicFilter["compcerti_certificate_id[$count]"] = compcertiCertificateId[i].key!!
                    count++
                }
            }
        }

        // The certificate number is sent as it is, including an empty string.
        if (searchFilter.data?.basic?.certificate?.certNumber != null) {
            basicFilter["certification_number"] =
                searchFilter.data?.basic?.certificate?.certNumber
        }

        val price = searchFilter.data?.basic?.price
        // price_tabs is sent whenever a tab is set. A tab other than 1, 2 or 3 sends no bounds.
        if (price?.priceTab != null) {
            val priceTab = price.priceTab!!
            basicFilter["price_tabs"] = priceTab
            // Price ranges are only sent when they differ from the full range
            when (priceTab) {
                1 -> {
                    val priceMinMax1 = price.minMaxCaratPrice
                    if (priceMinMax1 != null) {
                        // The defaults are normalised to two decimals before comparing with the
                        // applied strings. For example, a min of "0.5" becomes "0.50" and a max of
                        // "1,250" becomes "1250.00". If either bound differs, both bounds are
                        // sent.
                        val taxMin = "%.2f".format(priceMinMax1.minValue?.toFloat())
                        val taxMax = "%.2f".format(priceMinMax1.maxValue?.replace(",", "")?.toFloat())

                        if (priceMinMax1.appliedMinValue != taxMin || priceMinMax1.appliedMaxValue != taxMax) {
                            basicFilter["carat_price_from"] = priceMinMax1.appliedMinValue
                            basicFilter["carat_price_to"] = priceMinMax1.appliedMaxValue
                        }
                    }
                }
                2 -> {
                    val priceMinMax2 = price.minMaxTotalPrice
                    if (priceMinMax2 != null) {
                        val taxMinmax = "%.2f".format(priceMinMax2.minValue?.toFloat())
                        val taxMaxmax = "%.2f".format(priceMinMax2.maxValue?.replace(",", "")?.toFloat())
                        if (priceMinMax2.appliedMinValue != taxMinmax || priceMinMax2.appliedMaxValue != taxMaxmax) {
                            basicFilter["total_price_from"] = priceMinMax2.appliedMinValue
                            basicFilter["total_price_to"] = priceMinMax2.appliedMaxValue
                        }
                    }
                }
                // Unlike tabs 1 and 2, each bound here is sent on its own when only that bound
                // differs from its default.
                3 -> {
                    val priceMinMax3 = price.minMaxRapnetPercentage
                    if (priceMinMax3 != null) {
                        val taxMinRap = "%.2f".format(priceMinMax3.minValue?.toFloat())
                        if (priceMinMax3.appliedMinValue != taxMinRap) {
                            basicFilter["rap_price_from"] = priceMinMax3.appliedMinValue
                        }
                        val taxMaxRap = "%.2f".format(priceMinMax3.maxValue?.replace(",", "")?.toFloat())
                        if (priceMinMax3.appliedMaxValue != taxMaxRap) {
                            basicFilter["rap_price_to"] = priceMinMax3.appliedMaxValue
                        }
                    }
                }
            }
        }

        // Only the first checked entry is sent, as a single unindexed value.
        val heartArrow = searchFilter.data?.basic?.heartArrow
        if (heartArrow != null) {
            for (i in heartArrow.indices) {
                if (heartArrow[i].isChecked!!) {
                    basicFilter["heart_arrow"] = heartArrow[i].key!!
                    break
                }
            }
        }

        count = 0
        val luster = searchFilter.data?.basic?.luster
        if (luster != null) {
            for (i in luster.indices) {
                if (luster[i].isChecked!!) {
                    basicFilter["luster[$count]"] = luster[i].key!!
                    count++
                }
            }
        }

        // Sent whenever non-null, whatever the value.
        val finishingTripleEx = searchFilter.data?.basic?.finishing?.finishingTripleEx
        if (finishingTripleEx!= null){
            basicFilter["finishing_triple_ex"] = finishingTripleEx
        }
        val finishingTwoEx = searchFilter.data?.basic?.finishing?.finishingTwoEx
        if (finishingTwoEx!= null){
            basicFilter["finishing_two_ex"] = finishingTwoEx
        }


        count = 0
        val originCertified= searchFilter.data?.basic?.originCertified
        if (originCertified != null) {
            for (i in originCertified.indices) {
                if (originCertified[i].isChecked!!) {
                    basicFilter["origin_certified[$count]"] = originCertified[i].key!!
                    count++
                }
            }
        }

        count = 0
        val labattr_origin_id= searchFilter.data?.basic?.labattrOriginId
        if (labattr_origin_id != null) {
            for (i in labattr_origin_id.indices) {
                if (labattr_origin_id[i].isChecked!!) {
                    basicFilter["labattr_origin_id[$count]"] = labattr_origin_id[i].key!!
                    count++
                }
            }
        }

        count = 0
        val region_id= searchFilter.data?.basic?.regionId
        if (region_id != null) {
            var i = 0
            while (i < region_id.size) {
                if (region_id[i].isChecked!!) {
                    basicFilter["region_id[$count]"] = region_id[i].key!!
                    count++
                }
                i++
            }
        }
        return basicFilter
    }

    companion object {
        /**
         * These live in the companion object, so every SearchFragment instance reads and writes
         * the same flags.
         */
        private var checkForCarat = 0
        private var checkForShape = 0
        private var colorRadioCheck = false
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var searchFilter: SearchFilter
    }

}
