/*
 * Runs the stone search form. It loads a SearchFilter from the Room cache or, when no cached row
 * exists, from the network (request 4), splits each section into typed entries in the companion's
 * view maps, and shows the sections as ViewPager tabs. Four builder methods turn the checked items
 * and applied ranges of the shared searchFilter into indexed request fields, which the count
 * request (20) and the full search (5) both merge into searchParams. onSuccess routes each reply
 * by its request code. Most state lives in the companion, so searchFilter must be assigned before
 * any builder or view setup reads it.
 */
package com.uni.reeds.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.db.AppDatabase
import com.uni.reeds.data.db.SearchEntity
import com.uni.reeds.data.network.BaseResponse
import com.uni.reeds.data.network.Constants
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.search.SearchData
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.data.network.model.search.advance.AdvanceViews
import com.uni.reeds.data.network.model.search.basic.BasicViews
import com.uni.reeds.data.network.model.search.inclusion.InclusionViews
import com.uni.reeds.data.network.model.search.measurement.MeasurementViews
import com.uni.reeds.data.network.model.stone_listing.SearchList
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.ui.quick_search.QuickSearchActivity
import com.uni.reeds.utils.OnKeyboardVisibilityListener
import com.uni.reeds.utils.Utility
import com.uni.reeds.utils.ViewPagerAdapter
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Hosts the form and gets DataHolder replies through onSuccess and onFailure. Taps on the search
 * and reset layouts arrive through onClick, and keyboard show and hide events through
 * onVisibilityChanged, which refreshes the match count.
 */
