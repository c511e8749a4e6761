/*
 * Shows the measurement filters of the search as a list built from SearchFragment.measureViewList,
 * with rows in the map's key order. Each row is either a pair of min/max fields or, for row types
 * 9 and 10, a nested FinishItemAdapter of choices. Every min/max field gets its own
 * EditTextWatcher, which is given SearchFragment.searchFilter, type 3 and a selected type that
 * depends on the range. Switching a pavilion or crown tab stores the tab on the row object itself,
 * so the next bind reads it back. A tab switch and onItemSelected both ask searchFragment for a
 * fresh count with getSearchCount(false).
 */
package com.uni.reeds.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.search.measurement.MeasurementViews
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.ui.listeners.OnUpdateItemListener
import com.uni.reeds.utils.EditTextWatcher

/**
 * Measurement page of the search, one row per entry of measureViewList: typed ranges (kept by
 * EditTextWatcher, type 3), pavilion and crown by percentage (tab 1) or by angle (tab 2), and
 * culet choices.
 */
class MeasureFragment(private val searchFragment: SearchFragment) : BaseFragment(),
    OnUpdateItemListener {

    /**
     * Indexed by row.type, so type 0 shows search_length and type 10 shows search_culet_condition.
     */
    private val titles = intArrayOf(
        R.string.search_length, R.string.search_width, R.string.search_depth_mm,
        R.string.search_depth_percent, R.string.search_table_percent, R.string.search_ratio,
        R.string.pavilion, R.string.crown, R.string.search_girdle, R.string.search_culet_size,
        R.string.search_culet_condition
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // toSortedMap orders the rows by their keys, and the adapter keeps the resulting list.
        view.findViewById<RecyclerView>(R.id.commonRecyclerView).adapter =
            MeasureAdapter(SearchFragment.measureViewList.toSortedMap().values.toList())
    }

    /**
     * This fragment is handed to each culet FinishItemAdapter through showIn. The arguments are
     * ignored here, and the result count is simply asked again.
     */
    override fun onItemSelected(viewType: Int, count: Int) {
        searchFragment.getSearchCount(false)
    }

    private class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val rangeLt: View = itemView.findViewById(R.id.rangeLt)
        val tvTabPercent: TextView = itemView.findViewById(R.id.tvTabPercent)
        val tvTabAngle: TextView = itemView.findViewById(R.id.tvTabAngle)
        val etMeasureMin: EditText = itemView.findViewById(R.id.etMeasureMin)
        val etMeasureMax: EditText = itemView.findViewById(R.id.etMeasureMax)
        /**
         * The watchers attached at the last bind, kept so that a rebind can detach them before it
         * sets new text.
         */
        var watchers: List<EditTextWatcher> = emptyList()
    }

    private inner class MeasureAdapter(private val rows: List<MeasurementViews>) :
        RecyclerView.Adapter<RowHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_measure_search, parent, false)
        )

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = rows[position]
            holder.catType.setText(titles[row.type])
            // Type 9 (culet size) and type 10 (culet condition) show a grid of choices in place of
            // a min/max range.
            val culet = row.type >= 9
            holder.recyclerView.visibility = if (culet) View.VISIBLE else View.GONE
            holder.rangeLt.visibility = if (culet) View.GONE else View.VISIBLE
            if (culet) {
                // A null choice list shows an empty grid.
                FinishItemAdapter(
                    (if (row.type == 9) row.culetSize else row.culetCondition) ?: emptyList(),
                    holder.itemView.context, R.layout.item_wrap_textlayout
                ).showIn(holder.recyclerView, this@MeasureFragment)
                return
            }
            val tabbed = row.type == 6 || row.type == 7
            // The pavilion's tab is used when present, otherwise the crown's. For example,
            // pavillionTabs 2 gives byPercent false, so the angle tab is checked. A null tab on
            // both gives null, which is not 1, so angle is shown.
            val byPercent = (row.pavilion?.pavillionTabs ?: row.crown?.crownTabs) == 1
            holder.tvTabPercent.visibility = if (tabbed) View.VISIBLE else View.GONE
            holder.tvTabAngle.visibility = if (tabbed) View.VISIBLE else View.GONE
            FinishItemAdapter.showChecked(holder.tvTabPercent, byPercent)
            FinishItemAdapter.showChecked(holder.tvTabAngle, !byPercent)
            // The listeners are set again on every bind so that they capture this row and this
            // holder.
            holder.tvTabPercent.setOnClickListener { selectTab(row, 1, holder) }
            holder.tvTabAngle.setOnClickListener { selectTab(row, 2, holder) }
            // EditTextWatcher's selected_type of each range
            val (range, selectedType) = when (row.type) {
                0 -> row.length to 0
                1 -> row.width to 1
                2 -> row.depthInMm to 2
                3 -> row.depthInPercentage to 3
                4 -> row.table to 4
                5 -> row.ratio to 5
                6 -> if (byPercent) row.pavilion?.pavillionDepthPercentage to 11
                else row.pavilion?.pavillionDepthAngle to 12
                7 -> if (byPercent) row.crown?.crownDepthPercentage to 14
                else row.crown?.crownDepthAngle to 13
                else -> row.girdle to 8
            }
            // The old watchers are removed first, so that setText below is not reported as a user
            // edit and a recycled holder no longer feeds the previous row's range. On the first
            // bind, getOrNull returns null.
            holder.etMeasureMin.removeTextChangedListener(holder.watchers.getOrNull(0))
            holder.etMeasureMax.removeTextChangedListener(holder.watchers.getOrNull(1))
            // A null range leaves the fields with empty text and no hint.
            holder.etMeasureMin.setText(range?.appliedMinValue)
            holder.etMeasureMax.setText(range?.appliedMaxValue)
            holder.etMeasureMin.hint = range?.minValue
            holder.etMeasureMax.hint = range?.maxValue
            // New watchers are built on every bind so that each one carries this row's
            // selectedType.
            holder.watchers = listOf(holder.etMeasureMin, holder.etMeasureMax).map {
                EditTextWatcher(it, SearchFragment.searchFilter, 3, selectedType, searchFragment)
            }
            holder.etMeasureMin.addTextChangedListener(holder.watchers[0])
            holder.etMeasureMax.addTextChangedListener(holder.watchers[1])
        }

        /**
         * Sets the tab on whichever of pavilion and crown this row has. notifyItemChanged then
         * rebinds the row, so the other range and its selected type are shown, and the count is
         * asked again.
         */
        private fun selectTab(row: MeasurementViews, tab: Int, holder: RowHolder) {
            row.pavilion?.pavillionTabs = tab
            row.crown?.crownTabs = tab
            notifyItemChanged(holder.adapterPosition)
            searchFragment.getSearchCount(false)
        }
    }
}
