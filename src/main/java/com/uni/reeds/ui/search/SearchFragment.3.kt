package com.uni.reeds.ui.search

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.uni.reeds.R
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.data.network.model.search.advance.AdvanceViews
import com.uni.reeds.data.network.model.search.basic.BasicViews
import com.uni.reeds.data.network.model.search.inclusion.InclusionViews
import com.uni.reeds.data.network.model.search.measurement.MeasurementViews
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.utils.OnKeyboardVisibilityListener
import com.uni.reeds.utils.ViewPagerAdapter
import java.util.HashMap
import okhttp3.ResponseBody

class SearchFragment : BaseFragment(),ResponseHandler,View.OnClickListener, OnKeyboardVisibilityListener {
    /**
     * These maps live in the companion, so every instance and the tab fragments share one copy;
     * they outlive the view and are emptied only in onDetach.
     */
    companion object {
        lateinit var searchFilter : SearchFilter
        val basicViewList = HashMap<Int,BasicViews>()
        val advanceViewList = HashMap<Int,AdvanceViews>()
        val measureViewList = HashMap<Int,MeasurementViews>()
        val inclusionViewList = HashMap<Int,InclusionViews>()
    }

    private lateinit var flShimmer:ShimmerFrameLayout
    private var tabLt:TabLayout? = null
    private lateinit var vpAdapter:ViewPagerAdapter

    /**
     * Keys match the type field (1 shades, 2 extraFacet), so calling this again replaces entries
     * rather than adding to them.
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
     * Each present measurement goes into its own slot, keyed by its type from 0 (length) to 10
     * (culetCondition). A null field leaves its slot empty, so keys can have gaps, for example 0,
     * 2, 3.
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
     * Inclusion slots run from 0 (table) to 3 (openInclusion), keyed by type. An absent field
     * leaves its key unset.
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

    override fun onFailure(t: ResponseBody) {
        // Any exception here, including reading flShimmer before it is assigned, is printed and
        // not rethrown.
        try {
            // The response can arrive after the fragment has left its activity, when getString and
            // mActivity are no longer usable.
            if (!isAdded) return
            mActivity.hideProgress()
            mActivity.showDialog(getString(R.string.error_something_wrong), true)
            if (flShimmer.visibility == View.VISIBLE) {
                flShimmer.stopShimmer()
                flShimmer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * searchFilter is lateinit and must be set before this runs, or reading it throws.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        vpAdapter =
            ViewPagerAdapter(childFragmentManager)

        // A tab is added only when its section is present, so tab positions shift when a section
        // is missing; for example, with no basic section, inclusions sits at index 0.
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
        // tabLt must be assigned before this runs, or the !! throws.
        tabLt!!.setupWithViewPager(viewPager)
        // Four is the most tabs setupViewPager can add, so every page stays alive while swiping
        // and keeps its state.
        viewPager.offscreenPageLimit = 4
    }

    override fun onDetach() {
        super.onDetach()
        // Emptied here so a later instance does not show entries left over from an earlier filter
        // response.
        basicViewList.clear()
        advanceViewList.clear()
        measureViewList.clear()
        inclusionViewList.clear()
    }
}
