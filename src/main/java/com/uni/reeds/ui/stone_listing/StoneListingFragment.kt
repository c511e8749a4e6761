/*
 * Shows search results in a grid and loads further pages while scrolling. The rows list is shared
 * with StoneListAdapter, so onSuccess fills it in place and notifies the adapter. A page 1 reply,
 * as after a sort, clears the list first. params carries the request between calls: its "page" is
 * what getStones last asked for and what the scroll listener counts from, and sortBy is added when
 * a sort is picked. Requests use tag 5 for stones and tag 24 for sort orders, and onSuccess routes
 * by tag.
 */
package com.uni.reeds.ui.stone_listing

import android.app.AlertDialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.stone_listing.SearchList
import com.uni.reeds.data.network.model.stone_listing.SearchListItem
import com.uni.reeds.data.network.model.stone_listing.Sorting
import com.uni.reeds.data.network.model.stone_listing.SortingOptions
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.ui.sort_by.SortingAdapter
import com.uni.reeds.utils.EndlessRecyclerOnScrollListener
import com.uni.reeds.utils.GenericAdapterCallback
import com.uni.reeds.utils.SpacesItemDecoration
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The stones a search found ("SearchResult", "TotalRecords"), in a grid of span columns. Further
 * pages are asked with the search's "Params" while scrolling; Sort asks the sort orders (tag 24)
 * and reloads page 1 in the chosen one. A pair search (stone_search_type 2) lists pairs.
 * Without "Params" (quick search) the list is shown as it is.
 */
