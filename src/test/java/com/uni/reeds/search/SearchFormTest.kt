/*
 * Drives the search form through the helpers of SearchTest. Each test opens the form, taps choices
 * and types ranges row by row, and checks the count that the button shows after each step. Once
 * the search is pressed, the tests wait for the listing fragment to come to the front. They then
 * read back, from its arguments, the stone ids of the first page and the parameters the search
 * sent. Other tests cover the button's dimming and alert, the pair-only tolerance switch, reset,
 * rebinding in the adapter and the Room copy of the form that the queued SearchWorker clears.
 */
package com.uni.reeds.search

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.uni.reeds.R
import com.uni.reeds.ui.search.AdvanceSearchAdapter
import com.uni.reeds.ui.stone_listing.StoneListingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules the search form rests on: the filter builders, the search button, reset, the Room copy. */
class SearchFormTest : SearchTest() {

    /**
     * Compares only the keys named in pairs, so other parameters are ignored; a named key that was
     * not sent drops out of the filtered map and fails the equality. For example, sent("a" to "1")
     * passes for {a=1, b=2} and fails for {b=2}.
     */
    private fun sent(vararg pairs: Pair<String, String>) = assertEquals(pairs.toMap(), params().filterKeys { it in pairs.toMap() })

    /**
     * find skips views that are not shown, so a hidden choice counts as absent here.
     */
    private fun shown(title: String, item: String) = find(row(title)) { it is TextView && it.text.toString() == item } != null

    @Test
    fun basicChoicesAndTypedRangesReachTheSearch() {
        openSearch()
        tap("Shape", "Round")
        type("Carat", "0.85", "0.95")
        // The typed carat range counts only once Add is tapped.
        tap("Carat", "Add")
        count(2)
        tap("Color", "All")
        tap("Clarity", "VS1")
        tap("Finishing", "3EX")
        tap("Heart & Arrow", "Yes")
        tap("Luster", "Excellent")
        tap("Fluorescence", "None")
        tap("Certificate", "GIA")
        // With one value, Done is pressed on that single field, and its text is sent as
        // certification_number.
        type("Certificate", "G70010")
        tap("Region", "Mumbai")
        tap("Lab Origin", "Botswana")
        tap("Comp. Certificate", "Tracr")
        // Tracr opens a dialog, which is dismissed before the form is used again; the count is
        // unchanged by it.
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        assertNotNull(find(popup.window!!.decorView) { it is TextView && it.text.startsWith("Traced from mine to market") })
        popup.dismiss()
        count(2)
        tap("Price", "Total")
        type("Price", "6000", "6600")
        count(1)
        search()
        idleUntil { front() is StoneListingFragment }
        assertEquals(listOf("RD-1008"), found())
        sent("shape[0]" to "Round", "carat_from" to "0.85", "carat_to" to "0.95", "color_tabs" to "1",
            "all_color" to "-1", "color_white[0]" to "D", "color_white[5]" to "I", "clarity[0]" to "VS1",
            "finishing_triple_ex" to "1", "heart_arrow" to "Yes", "luster[0]" to "Excellent",
            "fluorescence[0]" to "None", "certificate[0]" to "GIA", "certification_number" to "G70010",
            "region_id[0]" to "Mumbai", "labattr_origin_id[0]" to "Botswana",
            "compcerti_certificate_id[0]" to "Tracr", "price_tabs" to "2", "total_price_from" to "6000",
            "total_price_to" to "6600", "sortBy" to "price_asc", "count_only" to "0")
        // With the Total price tab chosen, no per-carat price key is sent.
        assertFalse(params().containsKey("carat_price_from"))
    }

    @Test
    fun advancedMeasurementAndInclusionChoicesReachTheSearch() {
        openSearch()
        tap("Shape", "Round")
        tap("Carat", "All")
        count(5)
        // No BGM checks the shades and lusters without brown, green or milk
        (row("Color").findViewById<SwitchCompat>(R.id.switchItemNoBgm)).performClick()
        count(4)
        tap("Eye Clean", "Yes")
        type("Length", "6.00", "6.50")
        count(3)
        search()
        idleUntil { front() is StoneListingFragment }
        assertEquals(listOf("RD-1008", "RD-1009", "RD-1002"), found())
        // Carat All sends all_carat -1 with the ranges listed, and a width range is sent though
        // only length was typed.
        sent("all_carat" to "-1", "carat_range[0]" to "0.30-0.39", "shades[0]" to "None",
            "luster[0]" to "Excellent", "luster[1]" to "Very Good", "inclusion_eye_clean[0]" to "Yes",
            "length_from" to "6.00", "length_to" to "6.50", "width_from" to "4.32", "width_to" to "6.45")
        // No BGM sends a single shade, None.
        assertFalse(params().containsKey("shades[1]"))
    }

