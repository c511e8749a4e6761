/*
 * Drives the stone detail and pair comparison screens against the test server. It covers adding a
 * listed stone and seeing the cart tab's badge count it, all attributes shown on a phone-sized
 * screen, and the toolbar's cart action on both screens. It also covers a repeated add being
 * refused, unknown stones and pairs, and a shared link that reopens the stone. addToCart and
 * opened are the steps these tests share, and tests that add compare the server cart with a copy
 * taken beforehand.
 */
package com.uni.reeds.stones

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.cart.CartActivity
import com.uni.reeds.ui.compare_stone.CompareDetailsActivity
import com.uni.reeds.ui.stone_detail.StoneDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J9: a stone's details, adding it to the cart and sharing it. */
class StoneDetailTest : StonesTest() {

    /**
     * Clears the toast record first, so the wait ends on the toast this click raises and not on
     * one left by an earlier add, as in aStoneAlreadyInTheCartIsRefused.
     */
    private fun addToCart(screen: StoneDetailActivity): String {
        ShadowToast.reset()
        screen.findViewById<View>(R.id.txtAddToCart).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * For an unknown stone this layout stays hidden, as anUnknownStoneOrPairIsReported checks, so
     * opened suits only stones that exist; it returns the same screen for chaining.
     */
    private fun opened(screen: StoneDetailActivity) = screen.also { idleUntil { it.findViewById<View>(R.id.stoneLt).isShown } }

    @Test
    fun aListedStoneGoesToTheCartAndTheBadgeCountsIt() {
        val main = mainScreen()
        val cart = server.house.cartOf(server.house.users[0])
        val before = cart.toList()
        // Row 2 is the third stone in the default price_asc order, PR-1003, whose ownership id
        // 1003 the cart gains below.
        tapRow(openListing(main), 2)
        val detail = opened(nextScreen() as StoneDetailActivity)
        assertTrue(visibleTexts(detail).containsAll(listOf("PR-1003", "IGI I7001003")))

        assertEquals("Stone added to cart.", addToCart(detail))
        assertEquals(before + "1003", cart)
        // Back on the listing, the cart tab's badge counts it
        mainController.pause().resume()
        val badge = main.findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(2)!!.customView!!.findViewById<TextView>(R.id.tvBadge)
        assertTrue(badge.isShown)
        assertEquals((before.size + 1).toString(), badge.text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aPhoneShowsEveryAttributeOfTheStone() {
        signIn()
        val detail = opened(screen(StoneDetailActivity::class.java, "CAT_ID" to "1", "OWNERSHIP_ID" to "1005"))
        val attributes = detail.findViewById<RecyclerView>(R.id.rvStoneItems)
        // An adapter count equal to the child count means all 12 attribute rows are laid out at
        // once on the 360 by 640 dp screen, with none left off screen.
        idleUntil { frames(); attributes.childCount > 0 }
        assertEquals(12, attributes.adapter!!.itemCount)
        assertEquals(12, attributes.childCount)
    }

    @Test
    fun theToolbarsCartOpensTheCartFromAStoneAndFromAPair() {
        signIn()
        for (shown in listOf(
            screen(StoneDetailActivity::class.java, "CAT_ID" to "1", "OWNERSHIP_ID" to "1001"),
            screen(CompareDetailsActivity::class.java, "CAT_ID" to "1", "PAIR_ID" to "P-1")
        )) {
            val found = ArrayList<View>()
            // Views are matched by content description, and single demands exactly one shown
            // match, so hidden matches are tolerated but two visible ones fail.
            shown.findViewById<Toolbar>(R.id.base_activity_toolbar).findViewsWithText(found, "Cart", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            found.single { it.isShown }.performClick()
            assertEquals(CartActivity::class.java, nextScreen().javaClass)
        }
    }

    @Test
    fun aStoneAlreadyInTheCartIsRefused() {
        signIn()
        val cart = server.house.cartOf(server.house.users[0])
        val before = cart.toList()
        val detail = opened(screen(StoneDetailActivity::class.java, "CAT_ID" to "1", "OWNERSHIP_ID" to "1002"))
        addToCart(detail)
        assertEquals("This stone is already in your cart.", addToCart(detail))
        assertEquals(before + "1002", cart)
        assertEquals((before.size + 1).toString(), DataHolder.getInstance().cartCount)
    }

    @Test
    fun anUnknownStoneOrPairIsReported() {
        signIn()
        val detail = screen(StoneDetailActivity::class.java, "CAT_ID" to "1", "OWNERSHIP_ID" to "9999")
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("This stone is no longer available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(detail.findViewById<View>(R.id.stoneLt).isShown)

        val compare = screen(CompareDetailsActivity::class.java, "CAT_ID" to "1", "PAIR_ID" to "P-9")
        idleUntil { compare.findViewById<View>(R.id.notFoundLt).isShown }
        assertFalse(compare.findViewById<View>(R.id.nsv).isShown)
    }

    @Test
    fun sharingGivesALinkThatOpensTheStoneAgain() {
        mainScreen() // brings the broker form with the user's configuration
        val detail = opened(screen(StoneDetailActivity::class.java, "CAT_ID" to "1", "OWNERSHIP_ID" to "1001"))
        detail.findViewById<View>(R.id.txtShare).performClick()
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.etIncreaseValue).setText("10") // Percent, the first type
        popup.findViewById<View>(R.id.btnShare).performClick()
        var chooser: Intent? = null
        // Reading nextStartedActivity takes the intent off Robolectric's queue, so it is kept at
        // the moment it is read.
        idleUntil { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        // The chooser carries the share intent as EXTRA_INTENT; that intent's subject joins the
        // stone id and a price.
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("RD-1001: $2,974.40", sent.getStringExtra(Intent.EXTRA_SUBJECT))

        // The shared text is opened as an ACTION_VIEW link on a fresh main screen, which must pass
        // it on to the detail screen for RD-1001.
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(sent.getStringExtra(Intent.EXTRA_TEXT)))).setup()
        val again = nextScreen()
        assertEquals(StoneDetailActivity::class.java, again.javaClass)
        idleUntil { visibleTexts(again).contains("RD-1001") }
    }
}
