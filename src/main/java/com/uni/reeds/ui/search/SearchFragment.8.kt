package com.uni.reeds.ui.search

import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.db.AppDatabase
import com.uni.reeds.data.db.SearchEntity
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.search.SearchData
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.data.network.model.search.advance.AdvanceViews
import com.uni.reeds.data.network.model.search.basic.BasicViews
import com.uni.reeds.data.network.model.search.inclusion.InclusionViews
import com.uni.reeds.data.network.model.search.measurement.MeasurementViews
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.utils.OnKeyboardVisibilityListener
import com.uni.reeds.utils.ViewPagerAdapter

open class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener , OnKeyboardVisibilityListener {

    private var tabLt: TabLayout? = null
    private lateinit var vpFilters: ViewPager

    private var appDatabase: AppDatabase? = null

    private lateinit var vpAdapter: ViewPagerAdapter


    private var searchLocalData: SearchData? = null

    fun notifyAdapter(){
        (vpAdapter.getItem(0) as BasicFragment).notifyBasicAdapter()
    }

    /**   ******************** Change Search Button Status Accordingly ******************** */
    private fun changeSearchButtonStatus(enable: Boolean) {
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
            var text = mActivity.getString(R.string.get_stone)
            btnSearch?.let {
                if(count>0)
                    // The label template holds an "@" placeholder, so a count of 12 puts "12"
                    // where "@" was.
                    it.text = text.replace("@", "$count")
                else if(count == 0)
                    it.text = text.replace("@", "0")
                else{
                    // Negative count: drop the bracketed count part of the label
                    var ind = text.indexOf("(")
                    // If the label has no "(", indexOf gives -1 and substring throws; the catch
                    // below leaves the label unchanged.
                    var text2 = text.substring(0,ind)
                    it.text = text2
                }

            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    // Initialize Data
    fun setDataAndPager(){
        try {
            // searchFilter is lateinit, so reading it before assignment throws and is caught
            // below. isAdded stops views being built while the fragment is detached.
            if(searchFilter.getData()!=null && isAdded){
                getBasicViews(searchFilter)
                getAdvanceViews(searchFilter)
                getMeasurementViews(searchFilter)
                getInclusionViews(searchFilter)
                // The pager is set up only after all four view groups are filled, so its pages
                // read populated lists.
                setupViewPager(vpFilters)
            }
        }catch (e: java.lang.Exception){

            e.printStackTrace()
        }
    }

    fun setTabSelection(selection: Int){
        if(tabLt!=null){
            tabLt?.getTabAt(selection)?.select()
        }
    }

    override fun onVisibilityChanged(isShown: Boolean) {
        // A count is requested only when the keyboard hides and the activity is not expanded.
        if (!isShown && !mActivity.expanded) {
            // closed
            getSearchCount(false)
        }
        if (!isShown && mActivity.mSearchItem != null && mActivity.mSearchItem!!.isActionViewExpanded) {
            mActivity.mSearchItem?.collapseActionView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (searchFilter.getData() != null)
                // The filter lives in the companion and outlives this fragment, so it is cleared
                // here. A null from clear() throws, is swallowed, and keeps the old filter.
                searchFilter = searchFilter.clear()!!
        }catch (e: Exception){

        }
    }

    /**
     * This state is held at class level and persists across fragment instances. current_open of -1
     * means no earlier search state exists.
     */
    companion object {
        var tabSelection = 0
        var current_open = -1

        lateinit var searchFilter : SearchFilter
        lateinit var resetObject : SearchFilter

        val basicViewList = hashMapOf<Int,  BasicViews>()
        val advanceViewList = hashMapOf<Int,  AdvanceViews>()
        val measureViewList = hashMapOf<Int,  MeasurementViews>()
        val inclusionViewList = hashMapOf<Int,  InclusionViews>()

        var checkForShape = 0
        var checkForCarat = 0
        var colorRadioCheck = false
        var caratRadioCheck = false
        var btnSearch : TextView ? = null
        var searchLtM : LinearLayout ?= null
        var resetLtM : LinearLayout ?= null
        fun getSearch() : SearchFilter {
            return searchFilter
        }
    }

    open fun insertSearchData(data: SearchData){
        // Runs the insert on AsyncTask's background executor, off the main thread.
        AsyncTask.execute {
            val gson = Gson()
            val rProfileEntity = SearchEntity()
            rProfileEntity.setTsCatId("1")
            rProfileEntity.setContent(gson.toJson(data))
            appDatabase?.getSearchDao()?.insertFilters(
                rProfileEntity
            )
        }
    }

    open fun checkDataOnLocal(){
        // The observer runs again on each emission while the activity is active, not just once.
        appDatabase?.getSearchDao()?.getSearchData()?.observe(mActivity as LifecycleOwner, Observer {
            var gson = Gson()
            if(it.isNotEmpty()){
                if(requireView().findViewById<LinearLayout>(R.id.btnLt) !=null){
                    requireView().findViewById<LinearLayout>(R.id.btnLt).visibility = View.VISIBLE
                }
                // Only the first stored row is read.
                searchLocalData = gson.fromJson(it[0].getContent(), SearchData::class.java)
                // With no earlier state, a new filter is built from the cached data, and a clone
                // is kept as the reset snapshot.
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
                DataHolder.getInstance().cartCount(21, this)
                Log.e("data "," from db")
            }else{
                if(current_open==-1){
                    Log.e("data "," from Filter")
                    // Nothing is cached and there is no earlier state, so the filters are fetched
                    // instead.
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