open class StoneListingFragment : BaseFragment(), ResponseHandler,
    GenericAdapterCallback<SortingOptions> {

    private lateinit var rvStones: RecyclerView
    private lateinit var llCounter: RelativeLayout
    /**
     * Null for a quick search, in which case getStones returns at once.
     */
    private var params: HashMap<String, Any>? = null
    /**
     * Replaced by each reply's recordCount. Paging stops once rows.size reaches it.
     */
    private var totalRecords = 0
    private var span = 1
    /**
     * Shared by reference with StoneListAdapter and only changed in place, so the adapter always
     * sees the current rows.
     */
    private val rows = ArrayList<ArrayList<SearchListItem>>()
    private var sortDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_stone_listing, container, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvStones = view.findViewById(R.id.rvStones)
        llCounter = view.findViewById(R.id.llCounter)
        // A copy: the bundle is kept to restore this listing from its first page
        params = (arguments?.getSerializable("Params") as HashMap<String, Any>?)?.let { HashMap(it) }
        // A missing or non-numeric count gives 0, so no page is asked for until a reply sets the
        // total.
        totalRecords = arguments?.getString("TotalRecords")?.toIntOrNull() ?: 0
        // Cleared because the field outlives the view, so a recreated view would otherwise add the
        // bundle's rows twice.
        rows.clear()
        addRows(arguments?.getSerializable("SearchResult") as ArrayList<SearchListItem>? ?: ArrayList())

        val txtSort = view.findViewById<TextView>(R.id.txtSort)
        // Hidden without params, because a sort reloads through getStones, which needs them.
        txtSort.visibility = if (params == null) View.GONE else View.VISIBLE
        txtSort.setOnClickListener { getSortingOptions() }

        rvStones.adapter = StoneListAdapter(mActivity, rows)
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The column count comes from resources for each orientation, and it is kept in span for
        // the decoration.
        setLayoutManager(
            resources.getInteger(if (landscape) R.integer.stone_columns_landscape else R.integer.stone_columns),
            false
        )
        // Must run after setLayoutManager, which sets span. setScroll casts the layout manager
        // that is set there.
        setItemDecoration()
        setScroll()
    }

    override fun onResume() {
        super.onResume()
        mActivity.setupBadge()
    }

    /**
     * A pair search's stones come pair by pair, the two stones of a pair one after the other.
     */
    private fun addRows(data: List<SearchListItem>) {
        if (params?.get("stone_search_type") == "2") {
            // groupBy keeps pair ids in first-seen order. For example, stones A and B of pair p
            // followed by C and D of pair q become the rows [A,B] and [C,D].
            data.groupBy { it.pairId }.values.mapTo(rows) { ArrayList(it) }
        } else {
            // Otherwise each stone becomes a row of its own.
            data.mapTo(rows) { arrayListOf(it) }
        }
    }

    fun setLayoutManager(span: Int, reverseLayout: Boolean) {
        this.span = span
        // The scroll listener keeps the manager it was given, so setScroll has to run again after
        // this.
        rvStones.layoutManager = GridLayoutManager(mActivity, span, RecyclerView.VERTICAL, reverseLayout)
    }

    fun setItemDecoration() {
        // All old decorations are removed, so a change of span does not stack gaps.
        while (rvStones.itemDecorationCount > 0) {
            rvStones.removeItemDecorationAt(0)
        }
        rvStones.addItemDecoration(
            SpacesItemDecoration(span, resources.getDimensionPixelSize(R.dimen.margin_15), true)
        )
    }

    /**
     * Attaches a fresh paging listener; the page asked next follows the rows already loaded.
     */
    fun setScroll() {
        // Clearing first leaves a single listener, so one scroll cannot ask for a page twice.
        rvStones.clearOnScrollListeners()
        rvStones.addOnScrollListener(object : EndlessRecyclerOnScrollListener(
            rvStones.layoutManager as LinearLayoutManager, totalRecords, llCounter
        ) {
            override fun onLoadMore(page: Int) {
                // Counts from params, not from the listener's page. With "page" at "3" the next
                // request asks for 4, and with no page yet it asks for 2.
                val lastPage = params?.get("page")?.toString()?.toIntOrNull() ?: 1
                if (rows.size < totalRecords) getStones(lastPage + 1)
            }
        })
    }

    private fun getStones(page: Int) {
        // The local name shadows the field but refers to the same map, so the page written here is
        // still there for the next onLoadMore.
        val params = params ?: return
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        // Stored as a string, which is the form onSuccess compares with "1".
        params["page"] = page.toString()
        mActivity.showProgress(true)
        DataHolder.getInstance().getSearchData(5, params, this)
    }

    private fun getSortingOptions() {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        mActivity.showProgress(true)
        DataHolder.getInstance().getSortingOptions(24, this)
    }

    private fun showSortOptions(sortList: ArrayList<SortingOptions>) {
        val sortOrder = DataHolder.getInstance().getStore(mActivity)?.getString("SORT_ORDER_ID")
        // The saved key decides which option is checked, and the others are unchecked.
        sortList.forEach { it.isChecked = it.key == sortOrder }
        val rvSort = RecyclerView(mActivity)
        rvSort.layoutManager = LinearLayoutManager(mActivity)
        rvSort.adapter = SortingAdapter(mActivity, sortList, this)
        // The dialog is kept so that picking an option can dismiss it.
        sortDialog = AlertDialog.Builder(mActivity)
            .setTitle(R.string.sort_by)
            .setView(rvSort)
            .show()
    }

    override fun onAdapterItemClick(position: Int, data: SortingOptions, action: String) {
        sortDialog?.dismiss()
        // The choice is saved so that the next sort dialog checks it.
        DataHolder.getInstance().getStore(mActivity)?.saveString("SORT_ORDER_ID", data.key)
        // A null key sends an empty sortBy.
        params?.put("sortBy", data.key ?: "")
        // Page 1 makes onSuccess clear the rows, scroll to the top and reattach paging.
        getStones(1)
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        mActivity.hideProgress()
        when (tag) {
            5 -> {
                val listResponse = response?.body() as SearchList
                if (listResponse.status != "1") {
                    mActivity.showDialog(listResponse.msg, true)
                    return
                }
                // The reply carries no page, so the page stored in params decides whether the
                // reply replaces the rows or extends them.
                val firstPage = params?.get("page") == "1"
                if (firstPage) rows.clear()
                // A missing or unreadable count keeps the previous total.
                totalRecords = listResponse.recordCount?.toIntOrNull() ?: totalRecords
                addRows(listResponse.data)
                // The whole list is redrawn, because the rows may have been cleared.
                rvStones.adapter?.notifyDataSetChanged()
                if (firstPage) {
                    rvStones.scrollToPosition(0)
                    // A fresh listener, because the list has restarted and totalRecords may have
                    // changed.
                    setScroll()
                }
            }

            24 -> {
                val sorting = response?.body() as Sorting
                // Status "1" opens the dialog of orders. Any other status shows the server's
                // message.
                if (sorting.status == "1") showSortOptions(sorting.data)
                else mActivity.showDialog(sorting.msg, true)
            }
        }
    }

    override fun onFailure(body: ResponseBody?) {
        // A failure only hides the progress.
        mActivity.hideProgress()
    }
}
