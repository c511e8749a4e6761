/*
 * Shows a map of titled choice lists as rows and skips titles whose list is null. Each row is
 * filled by its own FinishItemAdapter, which reports back to this adapter; this adapter passes
 * each change on to the listener set with setOnItemSelectedListener.
 */
package com.uni.reeds.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.ui.listeners.OnUpdateItemListener

/**
 * Titled groups of choices, one row per group in the map's order, each shown by a
 * FinishItemAdapter; a change in any group reaches the listener.
 */
class FacetAdapter(
    facets: HashMap<String, List<KeyValueItem>?>,
    private val context: Context
) : RecyclerView.Adapter<AdvanceSearchAdapter.ExtraFacetHolder>(), OnUpdateItemListener {

    /**
     * filterValues keeps the map's iteration order, so a LinkedHashMap gives rows in insertion
     * order; the pairs are taken once here, so keys added to the map later never show.
     */
    private val groups = facets.filterValues { it != null }.toList()
    private var listener: OnUpdateItemListener? = null

    fun setOnItemSelectedListener(listener: OnUpdateItemListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AdvanceSearchAdapter.ExtraFacetHolder(
            LayoutInflater.from(context).inflate(R.layout.item_common_search, parent, false)
        )

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: AdvanceSearchAdapter.ExtraFacetHolder, position: Int) {
        holder.catType.text = groups[position].first
        // The non-null assertion holds because null lists were filtered out when groups was built.
        FinishItemAdapter(groups[position].second!!, context, R.layout.item_wrap_textlayout)
            .showIn(holder.recyclerView, this)
    }

    override fun onItemSelected(viewType: Int, count: Int) {
        // With no listener set, a change still redraws its row but goes no further.
        listener?.onItemSelected(viewType, count)
    }
}
