/*
 * Checks that a pair search lists three pairs, that tapping the first pair opens a comparison
 * showing that row's two stone ids in order, and that adding the second stone puts its ownership
 * id in the server cart of the first user and raises DataHolder's cart count by one.
 */
package com.uni.reeds.stones

import android.view.View
import android.widget.TextView
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J10: the pairs a pair search lists, a pair's comparison and its stones going to the cart. */
class PairCompareTest : StonesTest() {

    @Test
    fun aListedPairIsComparedAndItsSecondStoneGoesToTheCart() {
        val main = mainScreen()
        val cart = server.house.cartOf(server.house.users[0])
        val before = cart.toList()
        val rv = openListing(main, pairs = true)
        assertEquals(3, rv.adapter!!.itemCount)
        val ids = rowIds(rv, 0)
        assertEquals(2, ids.size)

        tapRow(rv, 0)
        val compare = nextScreen()
        idleUntil { frames(); compare.findViewById<View>(R.id.nsv).isShown }
        assertEquals(ids, listOf(R.id.tvStoneID1, R.id.tvStoneID2).map { compare.findViewById<TextView>(it).text.toString() })
        assertTrue(visibleTexts(compare).contains("Finish"))

        compare.findViewById<View>(R.id.addCartSecondBtn).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Stone added to cart.", ShadowToast.getTextOfLatestToast())
        // The row shows stone ids but the cart holds ownership ids, so the second stone's
        // ownership id is looked up in the server's stock; single fails unless exactly one stone
        // has that id.
        val second = server.house.stones.single { it["stone_id"].asString == ids[1] }["ownership_id"].asString
        assertEquals(before + second, cart)
        assertEquals((before.size + 1).toString(), DataHolder.getInstance().cartCount)
    }
}
