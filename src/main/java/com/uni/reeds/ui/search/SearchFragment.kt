package com.uni.reeds.ui.search

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.db.AppDatabase
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.search.SearchData
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.data.network.model.search.advance.AdvanceViews
import com.uni.reeds.data.network.model.search.basic.BasicViews
import com.uni.reeds.data.network.model.search.inclusion.InclusionViews
import com.uni.reeds.data.network.model.search.measurement.MeasurementViews
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.utils.OnKeyboardVisibilityListener
import com.uni.reeds.utils.Utility
import com.uni.reeds.utils.ViewPagerAdapter
import java.util.ArrayList
import java.util.HashMap

class SearchFragment : BaseFragment(), ResponseHandler,
    View.OnClickListener, OnKeyboardVisibilityListener {

    /**
     * These fields sit in the companion object, so they outlive any single fragment instance and
     * are shared by every SearchFragment.
     */
    companion object {
        lateinit var searchFilter: SearchFilter
        private var current_open = -1
        private var btnSearch: TextView? = null
        private var searchLtM: LinearLayout? = null
        private var resetLtM: LinearLayout? = null
        private var colorRadioCheck = false
        private var caratRadioCheck = false
        var checkForShape: Int = 0
        var checkForCarat: Int = 0

        private val basicViewList = HashMap<Int, BasicViews>()
        private val advanceViewList = HashMap<Int, AdvanceViews>()
        private val measureViewList = HashMap<Int, MeasurementViews>()
        private val inclusionViewList = HashMap<Int, InclusionViews>()
        lateinit var resetObject: SearchFilter


        private var tabSelection: Int = 0

    }

    private var appDatabase: AppDatabase? = null
    private var searchLocalData: SearchData? = null
    private lateinit var vpFilters: ViewPager
    private var vpAdapter: ViewPagerAdapter? = null
    private lateinit var flShimmer: ShimmerFrameLayout
    private var appBarFrag: AppBarLayout? = null
    private var tabLt: TabLayout? = null
    private var searchParams = HashMap<String, Any>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        appDatabase = AppDatabase.getInstance(view.context)
        btnSearch = view.findViewById(R.id.btnStoneSearch)
        searchLtM = view.findViewById(R.id.searchLt)
        resetLtM = view.findViewById(R.id.resetLt)
        appBarFrag = view.findViewById(R.id.appBarFrag)
        setHasOptionsMenu(true)
        BaseActivity.setTextViewColor(btnSearch!!)
        BaseActivity.setDrawableColor(btnSearch!!, R.drawable.ic_single_search, 1)
        flShimmer = view.findViewById(R.id.flShimmer)
        vpFilters = view.findViewById(R.id.vpFilters)
        tabLt = view.findViewById(R.id.tabLt)
        // Color.parseColor throws IllegalArgumentException if the stored primary color string is
        // not a valid color.
        tabLt!!.setSelectedTabIndicatorColor(Color.parseColor(BaseActivity.getPrimaryColor()))
        if (BaseActivity.getTabBackgroundColor() != null) {
            tabLt!!.setBackgroundColor(Color.parseColor(BaseActivity.getTabBackgroundColor()))
        }
        tabLt!!.setTabTextColors(mActivity.resources.getColor(R.color.deselected_color), Color.parseColor(BaseActivity.getPrimaryColor()))
        tabLt?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to index 0.
                tabSelection = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        flShimmer.startShimmer()

        Utility.addStateListener(appBarFrag!!)
        Utility.setKeyboardVisibilityListener(this, mActivity as Activity)
        changeButtonText(-1)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        mActivity.showMenuOptions(menu, 2)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity.setTheme()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchLt -> {
                // getString needs the fragment to be attached, so clicks after detaching are
                // ignored.
                if (isAdded) {
                    // Search runs when the button is shown as enabled (alpha 1) or when both shape
                    // and carat are selected; otherwise a hint dialog is shown.
                    if (searchLtM!!.alpha == 1f || (checkForShape == 1 && checkForCarat == 1)) {
                        getSearchData()
                    } else {
                        mActivity.showDialog(getString(R.string.select_search_check), true)
                    }

                }
            }

            R.id.resetLt -> {
                // Restores the filters from resetObject through clone() before the radio flags,
                // button state and pager are rebuilt.
                searchFilter = resetObject.clone()
                onDetach()
                colorRadioCheck = false
                caratRadioCheck = false
                changeSearchButtonStatus(false)
                changeButtonText(-1)
                setDataAndPager()
            }
        }
    }

    private var enable = false


    fun updateShapeList(shapeList: List<KeyValueItem>) {
        // Does nothing when data or basic is null.
        searchFilter.data?.basic?.shape = shapeList
    }
    fun updateCaratList(shapeList: ArrayList<KeyValueItem?>) {
        searchFilter.data?.basic?.carat?.setCaratRange(shapeList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.resetLt).setOnClickListener(this)
        searchLtM!!.setOnClickListener(this)
        // current_open of -1 means no filter data is held yet, so it is fetched (request code 4);
        // any other value rebuilds the pager from the existing searchFilter and skips the shimmer.
        if (current_open == -1) {
            getFilters()
        } else {
            setDataAndPager()
            requireView().findViewById<LinearLayout>(R.id.btnLt).visibility = View.VISIBLE
            flShimmer.stopShimmer()
            flShimmer.visibility = View.GONE
            // Refreshes the match count for the restored filters, with enable set to true.
            getSearchCount(true)
        }
    }

    override fun onResume() {
        super.onResume()
        mActivity.setupBadge()
    }

    private fun getFilters() {
        if (mActivity.isNetworkConnected()) {
            DataHolder.getInstance().getFilterData(4, "1", this)
        } else {
            mActivity.showDialog(getString(R.string.text_network_error), true)
        }
    }

    private fun getSearchData() {
        if (mActivity.isNetworkConnected()) {
            // searchParams is shared with getSearchCount, so it is cleared first to keep keys from
            // the previous request out of this one.
            searchParams.clear()
            searchParams["count_only"] = "0"
            searchParams["page"] = "1"
            // CURRENT_OPEN of 1 or 5 sends stone_search_type "2"; every other screen sends "1".
            if (MainActivity.CURRENT_OPEN == 1 || MainActivity.CURRENT_OPEN == 5) {
                searchParams["stone_search_type"] = "2"
            } else searchParams["stone_search_type"] = "1"
            // putAll order matters: a key present in a later group replaces the same key from an
            // earlier one.
            searchParams.putAll(setBasicSearchFilters())
            searchParams.putAll(setAdvanceSearchFilters())
            searchParams.putAll(setMeasurementSearchFilter())
            searchParams.putAll(setInclustionSearchFilters())
            // auto_save and sortBy are set after the filter groups, so they win over any filter
            // key with the same name.
            searchParams["auto_save"] = "1"
            // A stored SORT_ORDER_ID is required; a missing store or value throws here.
            searchParams["sortBy"] = DataHolder.getInstance().getStore(mActivity)?.getString("SORT_ORDER_ID")!!
            mActivity.showProgress(true)
            // Request code 5 is the full result page; 20 is the count-only request and 4 the
            // filter data.
            DataHolder.getInstance().getSearchData(5, searchParams, this)
        } else {
            mActivity.showDialog(getString(R.string.text_network_error), true)
        }
    }


    // Requests only the number of matching stones (request code 20).
    fun getSearchCount(enable: Boolean) {
        // Any exception is only printed, so the count is left unchanged.
        try {
            if (mActivity.isNetworkConnected()) {
                searchParams.clear()
                searchParams["count_only"] = "1"
                searchParams["page"] = "1"
                if (MainActivity.CURRENT_OPEN == 1 || MainActivity.CURRENT_OPEN == 5) {
                    searchParams["stone_search_type"] = "2"
                } else searchParams["stone_search_type"] = "1"
                searchParams.putAll(setBasicSearchFilters())
                searchParams.putAll(setAdvanceSearchFilters())
                searchParams.putAll(setMeasurementSearchFilter())
                searchParams.putAll(setInclustionSearchFilters())


                // The response handler reads this flag; selecting both shape and carat forces it
                // to true whatever the caller passed.
                this.enable = enable
                if (checkForShape == 1 && checkForCarat == 1) {
                    this.enable = true
                }
                DataHolder.getInstance().getSearchData(20, searchParams, this)
            } else {
                mActivity.showDialog(getString(R.string.text_network_error), true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
