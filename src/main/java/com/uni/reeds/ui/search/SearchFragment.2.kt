package com.uni.reeds.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.BaseResponse
import com.uni.reeds.data.network.Constants
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.data.network.model.search.basic.BasicViews
import com.uni.reeds.data.network.model.stone_listing.SearchList
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.ui.quick_search.QuickSearchActivity
import com.uni.reeds.utils.OnKeyboardVisibilityListener
import java.io.Serializable
import retrofit2.Response

open class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener,
    OnKeyboardVisibilityListener {

    private var searchParams: HashMap<String, Any> = HashMap()
    private lateinit var flShimmer: ShimmerFrameLayout

    private var enable = false

    override fun onSuccess(from: Int, response: Response<*>?) {
        try {
            mActivity.hideProgress()
            when (from) {
                25 -> {
                    // The response is cast without a check. A body of another type or a null body
                    // throws, and the catch below only prints the stack trace.
                    val listResponse: SearchList = response?.body() as SearchList
                    if (listResponse.status == "1") {
                        // recordCount arrives as a string. A non-numeric value makes toInt throw,
                        // which ends up in the catch after the progress is already hidden.
                        if (!listResponse.recordCount.isNullOrEmpty() && listResponse.recordCount.toInt() > 0) {
                            current_open = -1
                            // The result list goes to QuickSearchActivity through its static
                            // setter, so only the count travels in the Intent.
                            QuickSearchActivity.setSearchList(listResponse.data)
                            startActivity(
                                Intent(mActivity, QuickSearchActivity::class.java).putExtra(
                                    "TotalRecords", listResponse.recordCount
                                )
                            )
                        } else mActivity.showToast(listResponse.msg)
                    } else {
                        mActivity.showDialog(listResponse.msg, true)
                    }
                }

                5 -> {
                    val listResponse: SearchList = response?.body() as SearchList
                    if (listResponse.status == "1") {
                        if (!listResponse.recordCount.isNullOrEmpty() && listResponse.recordCount.toInt() > 0) {
                            current_open = 1
                            val bundle = Bundle()
                            bundle.putSerializable("Params", searchParams)
                            bundle.putString("TotalRecords", listResponse.recordCount)
                            if (listResponse.data.isNotEmpty()) {
                                // The "SearchResult" key is added only for a non-empty list, so
                                // the receiver must handle its absence.
                                bundle.putSerializable("SearchResult", listResponse.data as Serializable)
                            }
                            // MainActivity.CURRENT_OPEN decides whether fragment 5 or 4 gets the
                            // bundle.
                            if (MainActivity.CURRENT_OPEN == 1) {
                                (activity as MainActivity).getFragment(5, bundle)
                            } else {
                                (activity as MainActivity).getFragment(4, bundle)
                            }
                        } else {
                            mActivity.showToast(listResponse.msg)
                        }
                    } else {
                        mActivity.showDialog(listResponse.msg, true)
                    }
                }

                20 -> {
                    val listResponse: SearchList = response?.body() as SearchList
                    if (listResponse.status == "1") {
                        // Unlike the other branches, zero counts as valid here. It is shown on the
                        // button, but the button is disabled.
                        if (!listResponse.recordCount.isNullOrEmpty() && listResponse.recordCount.toInt() >= 0) {
                            changeButtonText(listResponse.recordCount.toInt())
                            if (listResponse.recordCount.toInt() == 0) {
                                changeSearchButtonStatus(false)
                            } else {
                                // The stored enable flag applies only when the count is above
                                // zero.
                                changeSearchButtonStatus(enable)
                            }
                        } else {
                            // -1 is passed to changeButtonText when the count is missing or the
                            // status is not "1".
                            changeButtonText(-1)
                            changeSearchButtonStatus(false)
                        }
                    } else {
                        changeButtonText(-1)
                        changeSearchButtonStatus(false)
                    }
                }

                21 -> {
                    val item= response?.body() as BaseResponse
                    if (item.status == "1") {
                        // On status "1" the data must be non-null. Otherwise the throw skips
                        // setupBadge.
                        DataHolder.instance.cartCount=item.data!!.count
                    } else {
                        DataHolder.instance.cartCount="0"
                    }
                    mActivity.setupBadge()
                }

                4 -> {
                    searchFilter = response?.body() as SearchFilter

                    // Any status other than "1" returns here, so the shimmer keeps running and
                    // btnLt keeps its visibility.
                    if (searchFilter.status != "1") return  // handel failure cases

                    if (requireView().findViewById<LinearLayout>(R.id.btnLt) != null) {
                        val ll: LinearLayout = requireView().findViewById<LinearLayout>(R.id.btnLt)
                        ll.visibility = View.VISIBLE
                    }

                    // The clone is taken before the views are built from searchFilter and is kept
                    // in resetObject.
                    resetObject = searchFilter.clone()

                    flShimmer.stopShimmer()
                    flShimmer.visibility = View.GONE

                    setDataAndPager()
                    // The cart count is requested only after the filter has loaded. Its reply
                    // comes back here under 21.
                    DataHolder.instance.cartCount(21, this)

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each section fills a fixed slot from 0 to 11 in the shared basicViewList. Slots are only
     * overwritten, never removed, so a section absent from a later response keeps its earlier
     * entry.
     */
    private fun getBasicViews(searchFilter: SearchFilter) {
        val advBasicData: BasicViews = BasicViews()
        if (searchFilter.data?.basic?.shapeFilter != null) {
            advBasicData.shapeFilter = searchFilter.data!!.basic!!.shapeFilter
            advBasicData.type = 0
        }
        if (searchFilter.data?.basic?.shape != null) {
            advBasicData.shape = searchFilter.data!!.basic!!.shape
            advBasicData.type = 0
            // SHAPE_SIZE is switched to SHAPE_LENGTH only when shape data is present.
            Constants.SHAPE_SIZE = Constants.SHAPE_LENGTH
        }
        // This check relies on a fresh BasicViews having type -1. Slot 0 is filled only when
        // shapeFilter or shape is present.
        if (advBasicData.type != -1)
            basicViewList[0] = advBasicData

        if (searchFilter.data?.basic?.carat != null) {
            val advBasicData = BasicViews()
            advBasicData.carat = searchFilter.data!!.basic!!.carat
            advBasicData.type = 1
            basicViewList[1] = advBasicData
        }
        if (searchFilter.data?.basic?.color != null) {
            // Slot 2 is filled only if at least one of colorFancy and colorWhite is present.
            if (searchFilter.data!!.basic!!.color!!.colorFancy != null || searchFilter.data!!.basic!!.color!!.colorWhite != null) {
                val advBasicData = BasicViews()
                advBasicData.color = searchFilter.data!!.basic!!.color
                advBasicData.type = 2
                basicViewList[2] = advBasicData
            }
        }
        if (searchFilter.data?.basic?.clarity != null) {
            val advBasicData = BasicViews()
            advBasicData.clarity = searchFilter.data!!.basic!!.clarity
            advBasicData.type = 3
            basicViewList[3] = advBasicData
        }
        if (searchFilter.data?.basic?.finishing != null) {
            val advBasicData = BasicViews()
            advBasicData.finshing = searchFilter.data!!.basic!!.finishing
            advBasicData.type = 4
            basicViewList[4] = advBasicData
        }

        // Heart arrow and luster share slot 5, and either one alone fills it.
        val advBasicHeartData = BasicViews()

        if (searchFilter.data?.basic?.heartArrow != null) {
            advBasicHeartData.heartLuster.heartArrow = searchFilter.data!!.basic!!.heartArrow
            advBasicHeartData.type = 5
        }
        if (searchFilter.data?.basic?.luster != null) {
            advBasicHeartData.heartLuster.luster = searchFilter.data!!.basic!!.luster
            advBasicHeartData.type = 5
        }
        if (advBasicHeartData.type != -1)
            basicViewList[advBasicHeartData.type] = advBasicHeartData

        if (searchFilter.data?.basic?.fluorescence != null) {
            val advBasicData = BasicViews()
            advBasicData.fluorescence = searchFilter.data!!.basic!!.fluorescence
            advBasicData.type = 6
            basicViewList[6] = advBasicData
        }
        if (searchFilter.data?.basic?.certificate != null) {
            val advBasicData = BasicViews()
            advBasicData.certificate = searchFilter.data!!.basic!!.certificate
            advBasicData.type = 7
            basicViewList[7] = advBasicData
        }
        if (searchFilter.data?.basic?.compcertiCertificateId != null) {
            val advBasicData = BasicViews()
            advBasicData.compcertiCertificateId =
                searchFilter.data!!.basic!!.compcertiCertificateId
            advBasicData.type = 8
            basicViewList[8] = advBasicData
        }
        if (searchFilter.data?.basic?.regionId != null) {
            val advBasicData = BasicViews()
            advBasicData.region = searchFilter.data!!.basic!!.regionId
            advBasicData.type = 9
            basicViewList[9] = advBasicData
        }

        // originCertified and labattrOriginId share slot 10, and either one alone fills it.
        val advBasicRegionData = BasicViews()
        if (searchFilter.data?.basic?.originCertified != null) {
            advBasicRegionData.origin.originCertified =
                searchFilter.data!!.basic!!.originCertified
            advBasicRegionData.type = 10
        }
        if (searchFilter.data?.basic?.labattrOriginId != null) {
            advBasicRegionData.origin.labattrOriginId =
                searchFilter.data!!.basic!!.labattrOriginId
            advBasicRegionData.type = 10
        }
        if (advBasicRegionData.type != -1)
            basicViewList[advBasicRegionData.type] = advBasicRegionData

        if (searchFilter.data?.basic?.price != null) {
            val advBasicData = BasicViews()
            advBasicData.price = searchFilter.data!!.basic!!.price
            advBasicData.type = 11
            basicViewList[11] = advBasicData
        }
    }

    // Get Basic Views
    fun setDataAndPager() {

        // searchFilter is lateinit, so calling this before the filter response is set throws.
        if (searchFilter.data == null) return  // handel failure cases

        getBasicViews(searchFilter)
    }

    // This Fun Change Search Button Status
    private fun changeSearchButtonStatus(enable: Boolean) {

    }

    // Fun Use For Change Button Text
    private fun changeButtonText(records: Int) {

    }

    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!.id) {

        }
    }

    companion object {
        /**
         * This is set to -1 before quick search and to 1 before opening the list, and it is shared
         * by all instances.
         */
        private var current_open: Int = -1
        private val basicViewList = HashMap<Int, BasicViews>()
        var resetObject: SearchFilter? = null
        lateinit var searchFilter: SearchFilter
    }
}
