/*
 * Runs both searches end to end: the stone search from the search tab to StoneListingFragment, and
 * the pair search from the pair tab to PairStoneListingFragment. Each test checks the listed ids
 * and the parameters kept in the listing's arguments, and one rebuilds MainActivity to see the
 * open listing come back.
 */
package com.uni.reeds.search

import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.pair_stone_listing.PairStoneListingFragment
import com.uni.reeds.ui.search.SearchFragment
import com.uni.reeds.ui.stone_listing.StoneListingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** J6 stone search and J7 pair search, from the form to the listing. */
class SearchJobsTest : SearchTest() {

    @Test
    fun stoneSearchListsTheMatchingStones() {
        openSearch()
        // Before any choice the button shows no count, only the text with its trailing space.
        assertEquals("Get Stones ", button().text.toString())
        tap("Shape", "Round")
        count(5)
        tap("Carat", "0.90 - 0.99")
        count(2)
        assertTrue(enabled())
        search()
        idleUntil { front() is StoneListingFragment }
        assertEquals(listOf("RD-1008", "RD-1009"), found())
        assertTrue(visibleTexts(screen).containsAll(listOf("RD-1008", "RD-1009")))
        // Back to the form as it was left, its count asked again
        screen.onBackPressed()
        idleUntil { front() is SearchFragment }
        // The count asked again gives the same two stones as before the search.
        count(2)
        assertTrue(enabled())
    }

    @Test
    fun aMainScreenOpenedAgainShowsTheListingLeftOpen() {
        openSearch()
        tap("Shape", "Round")
        tap("Carat", "0.90 - 0.99")
        search()
        idleUntil { front() is StoneListingFragment }
        // screen is replaced, so front and found read the new activity from here on.
        screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { screen.supportFragmentManager.findFragmentById(R.id.frameFL) is StoneListingFragment }
        assertEquals(listOf("RD-1008", "RD-1009"), found())
    }

    @Test
    fun pairSearchListsTheMatchingPairs() {
        openSearch()
        pairTab()
        tap("Shape", "Round", "Oval")
        tap("Carat", "0.70 - 0.89", "0.90 - 0.99")
        count(2)
        search()
        idleUntil { front() is PairStoneListingFragment }
        // The pair search is marked by stone_search_type 2.
        assertEquals("2", params()["stone_search_type"])
        assertEquals(listOf("OV-1010", "OV-1011", "RD-1008", "RD-1009"), found())
        // Four stones fill two rows, one row per pair.
        assertEquals(2, front().requireView().findViewById<RecyclerView>(R.id.rvStones).adapter!!.itemCount)
    }
}
