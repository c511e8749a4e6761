/*
 * Builds the basic search form as a RecyclerView with one row per entry of basicViews, ordered by
 * key, and each row's layout is chosen by the entry's type. Rows show their choices through
 * FinishItemAdapter or FacetAdapter with this adapter as listener. Tabs, switches and typed ranges
 * write straight into the entry objects or into SearchFragment's static state. Choice taps, the
 * tabs and the pair-tolerance switch end in searchFragment.getSearchCount(false), and tab taps
 * also rebind their own row through changed so it redraws from the updated state.
 */
package com.uni.reeds.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.search.basic.BasicViews
import com.uni.reeds.data.network.model.search.basic.CaratAdvanced
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.listeners.OnUpdateItemListener
import com.uni.reeds.utils.CustomLayoutManager
import com.uni.reeds.utils.EditTextWatcher
import com.uni.reeds.utils.Utility

/**
 * Rows of the basic search page, one per filled slot of basicViewList (0 shape ... 11 price, see
 * SearchFragment.getBasicViews). Checking choices, typing ranges and the certificate number change
 * the shared SearchFilter; each change asks the search fragment for a new count.
 */
class BasicSearchAdapter(
    private val basicViews: HashMap<Int, BasicViews>,
    val activity: Context,
    private val searchFragment: SearchFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnUpdateItemListener {

    /**
     * Sorted keys give the row order, and missing keys leave no row; keys {0, 2, 11} show shape,
     * colour and price at positions 0, 1 and 2.
     */
    private val keyList = basicViews.keys.sorted()
    /**
     * Indexed by the entry's type, 0 to 11, not by its position, so the order must match the type
     * numbers handled in onBindViewHolder.
     */
    private val titles = intArrayOf(
        R.string.search_shape, R.string.search_carat, R.string.search_color,
        R.string.search_clarity, R.string.search_finishing, R.string.search_heart_luster,
        R.string.search_fluorescence, R.string.search_certificate,
        R.string.search_comp_certificate, R.string.search_region, R.string.search_origin,
        R.string.search_price
    )
    /**
     * Set each time the heart and luster row binds, so it holds the holder last bound for that
     * row, or null until the row first shows.
     */
    var heartLusterHolder: RecyclerView.ViewHolder? = null

    init {
        // Carat ranges, white colours and clarities start with the "All" entry (key "-1") that
        // the filter builders read at index 0
        basicViews[1]?.carat?.caratRange?.let {
            // The key check stops a second adapter over the same entries from prepending "All"
            // again; the carat list is replaced through searchFragment.updateCaratList, not
            // changed in place.
            if (it.firstOrNull()?.key != "-1")
                searchFragment.updateCaratList(
                    arrayListOf<KeyValueItem?>(Utility.addAllOptionToCaratFilter()).apply { addAll(it) })
        }
        basicViews[2]?.color?.let { color ->
            color.colorWhite?.let {
                // An empty list also gets the All item, since its missing first key reads as null.
                if (it.firstOrNull()?.key != "-1")
                    color.colorWhite = listOf(Utility.addAllOptionToColorFilter()) + it
            }
        }
        basicViews[3]?.clarity?.let { clarity ->
            clarity.clarityItem?.let {
                if (it.firstOrNull()?.key != "-1")
                    clarity.clarityItem = listOf(Utility.addAllOptionToColorFilter()) + it
            }
        }
    }

    override fun getItemCount(): Int = keyList.size

    /**
     * The type, not the key, picks the layout; the non-null assertion holds because keyList comes
     * from basicViews' own keys.
     */
    override fun getItemViewType(position: Int): Int = basicViews[keyList[position]]!!.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        // Types without their own controls (0, 3, 5, 6, 8, 9, 10 and any other value) share the
        // common layout.
        return when (viewType) {
            1 -> CaratViewHolder(inflater.inflate(R.layout.item_carat_search, parent, false))
            2 -> ColorViewHolder(inflater.inflate(R.layout.item_color_search, parent, false))
            4 -> FinishingViewHolder(inflater.inflate(R.layout.item_finishing_search, parent, false))
            7 -> CertLabViewHolder(inflater.inflate(R.layout.item_cert_search, parent, false))
            11 -> PriceViewHolder(inflater.inflate(R.layout.item_price_search, parent, false))
            else -> CommonViewHolder(inflater.inflate(R.layout.item_common_search, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val views = basicViews[keyList[position]]!!
        // Every holder made in onCreateViewHolder extends CommonViewHolder, so the title and
        // choice list are reached the same way before the type-specific binding casts further.
        val row = holder as CommonViewHolder
        row.catType.setText(titles[views.type])
        when (views.type) {
            0 -> show(views.shape, row)
            1 -> bindCarat(views, holder as CaratViewHolder)
            2 -> bindColor(views, holder as ColorViewHolder)
            3 -> show(views.clarity?.clarityItem, row)
            4 -> {
                // A type 4 entry must carry finishing, or binding throws.
                val finishing = views.finishing!!
                facets(row, R.string.search_cut to finishing.cut,
                    R.string.search_polish to finishing.polish,
                    R.string.search_symmetry to finishing.symmetry)
                val tabs = holder as FinishingViewHolder
                FinishItemAdapter.showChecked(tabs.tv3Ex, finishing.finishingTripleEx == "1")
                FinishItemAdapter.showChecked(tabs.tv2Ex, finishing.finishingTwoEx == "1")
                // The two tabs exclude each other: a tap toggles its own flag and clears the
                // other. With triple on, tapping two sets two to "1" and triple to "0"; tapping
                // triple while it is on sets both to "0".
                tabs.tv3Ex.setOnClickListener {
                    finishing.finishingTripleEx = if (finishing.finishingTripleEx == "1") "0" else "1"
                    finishing.finishingTwoEx = "0"
                    changed(holder)
                }
                tabs.tv2Ex.setOnClickListener {
                    finishing.finishingTwoEx = if (finishing.finishingTwoEx == "1") "0" else "1"
                    finishing.finishingTripleEx = "0"
                    changed(holder)
                }
            }
            5 -> {
                heartLusterHolder = holder
                facets(row, R.string.search_heart_arrow to views.heartLuster.heartArrow,
                    R.string.search_luster to views.heartLuster.luster)
            }
            6 -> show(views.fluorescence, row)
            7 -> {
                show(views.certificate?.certificates, row)
                val certHolder = holder as CertLabViewHolder
                certHolder.etCertNo.setText(views.certificate?.certNumber)
                // watched keeps one watcher per holder, because the holder is rebound and each
                // addTextChangedListener call would add another.
                if (!certHolder.watched) {
                    certHolder.etCertNo.addTextChangedListener(CertLabTextWatcher(views, certHolder))
                    certHolder.watched = true
                }
            }
            8 -> show(views.compcertiCertificateId, row)
            9 -> show(views.region, row)
            10 -> facets(row, R.string.search_origin_certified to views.origin.originCertified,
                R.string.search_lab_origin to views.origin.labattrOriginId)
            11 -> bindPrice(views, holder as PriceViewHolder)
        }
    }

    private fun show(items: List<KeyValueItem>?, row: CommonViewHolder) {
        // A null list shows as an empty row.
        FinishItemAdapter(items ?: emptyList(), activity, R.layout.item_wrap_textlayout)
            .showIn(row.recyclerView, this)
    }

    private fun facets(row: CommonViewHolder, vararg groups: Pair<Int, List<KeyValueItem>?>) {
        // linkedMapOf keeps the groups in argument order, and FacetAdapter drops any group whose
        // list is null.
        val facetAdapter = FacetAdapter(
            linkedMapOf(*groups.map { activity.getString(it.first) to it.second }.toTypedArray()),
            activity
        )
        facetAdapter.setOnItemSelectedListener(this)
        row.recyclerView.adapter = facetAdapter
        // This CustomLayoutManager takes only the context, unlike the horizontal one that
        // FinishItemAdapter.showIn sets for choice lists.
        row.recyclerView.layoutManager = CustomLayoutManager(activity)
    }

    // A switch or tab of a row was tapped: redraw the row and ask a new count
    private fun changed(holder: RecyclerView.ViewHolder) {
        // Rebinding just this row re-reads the changed flags and redraws it; adapterPosition is
        // read at tap time, so it matches the row's current place.
        notifyItemChanged(holder.adapterPosition)
        searchFragment.getSearchCount(false)
    }

    private fun bindCarat(views: BasicViews, holder: CaratViewHolder) {
        val carat = views.carat!!
        show(carat.caratRange, holder)
        // Typed values refill the fields, and the bounds minValue and maxValue show as hints when
        // a field is empty.
        holder.etCaratFrom.setText(carat.caratAdvanced?.appliedMinValue)
        holder.etCaratTo.setText(carat.caratAdvanced?.appliedMaxValue)
        holder.etCaratFrom.hint = carat.caratAdvanced?.minValue
        holder.etCaratTo.hint = carat.caratAdvanced?.maxValue
        holder.tvAddCarat.setOnClickListener(CaratClickListener(holder, views))
        // Pair tolerance: on the pair tab only
        holder.switchPairTolerance.visibility =
            if (MainActivity.CURRENT_OPEN == MainActivity.PAIR && carat.pairTolerance != null) View.VISIBLE else View.GONE
        // The switch shows only on the pair tab and only when the entry has a tolerance; its label
        // formats that tolerance into the string.
        holder.switchPairTolerance.text =
            activity.getString(R.string.search_pair_tolerance, carat.pairTolerance)
        holder.switchPairTolerance.isChecked = carat.pairToleranceToggle == "1"
        holder.switchPairTolerance.setOnClickListener {
            // The click runs after the switch has flipped, so isChecked is the new state, stored
            // as "1" or "0".
            carat.pairToleranceToggle = if (holder.switchPairTolerance.isChecked) "1" else "0"
            searchFragment.getSearchCount(false)
        }
    }

    private fun bindColor(views: BasicViews, holder: ColorViewHolder) {
        val color = views.color!!
        // colorRadioCheck is static on SearchFragment: false shows the white list, true the fancy
        // facets, so the choice outlives this adapter.
        FinishItemAdapter.showChecked(holder.tvWhite, !SearchFragment.colorRadioCheck)
        FinishItemAdapter.showChecked(holder.tvFancy, SearchFragment.colorRadioCheck)
        holder.tvWhite.setOnClickListener {
            // Rebinding the row swaps its list between the white and fancy choices.
            SearchFragment.colorRadioCheck = false
            changed(holder)
        }
        holder.tvFancy.setOnClickListener {
            SearchFragment.colorRadioCheck = true
            changed(holder)
        }
        if (SearchFragment.colorRadioCheck)
            facets(holder, R.string.search_fancy_color to color.colorFancy,
                R.string.search_intensity to color.colorFancyIntensity,
                R.string.search_overtone to color.colorFancyOvertone)
        else show(color.colorWhite, holder)
        // The switch shows color.isBgmSelected on each bind, and its taps are handled by
        // ColorClickListener.
        holder.switchItemNoBgm.isChecked = color.isBgmSelected
        holder.switchItemNoBgm.setOnClickListener(ColorClickListener(this, views, holder))
    }

    private fun bindPrice(views: BasicViews, holder: PriceViewHolder) {
        val price = views.price!!
        // The three ranges line up with the three tabs: tab i sets priceTab to i + 1 and is hidden
        // when ranges[i] is null.
        val ranges = listOf(price.minMaxCaratPrice, price.minMaxTotalPrice, price.minMaxRapnetPercentage)
        holder.tabs.forEachIndexed { i, tab ->
            tab.visibility = if (ranges[i] == null) View.GONE else View.VISIBLE
            FinishItemAdapter.showChecked(tab, price.priceTab == i + 1)
            tab.setOnClickListener {
                price.priceTab = i + 1
                changed(holder)
            }
        }
        // EditTextWatcher stores typed prices in the range of priceTab
        val range = ranges.getOrNull((price.priceTab ?: return) - 1)
        // Reached only when priceTab is set; otherwise the fields keep what they held. priceTab 2
        // fills them from minMaxTotalPrice, and a value outside 1 to 3 gives a null range, which
        // empties fields and hints.
        holder.etPriceMin.setText(range?.appliedMinValue)
        holder.etPriceMax.setText(range?.appliedMaxValue)
        holder.etPriceMin.hint = range?.minValue
        holder.etPriceMax.hint = range?.maxValue
    }

    /**
     * The "No BGM" switch: on, it checks exactly the shades and lusters the form marks no_bgm;
     * off, it unchecks them. The luster row is redrawn through ColorHeartRunnable, the shades when
     * the advanced page shows again.
     */
    fun updateBasicAndAdvanceList(noBgm: Boolean) {
        // Both lists are handled the same way. When on, each item is checked exactly when its
        // noBgm is true. When off, every shade and luster is unchecked, marked or not. A missing
        // list is skipped.
        listOf(SearchFragment.advanceViewList[AdvanceSearchAdapter.SHADES]?.shades,
            basicViews[5]?.heartLuster?.luster)
            .forEach { items -> items?.forEach { it.isChecked = noBgm && it.noBgm } }
        searchFragment.getSearchCount(false)
    }

    /**
     * Both arguments are ignored; any change in a choice list asks for a new count.
     */
    override fun onItemSelected(viewType: Int, count: Int) {
        searchFragment.getSearchCount(false)
    }

    /**
     * The title and choice list are shared by all row layouts, so each layout used here must
     * contain categoryType and recyclerView.
     */
    open class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    inner class CaratViewHolder(itemView: View) : CommonViewHolder(itemView) {
        val etCaratFrom: EditText = itemView.findViewById(R.id.etCaratFrom)
        val etCaratTo: EditText = itemView.findViewById(R.id.etCaratTo)
        val tvAddCarat: TextView = itemView.findViewById(R.id.tvAddCarat)
        val switchPairTolerance: SwitchCompat = itemView.findViewById(R.id.switchPairTolerance)

        init {
            // The watchers are attached once, when the holder is made, so rebinds do not add more.
            etCaratFrom.addTextChangedListener(
                EditTextWatcher(etCaratFrom, SearchFragment.searchFilter, 1, 4, searchFragment))
            etCaratTo.addTextChangedListener(
                EditTextWatcher(etCaratTo, SearchFragment.searchFilter, 1, 4, searchFragment))
        }

        /**
         * The from/to typed (EditTextWatcher keeps them in appliedMin/MaxValue and
         * checkMin/MaxVal) become the minval/maxval that the search sends as carat_from/carat_to.
         */
        fun addAdvanceCaratFilter(caratAdvanced: CaratAdvanced?) {
            // With no advanced carat data nothing changes and no count is asked for.
            if (caratAdvanced == null) return
            caratAdvanced.minval = caratAdvanced.appliedMinValue
            caratAdvanced.maxval = caratAdvanced.appliedMaxValue
            Utility.closeKB(etCaratTo)
            searchFragment.getSearchCount(false)
        }
    }

    class ColorViewHolder(itemView: View) : CommonViewHolder(itemView) {
        val tvWhite: TextView = itemView.findViewById(R.id.tvWhite)
        val tvFancy: TextView = itemView.findViewById(R.id.tvFancy)
        val switchItemNoBgm: SwitchCompat = itemView.findViewById(R.id.switchItemNoBgm)
    }

    class FinishingViewHolder(itemView: View) : CommonViewHolder(itemView) {
        val tv3Ex: TextView = itemView.findViewById(R.id.tv3Ex)
        val tv2Ex: TextView = itemView.findViewById(R.id.tv2Ex)
    }

    class CertLabViewHolder(itemView: View) : CommonViewHolder(itemView) {
        val etCertNo: EditText = itemView.findViewById(R.id.etCertNo)
        var watched = false
    }

    inner class PriceViewHolder(itemView: View) : CommonViewHolder(itemView) {
        /**
         * The order must match the ranges list in bindPrice: carat price, total price, then
         * minMaxRapnetPercentage.
         */
        val tabs: List<TextView> = listOf(
            itemView.findViewById(R.id.tvCaratPrice), itemView.findViewById(R.id.tvTotalPrice),
            itemView.findViewById(R.id.tvRapPrice))
        val etPriceMin: EditText = itemView.findViewById(R.id.etPriceMin)
        val etPriceMax: EditText = itemView.findViewById(R.id.etPriceMax)

        init {
            // As with the carat fields, the price watchers are attached once per holder.
            etPriceMin.addTextChangedListener(
                EditTextWatcher(etPriceMin, SearchFragment.searchFilter, 1, 11, searchFragment))
            etPriceMax.addTextChangedListener(
                EditTextWatcher(etPriceMax, SearchFragment.searchFilter, 1, 11, searchFragment))
        }
    }
}
