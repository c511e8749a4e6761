/*
 * Opens the full-stock search listing on the main screen and checks that its pages fill up to all
 * 16 stones in price_asc order, with the counter agreeing. It checks the sort dialog's four orders
 * and what is stored after one is picked. It also checks that a quick search by stone id lists the
 * single result and opens that stone's detail screen.
 */
package com.uni.reeds.stones

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.ui.stone_detail.StoneDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

/** J8: a search's listing, its pages and sort orders, and the quick search's results. */
class StoneListingTest : StonesTest() {

    @Test
    fun listingShowsAPageThenTheNextUpToTheLast() {
        val main = mainScreen()
        val rv = openListing(main)
        val firstPage = rv.adapter!!.itemCount
        // With fewer than 16 rows on the first page, the rest must come from later pages.
        assertTrue(firstPage < 16)

        // Scrolling to the end asks the next pages, up to the last; past it nothing more is asked
        idleUntil { rv.scrollToPosition(rv.adapter!!.itemCount - 1); frames(); rv.adapter!!.itemCount == 16 }
        rv.scrollToPosition(15)
        frames()
        assertEquals(16, rv.adapter!!.itemCount)
        // The pages follow one another in the buyer's default order, price_asc
        assertEquals(
            listOf("RD-1006", "RD-1001", "PR-1003", "OV-1010", "OV-1011", "RA-1014", "RD-1008", "RD-1009",
                "PE-1012", "RA-1013", "RD-1002", "OV-1004", "RA-1016", "RA-1015", "CU-1007", "EM-1005"),
            (0 until 16).flatMap { rowIds(rv, it) })
        val counter = main.findViewById<RelativeLayout>(R.id.llCounter).getChildAt(0) as TextView
        assertTrue(counter.text.toString(), counter.text.endsWith("OUT OF 16"))
    }

    @Test
    fun sortingReloadsTheFirstPageInTheChosenOrder() {
        val main = mainScreen()
        val rv = openListing(main)
        main.findViewById<View>(R.id.txtSort).performClick()
        val options = ArrayList<RadioButton>()
        // Collects radio buttons depth-first in child order, so options follow the dialog's
        // on-screen order.
        fun walk(v: View) {
            if (v is RadioButton) options.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // walk adds to options, so the wait stops on the first pass that finds any; another pass
        // would list each button twice.
        idleUntil { frames(); ShadowAlertDialog.getLatestAlertDialog()?.window?.decorView?.let(::walk); options.isNotEmpty() }
        assertEquals(
            listOf("Price: Low to High", "Price: High to Low", "Carat: Low to High", "Carat: High to Low"),
            options.map { it.text.toString() })
        assertEquals("Price: Low to High", options.single { it.isChecked }.text)

        (options[3].parent as View).performClick()
        // Option 3 is Carat: High to Low, so EM-1005, last by price, now heads the first page, the
        // choice is stored as carat_desc and the dialog is closed.
        idleUntil { frames(); rowIds(rv, 0) == listOf("EM-1005") }
        assertEquals("carat_desc", DataHolder.getInstance().getStore(app)!!.getString("SORT_ORDER_ID"))
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun quickSearchListsTheStoneFoundAndOpensIt() {
        val main = mainScreen()
        val search = main.mSearchItem
        search.expandActionView()
        (search.actionView as SearchView).setQuery("RD-1002", true)
        val results = nextScreen()
        idleUntil { frames(); visibleTexts(results).contains("RD-1002") }
        // The results screen's total label is built from the count 1.
        assertTrue(visibleTexts(results).contains(results.getString(R.string.lbl_total_records, "1")))

        tapRow(results.findViewById(R.id.rvStones), 0)
        val detail = nextScreen()
        assertEquals(StoneDetailActivity::class.java, detail.javaClass)
        // The row for RD-1002 opens the detail screen with ownership id 1002.
        assertEquals("1002", detail.intent.getStringExtra("OWNERSHIP_ID"))
    }
}