    @Test
    fun fancyColoursNarrowTheSearchToTheFancyStonesOfThatColour() {
        openSearch()
        tap("Carat", "All")
        count(16)
        tap("Color", "Fancy")
        count(4)
        // The Intensity and Overtone rows show only once Fancy is chosen.
        assertTrue(shown("Intensity", "Fancy Vivid") && shown("Overtone", "Purplish"))
        tap("Fancy Color", "Yellow")
        count(2)
        tap("Origin Certified", "Yes")
        count(1)
        // Shape is tapped last without a count check, because the search asks for a shape and a
        // carat before it runs.
        tap("Shape", "Radiant")
        search()
        idleUntil { front() is StoneListingFragment }
        assertEquals(listOf("RA-1013"), found())
        sent("color_tabs" to "2", "color_fancy[0]" to "Yellow", "origin_certified[0]" to "Yes")
    }

    @Test
    fun inclusionMeasurementAndAdvancedPagesShowEveryPartAndNarrowTheSearch() {
        openSearch()
        val parts = listOf("Table Black", "Table White", "Side Black", "Side White", "Open Table", "Open Pavilion",
            "Open Crown", "Open Girdle", "Girdle", "Culet Size", "Culet Condition", "Facet", "Table")
        // visibleTexts finds every part at once only because the tall screen of SearchTest shows
        // all rows.
        assertTrue(visibleTexts(screen).containsAll(parts))
        // Pavilion and crown twice: as measurements and as extra facets
        assertEquals(4, visibleTexts(screen).count { it == "Crown" || it == "Pavilion" })
        tap("Shape", "Radiant")
        tap("Carat", "All")
        count(4)
        tap("Table", "None")
        count(3)
        tap("Culet Size", "Small")
        count(2)
        tap("Open Girdle", "Small")
        count(1)
        search()
        idleUntil { front() is StoneListingFragment }
        assertEquals(listOf("RA-1015"), found())
        sent("extra_facet_table[0]" to "None", "culet_size[0]" to "Small", "inclusion_open_girdle[0]" to "Small")
    }

    @Test
    fun advancedRowsBindIntoNewRowsToo() {
        openSearch()
        val list = find(screen.window.decorView) { it is RecyclerView && it.adapter is AdvanceSearchAdapter } as RecyclerView
        val adapter = list.adapter!!
        // A row built after the first binds, as for an item animation, shows its choices
        for (position in 0 until adapter.itemCount) {
            // Each holder is new, so the nested list's layout manager must come from this single
            // bind; without one the nested RecyclerView lays out no choices.
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            assertNotNull(holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager)
        }
    }

    @Test
    fun searchButtonFollowsTheCountAndNeedsShapeAndCarat() {
        openSearch()
        // enabled reads only the alpha of the search layout, so a dim button still takes clicks,
        // as the next step shows.
        assertFalse(enabled())
        search()
        assertEquals(app.getString(R.string.select_search_check),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        tap("Shape", "Princess")
        count(1)
        assertFalse(enabled())
        // With shape and carat chosen but no match, the count is zero and the button stays dim.
        tap("Carat", "0.90 - 0.99")
        count(0)
        assertFalse(enabled())
        // Shape and carat chosen: the search runs, and tells that nothing matches
        search()
        idleUntil { ShadowToast.getTextOfLatestToast() == "No stones match your search." }
        // With 0.70 - 0.89 tapped as well, one stone matches and the button lights.
        tap("Carat", "0.70 - 0.89")
        count(1)
        assertTrue(enabled())
    }

    @Test
    fun pairToleranceIsOfferedOnThePairTabOnly() {
        openSearch()
        // A switch that exists but is hidden also gives null here, since find looks only at shown
        // views.
        assertNull(find(row("Carat")) { it is SwitchCompat })
        pairTab()
        tap("Shape", "Oval")
        tap("Carat", "All")
        count(1)
        // The tolerance switch lowers the pair count from one to none.
        row("Carat").findViewById<SwitchCompat>(R.id.switchPairTolerance).performClick()
        count(0)
    }

    @Test
    fun resetClearsTheChoices() {
        openSearch()
        tap("Shape", "Round")
        tap("Carat", "0.90 - 0.99")
        count(2)
        screen.findViewById<View>(R.id.resetLt).performClick()
        // Reset brings back the text with no count, trailing space included.
        idleUntil { button().text.toString() == "Get Stones " }
        assertFalse(enabled())
        tap("Shape", "Oval")
        // Three ovals means the Round and carat choices are gone.
        count(3)
    }

    @Test
    fun formIsKeptInRoomUntilSearchWorkerClearsIt() {
        openSearch()
        // The server's stock changes after the form was built, so only a form built from fresh
        // server data can show Heart.
        server.house.stones.first { it["ownership_id"].asString == "1012" }.addProperty("shape", "Heart")
        // The pair tab builds its form from the copy kept in Room
        pairTab()
        assertTrue(shown("Shape", "Pear"))
        assertFalse(shown("Shape", "Heart"))
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SearchWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        (WorkManager.getInstance(app) as WorkManagerImpl).startWork(work.id.toString())
        // Emptied, the copy is asked again and the form follows the stock
        idleUntil { shown("Shape", "Heart") }
        // Pear is gone, so the changed stone was the only pear in stock.
        assertFalse(shown("Shape", "Pear"))
    }
}