open class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener,
    OnKeyboardVisibilityListener {

    /**
     * Companion fields are static, so they outlive any one fragment instance. Every instance reads
     * and writes the same filter, view maps, flags and view references.
     */
    companion object {
        var tabSelection = 0
        /**
         * A value of -1 makes onViewCreated load the filter from Room or the network. Reply 5 sets
         * it to 1, so a return to this screen rebuilds from the in-memory filter, and reply 25
         * sets it back to -1.
         */
        var current_open = -1

        /**
         * The live filter that the form edits and every builder reads. Reading it before
         * getInstance, a cached row or reply 4 assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var searchFilter : SearchFilter
        /**
         * A copy taken when the filter first arrives, either from reply 4 or from a cached row
         * while current_open is -1. The reset tap clones it back into searchFilter, and reading it
         * before it is assigned throws.
         */
        lateinit var resetObject : SearchFilter

        /**
         * Each map is keyed by the type number its builder assigns, and a key is written only when
         * that section exists, so keys can have gaps. For example, a filter without color leaves
         * basicViewList with no key 2. onDetach empties all four maps.
         */
        val basicViewList = hashMapOf<Int,  BasicViews>()
        val advanceViewList = hashMapOf<Int,  AdvanceViews>()
        val measureViewList = hashMapOf<Int,  MeasurementViews>()
        val inclusionViewList = hashMapOf<Int,  InclusionViews>()

        /**
         * setBasicSearchFilters sets checkForShape to 1 when at least one shape is checked. It
         * sets checkForCarat to 1 when a carat range item or a complete manual carat range is
         * chosen. With both at 1, a search runs even while the button is dimmed, and a count reply
         * may light the button.
         */
        var checkForShape = 0
        var checkForCarat = 0
        /**
         * When colorRadioCheck is false, the white color list is sent with color_tabs "1". When it
         * is true, color_tabs "2" is sent and the white list is skipped. The reset tap clears both
         * radio flags.
         */
        var colorRadioCheck = false
        var caratRadioCheck = false
        /**
         * Set from the current view in onCreateView; because they are static, each new view
         * replaces them.
         */
        var btnSearch : TextView ? = null
        var searchLtM : LinearLayout ?= null
        var resetLtM : LinearLayout ?= null
        /**
         * The !! throws NullPointerException for a null filter. The filter is stored in the
         * companion, so all instances share it rather than the returned fragment holding it.
         */
        fun getInstance(search: SearchFilter?): SearchFragment {
            val fragment = SearchFragment()
            searchFilter = search!!
            return fragment
        }
        /**
         * Returns the shared filter and throws if it has not been assigned yet.
         */
        fun getSearch() : SearchFilter {
            return searchFilter
        }
    }

    /**
     * Set in onCreateView; until then, the ?. chains in insertSearchData and checkDataOnLocal skip
     * all database work.
     */
    private var appDatabase: AppDatabase? = null
    /**
     * Holds the last SearchData decoded from the first cached Room row.
     */
    private var searchLocalData: SearchData? = null
    private lateinit var vpFilters: ViewPager
    private lateinit var vpAdapter: ViewPagerAdapter
    private lateinit var flShimmer: ShimmerFrameLayout
    private var appBarFrag: AppBarLayout? = null
    private var tabLt: TabLayout? = null
    /**
     * Reused by both requests and cleared at the start of each, so it holds only the last request
     * built. The full search also places it in the bundle for the list screen.
     */
    private var searchParams = HashMap<String, Any?>()
    /**
     * Inflates the layout, stores the static view references, colours the button and tabs, starts
     * the shimmer and registers the keyboard listener. The label starts without a count because
     * changeButtonText(-1) drops its bracketed part.
     */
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
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // the primary colour must be in a form it accepts, such as "#RRGGBB".
        tabLt!!.setSelectedTabIndicatorColor(Color.parseColor(BaseActivity.getPrimaryColor()))
        // Without a tab background colour, the layout's own background stays.
        if (BaseActivity.getTabBackgroundColor() != null) {
            tabLt!!.setBackgroundColor(Color.parseColor(BaseActivity.getTabBackgroundColor()))
        }
        tabLt!!.setTabTextColors(mActivity.resources.getColor(R.color.deselected_color), Color.parseColor(BaseActivity.getPrimaryColor()))
        // Keeps the last selected tab position in tabSelection; a null tab counts as position 0.
        tabLt?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabSelection = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The shimmer stops when the filter arrives (reply 4 or a cached row) or when the filter
        // request fails.
        flShimmer.startShimmer()

        Utility.addStateListener(appBarFrag!!)
        // Keyboard show and hide events reach onVisibilityChanged, which requests a fresh count
        // when the keyboard closes.
        Utility.setKeyboardVisibilityListener(this, mActivity as Activity)
        changeButtonText(-1)
        return view
    }

    /**
     * Called because onCreateView set setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        mActivity.showMenuOptions(menu, 2)
    }


    /**
     * Runs before onCreateView, so the theme is set before the layout is inflated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity.setTheme()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchLt -> {
                // getString below needs an attached fragment, so taps after detaching do nothing.
                if (isAdded) {
                    // An alpha of 1 is the enabled state that changeSearchButtonStatus keeps. A
                    // dimmed button still searches when both a shape and a carat choice exist. For
                    // example, a count of 0 dims the button, yet with shape and carat chosen the
                    // tap still sends request 5.
                    if (searchLtM!!.alpha == 1f || (checkForShape == 1 && checkForCarat == 1)) {
                        getSearchData()
                    } else {
                        mActivity.showDialog(getString(R.string.select_search_check), true)
                    }

                }
            }

            // Reset runs in this order: restore the filter, empty the view maps through onDetach,
            // clear the radio flags, dim the button, drop the count from the label, then rebuild
            // the maps and tabs from the restored filter.
            R.id.resetLt -> {
                // Cloning keeps resetObject apart from the object the form edits, so the same copy
                // can serve more than one reset.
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

    /**
     * The button state to apply when the count reply (20) arrives; getSearchCount sets it and
     * onSuccess reads it.
     */
    private var enable = false


    /**
     * Replaces the shape list of the shared filter and does nothing when data or basic is null.
     * The next setBasicSearchFilters run reads the new list.
     */
    fun updateShapeList(shapeList: List<KeyValueItem>) {
        searchFilter.data?.basic?.shape = shapeList
    }
    /**
     * Hands the carat items to the carat section's setCaratRange and does nothing when that
     * section is missing.
     */
    fun updateCaratList(shapeList: ArrayList<KeyValueItem?>) {
        searchFilter.data?.basic?.carat?.setCaratRange(shapeList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset is looked up in the inflated view and search comes from the static reference
        // stored in onCreateView; both taps go to onClick.
        requireView().findViewById<LinearLayout>(R.id.resetLt).setOnClickListener(this)
        searchLtM!!.setOnClickListener(this)
        // current_open of -1 means no filter data is held yet, so it is read from Room, or fetched
        // (request code 4) when none is kept; any other value rebuilds the pager from the existing
        // searchFilter and skips the shimmer.
        if (current_open == -1) {
            checkDataOnLocal()
        } else {
            setDataAndPager()
            // With the filter already in memory, the button bar shows at once and the count is
            // requested with enable true, so any count above 0 lights the button.
            requireView().findViewById<LinearLayout>(R.id.btnLt).visibility = View.VISIBLE
            flShimmer.stopShimmer()
            flShimmer.visibility = View.GONE
            getSearchCount(true)
        }
    }

    /**
     * Refreshes the cart badge each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mActivity.setupBadge()
    }

    /**
     * Request code 4 returns the full SearchFilter to onSuccess, or an error to onFailure. When
     * offline, only a dialog appears and the shimmer keeps running.
     */
    private fun getFilters() {
        if (mActivity.isNetworkConnected()) {
            DataHolder.getInstance().getFilterData(4, "1", this)
        } else {
            mActivity.showDialog(getString(R.string.text_network_error), true)
        }
    }

    /**
     * Builds the full search request: the shared fields first, then the four section maps, then
     * auto_save and sortBy. The map is sent as request 5.
     */
    private fun getSearchData() {
        if (mActivity.isNetworkConnected()) {
            searchParams.clear()
            // count_only "0" asks for the records themselves starting at page 1, whereas the count
            // request asks only for their number.
            searchParams["count_only"] = "0"
            searchParams["page"] = "1"
            // CURRENT_OPEN of PAIR or PAIR_LIST sends stone_search_type "2"; every other screen
            // sends "1".
            if (MainActivity.CURRENT_OPEN == MainActivity.PAIR || MainActivity.CURRENT_OPEN == MainActivity.PAIR_LIST) {
                searchParams["stone_search_type"] = "2"
            } else searchParams["stone_search_type"] = "1"
            // putAll runs in this order, so a key written by a later builder would replace an
            // earlier one. setBasicSearchFilters also refreshes checkForShape and checkForCarat as
            // a side effect.
            searchParams.putAll(setBasicSearchFilters())
            searchParams.putAll(setAdvanceSearchFilters())
            searchParams.putAll(setMeasurementSearchFilter())
            searchParams.putAll(setInclusionSearchFilters())
            // Sent only with the full search, not with the count request.
            searchParams["auto_save"] = "1"
            // The !! throws NullPointerException when the store or its SORT_ORDER_ID value is
            // null; this happens before the progress indicator is shown.
            searchParams["sortBy"] = DataHolder.getInstance().getStore(mActivity)?.getString("SORT_ORDER_ID")!!
            // Hidden again at the top of onSuccess or in onFailure.
            mActivity.showProgress(true)
            DataHolder.getInstance().getSearchData(5, searchParams as HashMap<String, Any>, this)
        } else {
            mActivity.showDialog(getString(R.string.text_network_error), true)
        }
    }


    // Requests only the number of matching stones (request code 20).
    fun getSearchCount(enable: Boolean) {
        // Builds the same fields as getSearchData except that it sends count_only "1" and adds
        // neither auto_save nor sortBy. Any exception, such as an unassigned searchFilter, is
        // printed and no request is sent, so the button keeps its last state.
        try {
            if (mActivity.isNetworkConnected()) {
                searchParams.clear()
                searchParams["count_only"] = "1"
                searchParams["page"] = "1"
                if (MainActivity.CURRENT_OPEN == MainActivity.PAIR || MainActivity.CURRENT_OPEN == MainActivity.PAIR_LIST) {
                    searchParams["stone_search_type"] = "2"
                } else searchParams["stone_search_type"] = "1"
                searchParams.putAll(setBasicSearchFilters())
                searchParams.putAll(setAdvanceSearchFilters())
                searchParams.putAll(setMeasurementSearchFilter())
                searchParams.putAll(setInclusionSearchFilters())


                // Must follow the setBasicSearchFilters call above, which sets the two flags. With
                // both flags at 1, the reply may light the button even when the caller passed
                // false, as after the keyboard closes.
                this.enable = enable
                if (checkForShape == 1 && checkForCarat == 1) {
                    this.enable = true
                }
                // The reply comes back to onSuccess under code 20, which reads the enable value
                // just stored.
                DataHolder.getInstance().getSearchData(20, searchParams as HashMap<String, Any>, this)
            } else {
                mActivity.showDialog(getString(R.string.text_network_error), true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Every reply first hides the progress indicator, then its body is cast to the type the
     * request code implies. A wrong body, a null response or a non-numeric record count ends in
     * the catch, which prints the error.
     */
    override fun onSuccess(from: Int, response: Response<*>?) {
        try {
            mActivity.hideProgress()
            when (from) {
                // A reply with a list of stones: a positive record count resets current_open to
                // -1, hands the list to QuickSearchActivity through its static setter and starts
                // that activity with the total. Otherwise, the reply message is shown.
                25 -> {
                    val listResponse: SearchList = response?.body() as SearchList
                    if (listResponse.status == "1") {
                        // toInt throws NumberFormatException for non-numeric text, which the catch
                        // below handles. For example, "12" opens the list and "0" shows a toast.
                        if (!listResponse.recordCount.isNullOrEmpty() && listResponse.recordCount.toInt() > 0) {
                            current_open = -1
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

                // The full search reply: a positive record count sets current_open to 1, so the
                // form is rebuilt from memory on return. It then opens a list screen with the
                // request fields, the total and, when present, the first page of results.
                5 -> {
                    val listResponse: SearchList = response?.body() as SearchList
                    if (listResponse.status == "1") {
                        if (!listResponse.recordCount.isNullOrEmpty() && listResponse.recordCount.toInt() > 0) {
                            current_open = 1
                            val bundle = Bundle()
                            bundle.putSerializable("Params", searchParams)
                            bundle.putString("TotalRecords", listResponse.recordCount)
                            // An empty result list is left out of the bundle, so the receiving
                            // screen finds no SearchResult entry.
                            if (listResponse.data.isNotEmpty()) {
                                bundle.putSerializable("SearchResult", listResponse.data as Serializable)
                            }
                            // MainActivity.CURRENT_OPEN decides whether PAIR_LIST or LIST gets the
                            // bundle.
                            if (MainActivity.CURRENT_OPEN == MainActivity.PAIR) {
                                (activity as MainActivity).getFragment(MainActivity.PAIR_LIST, bundle)
                            } else {
                                (activity as MainActivity).getFragment(MainActivity.LIST, bundle)
                            }
                        } else {
                            mActivity.showToast(listResponse.msg)
                        }
                    } else {
                        mActivity.showDialog(listResponse.msg, true)
                    }
                }

                // The count reply. For example, "37" shows 37 in the label and applies the stored
                // enable value, and "0" shows 0 and dims the button. An empty, negative or failed
                // reply drops the count from the label and dims the button.
                20 -> {
                    val listResponse: SearchList = response?.body() as SearchList
                    if (listResponse.status == "1") {
                        if (!listResponse.recordCount.isNullOrEmpty() && listResponse.recordCount.toInt() >= 0) {
                            changeButtonText(listResponse.recordCount.toInt())
                            if (listResponse.recordCount.toInt() == 0) {
                                changeSearchButtonStatus(false)
                            } else {
                                changeSearchButtonStatus(enable)
                            }
                        } else {
                            changeButtonText(-1)
                            changeSearchButtonStatus(false)
                        }
                    } else {
                        changeButtonText(-1)
                        changeSearchButtonStatus(false)
                    }
                }

                // The cart count reply. data!! throws when the status is "1" but data is null; the
                // catch below handles it and the badge is not updated.
                21 -> {
                    val item= response?.body() as BaseResponse
                    if (item.status == "1") {
                        DataHolder.instance.cartCount=item.data!!.count
                    } else {
                        DataHolder.instance.cartCount="0"
                    }
                    mActivity.setupBadge()
                }

                // The filter reply replaces the shared filter; only status "1" goes on to build
                // the form.
                4 -> {
                    searchFilter = response?.body() as SearchFilter

                    if (searchFilter.status != "1") return  // handel failure cases

                    // requireView throws once the view is gone, and the catch below ends the
                    // handling.
                    if (requireView().findViewById<LinearLayout>(R.id.btnLt) != null) {
                        val ll: LinearLayout = requireView().findViewById<LinearLayout>(R.id.btnLt)
                        ll.visibility = View.VISIBLE
                    }

                    // The clone is taken before the views are built from searchFilter and is kept
                    // in resetObject, and in Room for the next screens (checkDataOnLocal).
                    resetObject = searchFilter.clone()
                    // data!! throws when a successful reply carries no data. The stored copy is
                    // what checkDataOnLocal reads on later visits.
                    insertSearchData(resetObject.data!!)

                    flShimmer.stopShimmer()
                    flShimmer.visibility = View.GONE

                    setDataAndPager()
                    // The cart count (request 21) is requested only after the form is built.
                    DataHolder.instance.cartCount(21, this)

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills basicViewList with one entry per basic section present in the filter, keyed by a fixed
     * type from 0 to 11. Sections that share a slot are merged into one entry: shape filter with
     * shapes, heart arrow with luster, and the two origin lists.
     */
    private fun getBasicViews(searchFilter: SearchFilter) {
        // The type != -1 checks below rely on a new BasicViews keeping type -1 until a section
        // sets it.
        val advBasicData: BasicViews = BasicViews()
        if (searchFilter.data?.basic?.shapeFilter != null) {
            advBasicData.shapeFilter = searchFilter.data!!.basic!!.shapeFilter
            advBasicData.type = 0
        }
        // Shapes and the shape filter both write slot 0 of the same entry, so that entry is stored
        // when either exists.
        if (searchFilter.data?.basic?.shape != null) {
            advBasicData.shape = searchFilter.data!!.basic!!.shape
            advBasicData.type = 0
            // Set only when a shape list exists; otherwise Constants.SHAPE_SIZE keeps its previous
            // value.
            Constants.SHAPE_SIZE = Constants.SHAPE_LENGTH
        }
        if (advBasicData.type != -1)
            basicViewList[0] = advBasicData

        if (searchFilter.data?.basic?.carat != null) {
            val advBasicData = BasicViews()
            advBasicData.carat = searchFilter.data!!.basic!!.carat
            advBasicData.type = 1
            basicViewList[1] = advBasicData
        }
        if (searchFilter.data?.basic?.color != null) {
            // The color slot needs a fancy or a white list; a color section holding neither leaves
            // key 2 absent.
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
            advBasicData.finishing = searchFilter.data!!.basic!!.finishing
            advBasicData.type = 4
            basicViewList[4] = advBasicData
        }

        // Heart arrow and luster share one entry of type 5, which is stored when either list
        // exists.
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
            // The type here can only be 5, since no other value passes the -1 check.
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

        // Certified origin and lab origin share one entry of type 10, which is stored when either
        // exists.
        val advBasicOriginData = BasicViews()
        if (searchFilter.data?.basic?.originCertified != null) {
            advBasicOriginData.origin.originCertified =
                searchFilter.data!!.basic!!.originCertified
            advBasicOriginData.type = 10
        }
        if (searchFilter.data?.basic?.labattrOriginId != null) {
            advBasicOriginData.origin.labattrOriginId =
                searchFilter.data!!.basic!!.labattrOriginId
            advBasicOriginData.type = 10
        }
        if (advBasicOriginData.type != -1)
            basicViewList[advBasicOriginData.type] = advBasicOriginData

        if (searchFilter.data?.basic?.price != null) {
            val advBasicData = BasicViews()
            advBasicData.price = searchFilter.data!!.basic!!.price
            advBasicData.type = 11
            basicViewList[11] = advBasicData
        }
    }

    /**
     * Fills advanceViewList with key 1 for shades and key 2 for extra facets; no key 0 is ever
     * written.
     */
    private fun getAdvanceViews(searchFilter: SearchFilter){
        if(searchFilter?.data?.advanced?.shades!=null){
            var shades = AdvanceViews()
            shades.shades = searchFilter.data!!.advanced!!.shades
            shades.type=1
            advanceViewList[1] = shades
        }

        if(searchFilter?.data?.advanced?.extraFacet != null){
            var extraFacet = AdvanceViews()
            extraFacet.extraFacet = searchFilter.data!!.advanced!!.extraFacet
            extraFacet.type = 2
            advanceViewList[2] = extraFacet
        }

    }

    /**
     * Fills measureViewList with keys 0 to 10, one per measurement present in the filter. The
     * filter's pavillion field goes into the entry's pavilion field.
     */
    private fun getMeasurementViews(searchFilter: SearchFilter){

        var lengthViews = MeasurementViews()
        if(searchFilter?.data?.measurements?.length!=null){
            lengthViews.length = searchFilter.data!!.measurements!!.length
            lengthViews.type = 0
            measureViewList[0] = lengthViews
        }

        if(searchFilter?.data?.measurements?.width!=null){
            var widthViews = MeasurementViews()
            widthViews.width = searchFilter.data!!.measurements!!.width
            widthViews.type = 1
            measureViewList[1] = widthViews
        }

        if(searchFilter?.data?.measurements?.depthInMm!=null){
            var depthViews = MeasurementViews()
            depthViews.depthInMm = searchFilter.data!!.measurements!!.depthInMm
            depthViews.type = 2
            measureViewList[2] = depthViews
        }

        if(searchFilter?.data?.measurements?.depthInPercentage!=null){
            var depthViews = MeasurementViews()
            depthViews.depthInPercentage = searchFilter.data!!.measurements!!.depthInPercentage
            depthViews.type = 3
            measureViewList[3] = depthViews
        }

        if(searchFilter?.data?.measurements?.table!=null){
            var tableViews = MeasurementViews()
            tableViews.table = searchFilter.data!!.measurements!!.table
            tableViews.type = 4
            measureViewList[4] = tableViews
        }

        if(searchFilter?.data?.measurements?.ratio!=null){
            var ratioViews = MeasurementViews()
            ratioViews.ratio = searchFilter.data!!.measurements!!.ratio
            ratioViews.type = 5
            measureViewList[5] = ratioViews
        }

        if(searchFilter?.data?.measurements?.pavillion!=null){
            var pavillion = MeasurementViews()
            pavillion.pavilion = searchFilter.data!!.measurements!!.pavillion
            pavillion.type = 6
            measureViewList[6] = pavillion
        }

        if(searchFilter?.data?.measurements?.crown!=null){
            var crown = MeasurementViews()
            crown.crown = searchFilter.data!!.measurements!!.crown
            crown.type = 7
            measureViewList[7] = crown
        }

        if(searchFilter?.data?.measurements?.girdle!=null){
            var girdle = MeasurementViews()
            girdle.girdle = searchFilter.data!!.measurements!!.girdle
            girdle.type = 8
            measureViewList[8] = girdle
        }

        if(searchFilter?.data?.measurements?.culetSize!=null){
            var culetSize = MeasurementViews()
            culetSize.culetSize = searchFilter.data!!.measurements!!.culetSize
            culetSize.type = 9
            measureViewList[9] = culetSize
        }

        if(searchFilter?.data?.measurements?.culetCondition!=null){
            var culetCondition = MeasurementViews()
            culetCondition.culetCondition = searchFilter.data!!.measurements!!.culetCondition
            culetCondition.type = 10
            measureViewList[10] = culetCondition
        }
    }

    /**
     * Fills inclusionViewList with keys 0 to 3 for table, side, eye clean and open inclusions,
     * each only when that section is present.
     */
    private fun getInclusionViews(searchFilter: SearchFilter){
        var tableView = InclusionViews()
        if(searchFilter.data?.inclusions?.table!=null){
            tableView.table = searchFilter.data!!.inclusions!!.table
            tableView.type = 0
            inclusionViewList[0] = tableView
        }

        if(searchFilter.data?.inclusions?.side!=null){
            var sideView = InclusionViews()
            sideView.side = searchFilter.data!!.inclusions!!.side
            sideView.type = 1
            inclusionViewList[1] = sideView
        }

        if(searchFilter.data?.inclusions?.inclusionEyeClean!=null){
            var eyeCleanView = InclusionViews()
            eyeCleanView.inclusionEyeClean = searchFilter.data!!.inclusions!!.inclusionEyeClean
            eyeCleanView.type = 2
            inclusionViewList[2] = eyeCleanView
        }

        if(searchFilter.data?.inclusions?.openInclusion!=null){
            var openInclusion = InclusionViews()
            openInclusion.openInclusion = searchFilter.data!!.inclusions!!.openInclusion
            openInclusion.type = 3
            inclusionViewList[3] = openInclusion
        }
    }

    /**
     * Shows the same dialog for a failure of any request, including the count and the cart count.
     * isAdded is checked first because getString needs an attached fragment.
     */
    override fun onFailure(t: ResponseBody?) {
        try {
            if (!isAdded) return
            mActivity.hideProgress()
            mActivity.showDialog(getString(R.string.error_something_wrong), true)
            // The shimmer is still visible only when the filter load itself failed.
            if (flShimmer.visibility == View.VISIBLE) {
                flShimmer.stopShimmer()
                flShimmer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // Each call builds a fresh adapter on the child fragment manager that replaces the old
        // one, so a reset or a revisit rebuilds every tab.
        vpAdapter =
            ViewPagerAdapter(childFragmentManager)

        // Tabs are added in the order basic, inclusion, measurement, advanced, and only for
        // sections that exist, so positions shift. For example, with no inclusions, measurement
        // becomes tab 1. tabSelection, setTabSelection and notifyAdapter all use these positions.
        if(searchFilter?.data?.basic!=null){
            vpAdapter.addFragment(
                BasicFragment(),
                getString(R.string.basic)
            )
        }

        if(searchFilter?.data?.inclusions!=null){
            vpAdapter.addFragment(
                InclusionFragment(this),
                getString(R.string.inclusion)
            )
        }

        if(searchFilter?.data?.measurements!=null){
            vpAdapter.addFragment(
                MeasureFragment(this),
                getString(R.string.measurement)
            )
        }

        if(searchFilter?.data?.advanced!=null){
            vpAdapter.addFragment(
                AdvanceFragment(this),
                getString(R.string.advanced)
            )
        }
        viewPager.adapter = vpAdapter
        tabLt!!.setupWithViewPager(viewPager)
        // Keeps up to four pages alive on each side of the shown page, which covers every tab this
        // adapter can hold.
        viewPager.offscreenPageLimit = 4
    }

    /**
     * Besides the lifecycle call, the reset tap calls this directly to empty the four static maps
     * before they are refilled.
     */
    override fun onDetach() {
        super.onDetach()
        basicViewList.clear()
        advanceViewList.clear()
        measureViewList.clear()
        inclusionViewList.clear()
    }

    /**
     * Builds the request parameters of the basic search from the checked items
     * and ranges of the current search filter.
     */
    private fun setBasicSearchFilters(): HashMap<String, Any?> {
        // Each list adds its checked keys under indexed names that count only checked items, so
        // the indices have no gaps. For example, shapes [unchecked, checked "A", checked "B"]
        // produce shape[0]="A" and shape[1]="B". isChecked!! and key!! throw NullPointerException
        // on an item missing either value, and the exception reaches the caller.
        var count: Int
        val basicFilter = HashMap<String, Any?>()
        val shapes = searchFilter.data?.basic?.shape
        // Cleared first so that a previous run cannot leave it at 1 when no shape is checked now.
        checkForShape = 0
        if (shapes != null) {
            count = 0
            var i = 0
            while (i < shapes.size) {
                if (shapes[i].isChecked!!) {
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
            // Item 0 is read as the "all" entry, so an empty range list would throw
            // IndexOutOfBoundsException here. Items keyed "-1" never go into carat_range.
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
            // Pair tolerance is sent only when the range list exists, CURRENT_OPEN is PAIR and the
            // toggle is "1".
            if (MainActivity.CURRENT_OPEN == MainActivity.PAIR) {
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
        // Here count only marks that carat_from was written. A manual range sets checkForCarat
        // only when both checkMinVal and checkMaxVal have text. For example, min text "0.5" with
        // empty max text sends carat_from alone and leaves the flag at 0. The !! calls throw when
        // a value exists but its text is null.
        if (caratAdvanced != null) {
            if (caratAdvanced.minval != null) {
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
        // Combines both carat sources: a checked range item or a complete manual range gives 1.
        if (checkForCarat != 1 && checkForCaratInner != 1) {
            checkForCarat = 0
        } else {
            checkForCarat = 1
        }
        val colorWhite = searchFilter.data?.basic?.color?.colorWhite
        if (colorWhite != null) {
            // The white list is used only while colorRadioCheck is false. Item 0 is the "all"
            // entry, and items keyed "-1" are left out of color_white.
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
            // color_tabs "2" follows the radio, but checked fancy colors, intensities and
            // overtones are sent whatever the radio is set to.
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
            // Follows the same "all" rule as carat and white color: item 0 sets all_clarity, and
            // items keyed "-1" are skipped.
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

        if (searchFilter.data?.basic?.certificate?.certNumber != null) {
            basicFilter["certification_number"] =
                searchFilter.data?.basic?.certificate?.certNumber
        }

        val price = searchFilter.data?.basic?.price
        // price_tabs is sent whenever a tab is set, and the ranges follow the tab: 1 is carat
        // price, 2 is total price and 3 is rap percentage.
        if (price?.priceTab != null) {
            val priceTab = price.priceTab!!
            basicFilter["price_tabs"] = priceTab
            // Price ranges are only sent when they differ from the full range
            when (priceTab) {
                1 -> {
                    val caratPrice = price.minMaxCaratPrice
                    if (caratPrice != null) {
                        // Defaults are formatted with two decimals after thousands commas are
                        // removed from the maximum. For example, min "100" and max "1,250" give
                        // "100.00" and "1250.00": applied "100.00" and "1250.00" send nothing,
                        // while an applied min of "150.00" sends both ends. String.format uses the
                        // default locale, and a null value formats as "null".
                        val defaultMin = "%.2f".format(caratPrice.minValue?.toFloat())
                        val defaultMax = "%.2f".format(caratPrice.maxValue?.replace(",", "")?.toFloat())

                        if (caratPrice.appliedMinValue != defaultMin || caratPrice.appliedMaxValue != defaultMax) {
                            basicFilter["carat_price_from"] = caratPrice.appliedMinValue
                            basicFilter["carat_price_to"] = caratPrice.appliedMaxValue
                        }
                    }
                }
                2 -> {
                    val totalPrice = price.minMaxTotalPrice
                    if (totalPrice != null) {
                        val defaultMin = "%.2f".format(totalPrice.minValue?.toFloat())
                        val defaultMax = "%.2f".format(totalPrice.maxValue?.replace(",", "")?.toFloat())
                        if (totalPrice.appliedMinValue != defaultMin || totalPrice.appliedMaxValue != defaultMax) {
                            basicFilter["total_price_from"] = totalPrice.appliedMinValue
                            basicFilter["total_price_to"] = totalPrice.appliedMaxValue
                        }
                    }
                }
                // Rap percentage compares each end on its own, so only a changed end is sent. Tabs
                // 1 and 2 instead send both ends when either differs.
                3 -> {
                    val rapPrice = price.minMaxRapnetPercentage
                    if (rapPrice != null) {
                        val defaultMin = "%.2f".format(rapPrice.minValue?.toFloat())
                        if (rapPrice.appliedMinValue != defaultMin) {
                            basicFilter["rap_price_from"] = rapPrice.appliedMinValue
                        }
                        val defaultMax = "%.2f".format(rapPrice.maxValue?.replace(",", "")?.toFloat())
                        if (rapPrice.appliedMaxValue != defaultMax) {
                            basicFilter["rap_price_to"] = rapPrice.appliedMaxValue
                        }
                    }
                }
            }
        }

        // Only the first checked heart-arrow key is sent, as a single heart_arrow field with no
        // index.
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

        // Both finishing values are sent whenever they are present.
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
        val labattrOriginIds = searchFilter.data?.basic?.labattrOriginId
        if (labattrOriginIds != null) {
            for (i in labattrOriginIds.indices) {
                if (labattrOriginIds[i].isChecked!!) {
                    basicFilter["labattr_origin_id[$count]"] = labattrOriginIds[i].key!!
                    count++
                }
            }
        }

        count = 0
        val regionIds = searchFilter.data?.basic?.regionId
        if (regionIds != null) {
            // Follows the same gap-free indexing as the shape loop at the top.
            var i = 0
            while (i < regionIds.size) {
                if (regionIds[i].isChecked!!) {
                    basicFilter["region_id[$count]"] = regionIds[i].key!!
                    count++
                }
                i++
            }
        }
        return basicFilter
    }

    // Builds the map of checked advanced search options from the current search filter.
    private fun setAdvanceSearchFilters(): HashMap<String, Any> {
        // Each list is numbered from 0 through colorPos, whose postfix ++ uses the current value
        // before adding one. For example, checked shades at positions 1 and 4 become shades[0] and
        // shades[1]. An item whose isChecked or key is null throws NullPointerException.
        val argument = HashMap<String, Any>()
        var colorPos = 0
        if (searchFilter.data?.advanced?.shades != null) {
            for (colorItem in 0 until searchFilter.data?.advanced?.shades?.size!!) {
                if (searchFilter.data?.advanced?.shades?.get(colorItem)?.isChecked!!) {
                    argument["shades[" + colorPos++ + "]"] = searchFilter.data?.advanced?.shades?.get(colorItem)?.key!!
                }
            }
        }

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
            for (extraFacetCrownItem in 0 until searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.size!!) {
                if (searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.get(extraFacetCrownItem)?.isChecked!!) {
                    argument["extra_facet_crown[" + colorPos++ + "]"] = searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.get(extraFacetCrownItem)?.key!!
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
        return argument
    }

    /* Measurement Filter Setting */
    private fun setMeasurementSearchFilter(): HashMap<String, Any?> {
        // Unlike price, every present range is sent as applied, even when unchanged; values may be
        // null, hence Any?. Crown and pavillion each send one of two range pairs, chosen by their
        // tab.
        val filterMap = HashMap<String, Any?>()

        //depth%
        if (searchFilter.data?.measurements?.depthInPercentage != null) {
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

        // Inside apply, this and this@apply name the same filterMap.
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
            if (crownTabs != null)
                // When crownTabs is null, the check above falls to the angle branch and no
                // crown_tabs field is sent. For example, crownTabs 2 sends crown_angle_from,
                // crown_angle_to and crown_tabs 2.
                this["crown_tabs"] =
                    crownTabs

            //pavillion: tab 1 filters by depth percentage, otherwise by angle
            val pavilionTabs = searchFilter.data?.measurements?.pavillion?.pavillionTabs
            if (pavilionTabs != null) this["pavillion_tabs"] = pavilionTabs
            // Follows the same rule as crown: tab 1 sends the pavillion_depth fields, and any
            // other value or null sends the pavillion_angle fields.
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
            // The culet lists use the same gap-free indexing as the basic lists, and the condition
            // list restarts from 0.
            if (searchFilter.data?.measurements?.culetSize != null) {
                for (i in 0 until searchFilter.data?.measurements?.culetSize!!.size) {
                    if (searchFilter.data?.measurements?.culetSize!![i].isChecked!!) {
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

    /**
     * Collects the keys of the checked inclusion items of [searchFilter] into a map of
     * indexed request fields, such as "inclusion_table_black[0]".
     */
    private fun setInclusionSearchFilters(): Map<String, Any> {
        // Each of the eight lists is numbered from its own count of 0, so inclusion_table_black[0]
        // and inclusion_side_white[0] can both appear.
        val m = HashMap<String, Any>()
        if (searchFilter.data?.inclusions?.table?.inclusionTableBlack != null) {
            var count = 0
            for (i in 0 until searchFilter.data!!.inclusions!!.table?.inclusionTableBlack!!.size) {
                if (searchFilter.data!!.inclusions!!.table?.inclusionTableBlack!![i].isChecked!!) {
                    m["inclusion_table_black[$count]"] =
                        searchFilter.data!!.inclusions!!.table?.inclusionTableBlack!![i].key!!
                    count++
                }
            }
        }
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

    /**
     * Casts tab 0 to BasicFragment, which holds only when the filter has a basic section;
     * otherwise the cast throws ClassCastException. Before setupViewPager runs, vpAdapter is
     * unassigned and throws.
     */
    fun notifyAdapter(){
        (vpAdapter.getItem(0) as BasicFragment).notifyBasicAdapter()
    }

    /**   ******************** Change Search Button Status Accordingly ******************** */
    private fun changeSearchButtonStatus(enable: Boolean) {
        // Alpha doubles as the stored enabled state, since onClick tests for exactly 1f; 0.5 shows
        // the dimmed button.
        try {
            searchLtM?.let {
                if (enable) {
                    it.alpha = 1f
                } else {
                    it.alpha = 0.5f
                }
            }
        } catch (exp: Exception) {
        }
    }

    private fun changeButtonText(count: Int) {
        try {
            // The label string must contain "@" for the count and a "(" that opens the bracketed
            // part. A count of 0 or more replaces "@", so 37 puts "37" in its place.
            var text = mActivity.getString(R.string.get_stone)
            btnSearch?.let {
                if(count>0)
                    it.text = text.replace("@", "$count")
                else if(count == 0)
                    it.text = text.replace("@", "0")
                else{
                    // Negative count: drop the bracketed count part of the label
                    var ind = text.indexOf("(")
                    // Without a "(", indexOf gives -1 and substring throws; the catch prints the
                    // error and the old label stays.
                    it.text = text.substring(0,ind)
                }

            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    // Initialize Data
    fun setDataAndPager(){
        // isAdded is needed because setupViewPager calls getString. The four maps are filled
        // before the adapter is built.
        try {
            if(searchFilter.getData()!=null && isAdded){
                // Left from an earlier form until the builders run again (a count restores them)
                checkForShape = 0
                checkForCarat = 0
                getBasicViews(searchFilter)
                getAdvanceViews(searchFilter)
                getMeasurementViews(searchFilter)
                getInclusionViews(searchFilter)
                setupViewPager(vpFilters)
            }
        }catch (e: java.lang.Exception){

            e.printStackTrace()
        }
    }

    /**
     * Positions follow the tab order built in setupViewPager; an index with no tab selects
     * nothing.
     */
    fun setTabSelection(selection: Int){
        if(tabLt!=null){
            tabLt?.getTabAt(selection)?.select()
        }
    }

    override fun onVisibilityChanged(isShown: Boolean) {
        // When the keyboard hides and mActivity.expanded is false, the count is refreshed with
        // enable false. The button then lights only if shape and carat are both chosen.
        if (!isShown && !mActivity.expanded) {
            // closed
            getSearchCount(false)
        }
        // A hidden keyboard also collapses an expanded search action view.
        if (!isShown && mActivity.mSearchItem != null && mActivity.mSearchItem!!.isActionViewExpanded) {
            mActivity.mSearchItem?.collapseActionView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions here are swallowed, including an unassigned searchFilter or a null result
        // from clear().
        try {
            if (searchFilter.getData() != null)
                // Since searchFilter is static, whatever clear() returns is what a later instance
                // rebuilds from when current_open is not -1.
                searchFilter = searchFilter.clear()!!
        }catch (e: Exception){

        }
    }

    open fun insertSearchData(data: SearchData){
        // Room rejects database access on the main thread by default, so the insert runs on
        // AsyncTask's executor. The row holds the data as Gson JSON, with tsCatId set to "1".
        AsyncTask.execute {
            val gson = Gson()
            val searchEntity = SearchEntity()
            searchEntity.setTsCatId("1")
            searchEntity.setContent(gson.toJson(data))
            appDatabase?.getSearchDao()?.insertFilters(
                searchEntity
            )
        }
    }

    open fun checkDataOnLocal(){
        // The observer runs again on each emission while this view is active, not just once.
        appDatabase?.getSearchDao()?.getSearchData()?.observe(viewLifecycleOwner, Observer {
            // Only the first row is read, and Gson decodes its content back into SearchData.
            var gson = Gson()
            if(it.isNotEmpty()){
                if(requireView().findViewById<LinearLayout>(R.id.btnLt) !=null){
                    requireView().findViewById<LinearLayout>(R.id.btnLt).visibility = View.VISIBLE
                }
                searchLocalData = gson.fromJson(it[0].getContent(), SearchData::class.java)
                // On first load, the cached data becomes a new filter together with its reset
                // copy. Otherwise, the in-memory filter is kept and only a count is requested.
                if(current_open==-1){
                     searchFilter = SearchFilter()
                    searchFilter.setData(searchLocalData)
                    resetObject = searchFilter.clone()
                }else{
                   getSearchCount(false)
                }
                flShimmer.stopShimmer()
                flShimmer?.visibility = View.GONE
                setDataAndPager()
                // The cart count is requested after every build from a cached row.
                DataHolder.getInstance().cartCount(21, this)
                Log.e("data "," from db")
            }else{
                // An empty cache on first load falls back to the network (request 4). Reply 4 then
                // stores the data through insertSearchData; if that changes the observed table,
                // the observer runs again with a row and rebuilds the form from it.
                if(current_open==-1){
                    Log.e("data "," from Filter")
                    getFilters()
                }else{
                    setDataAndPager()
                    requireView().findViewById<LinearLayout>(R.id.btnLt).visibility = View.VISIBLE
                    flShimmer.stopShimmer()
                    flShimmer?.visibility = View.GONE
                    getSearchCount(true)
                    Log.e("data "," from state")
                }
            }
        })
    }
}
