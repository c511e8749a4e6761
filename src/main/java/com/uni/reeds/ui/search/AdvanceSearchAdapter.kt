/*
 * Shows the advanced-search sections as rows of a RecyclerView, one row for each entry of the map
 * passed in, where each row has a heading and a nested list. A row's view type is read from its
 * entry's type. Binding then fetches the entry stored under that type constant and fills a
 * FacetAdapter or a FinishItemAdapter. This adapter registers itself as their selection listener,
 * so any pick in any inner list makes the SearchFragment recompute its search count.
 */
package com.uni.reeds.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.uni.reeds.R
import com.uni.reeds.data.network.model.search.advance.AdvanceViews
import com.uni.reeds.ui.listeners.OnUpdateItemListener
import com.uni.reeds.utils.CustomLayoutManager

class AdvanceSearchAdapter(
    advanceSearchViews: HashMap<Int, AdvanceViews>,
    val activity: Context,
    private var searchFragment: SearchFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),OnUpdateItemListener {

    /**
     * View-type values expected in AdvanceViews.type; onBindViewHolder also uses them as keys into
     * advanceSearchViews.
     */
    companion object {
        const val SHADES = 1
        const val EXTRA_FACETS = 2
    }
    private val advanceSearchViews : HashMap<Int, AdvanceViews>
    private var recycler: RecyclerView? = null
    /**
     * Holds the most recently created shade layout manager; each new shade row overwrites it.
     */
    private var layoutManagerShade: CustomLayoutManager?=null
    private var layoutManagerExtraFacet :CustomLayoutManager?=null
    /**
     * Copies the map's keys once, at construction, in HashMap iteration order, so it fixes which
     * key each adapter position shows.
     */
    private var keyList: ArrayList<Int> = ArrayList(advanceSearchViews.keys)

    init {
        this.advanceSearchViews = advanceSearchViews
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Both types inflate the same item_common_search layout; only the holder class differs,
        // and it picks the bind path. Any other type throws.
        return when (viewType) {
            SHADES -> {
                val v = LayoutInflater.from(activity).inflate(
                    R.layout.item_common_search,
                    parent,
                    false
                )
                ShadeViewHolder(v)
            }
            EXTRA_FACETS -> {
                val v = LayoutInflater.from(activity).inflate(
                    R.layout.item_common_search,
                    parent,
                    false
                )
                ExtraFacetHolder(v)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * One row per map entry, so the count matches keyList as long as the map is not changed
     * afterwards.
     */
    override fun getItemCount(): Int {
        return advanceSearchViews.size

    }

    override fun getItemViewType(position: Int): Int {
        // Position → key → entry type, e.g. position 0 → keyList[0] → that entry's type; the `!!`
        // throws if the entry or its type is null.
        val keys: Int = keyList[position]
        return advanceSearchViews[keys]?.type!!

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycler = recyclerView
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Position is not used: the entry is fetched by view type used as a key, so a SHADES row
        // needs its entry under key 1 and an EXTRA_FACETS row under key 2, or the `!!` throws.
        when (holder.itemViewType) {
            SHADES -> {
                setShadeAdapter(advanceSearchViews[SHADES]!!, holder as ShadeViewHolder)
            }
            EXTRA_FACETS -> {
                setExtraFacetAdapter(advanceSearchViews[EXTRA_FACETS]!!, holder as ExtraFacetHolder)
            }
        }
    }

    /**
     * Both holder classes expose the same two views; they exist as separate classes so that the
     * cast in onBindViewHolder selects the binding path.
     */
    class ShadeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    class ExtraFacetHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    /**
     * Groups the table, crown and pavilion facet lists under localized labels for one
     * FacetAdapter; if extraFacet is null the whole row is set to GONE instead.
     */
    private fun setExtraFacetAdapter(
        views: AdvanceViews,
        facetHolder: ExtraFacetHolder,
    ) {

        if (views.extraFacet != null) {
            facetHolder.catType.text = activity.getString(R.string.facet)

            // Only non-null lists are added, e.g. with just crown data the map holds one entry,
            // under the crown label; HashMap order decides how the groups are ordered.
            val facetHashMap = HashMap<String, List<KeyValueItem>?>()

            if (views.extraFacet?.extraFacetTable != null)
                facetHashMap[activity.getString(R.string.table)] =
                    views.extraFacet?.extraFacetTable

            if (views.extraFacet?.extraFacetCrown != null)
                facetHashMap[activity.getString(R.string.crown)] =
                    views.extraFacet?.extraFacetCrown

            if (views.extraFacet?.extraFacetPavillion != null)
                facetHashMap[activity.getString(R.string.pavilion)] =
                    views.extraFacet?.extraFacetPavillion

            // A new adapter is built on every bind, so inner selections persist only in the
            // KeyValueItem lists it is given.
            val facetAdapter = FacetAdapter(facetHashMap, activity)
            facetAdapter.setOnItemSelectedListener(this)
            facetHolder.recyclerView.adapter = facetAdapter
            // Created on each row's first bind and kept by that row's list.
            if (facetHolder.recyclerView.layoutManager == null) {
                layoutManagerExtraFacet = CustomLayoutManager(activity)
                facetHolder.recyclerView.layoutManager = layoutManagerExtraFacet
            }
        } else
            facetHolder.itemView.setVisibility(View.GONE)

    }

    /**
     * Same pattern for shades: heading text, then a FinishItemAdapter that uses the
     * item_wrap_textlayout item layout, or GONE when shades is null.
     */
    private fun setShadeAdapter(views: AdvanceViews, shadeHolder: ShadeViewHolder){

        if (views.shades != null) {
            shadeHolder.catType.text = activity.getString(R.string.shades)

            val shadeAdapter =
                views.shades?.let { FinishItemAdapter(it, activity, R.layout.item_wrap_textlayout) }
            // The `!!` holds because the null check above rules out a null from the let.
            shadeAdapter!!.setOnItemSelectedListener(this)

            shadeHolder.recyclerView.adapter = shadeAdapter
            // Each row's layout manager is created on its first bind; later binds only recompute
            // its span count
            if (shadeHolder.recyclerView.layoutManager == null) {
                layoutManagerShade =
                    CustomLayoutManager(activity, RecyclerView.HORIZONTAL, false, shadeHolder.recyclerView)
                shadeHolder.recyclerView.layoutManager = layoutManagerShade
                // The inner horizontal list does not scroll by itself.
                layoutManagerShade?.setScrollEnabled(false)
            } else
                (shadeHolder.recyclerView.layoutManager as CustomLayoutManager).loadSpanCount(shadeAdapter)

        } else {
            shadeHolder.itemView.setVisibility(View.GONE)
        }
    }

    /**
     * Both arguments are ignored; every selection in any inner list triggers the same count
     * request with false.
     */
    override fun onItemSelected(viewType: Int, count: Int) {
        searchFragment.getSearchCount(false)
    }
}
