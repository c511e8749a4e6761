/*
 * Tests the three tabs of My Orders, their detail screens and their paging against the server
 * replacement, checking both the screens and the server's seed data after each action. tab() takes
 * an OrdersActivity controller, a new one unless given. It waits for OrdersFragment's view,
 * selects a tab and returns the page fragment from that fragment's child manager once it has a
 * view. Rows are read through row(), which scrolls a position into view first. Server state is
 * read back with line() for order stones and offer() for seed offers, and tenMore() grows a
 * section past one page.
 */
package com.uni.reeds.orders

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.uni.reeds.HouseTest
import com.uni.reeds.R
import com.uni.reeds.ui.compare_stone.CompareDetailsActivity
import com.uni.reeds.ui.orders.MemoActivity
import com.uni.reeds.ui.orders.OrdersActivity
import com.uni.reeds.ui.orders.OrdersFragment
import com.uni.reeds.ui.orders.bid_request.BidOrderListingFragment
import com.uni.reeds.ui.orders.bid_request.bid_request_detail.BidRequestDetailsActivity
import com.uni.reeds.ui.orders.buy_order.BuyOrderListingFragment
import com.uni.reeds.ui.orders.buy_order.buy_order_detail.BuyMemoOrderActivity
import com.uni.reeds.ui.orders.buy_order.buy_order_detail.BuyOrderDetailsActivity
import com.uni.reeds.ui.orders.memo_request.MemoOrderListingFragment
import com.uni.reeds.ui.orders.memo_request.memo_request_detail.MemoRequestDetailsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** J13 buy orders, J14 bids and J15 memo requests: the tabs of My Orders and their details. */
class OrdersTest : HouseTest() {

    /** My Orders (a new one unless given) with the given tab tapped; the tab's fragment. */
    private fun <T : Fragment> tab(position: Int, type: Class<T>,
                                   screen: ActivityController<OrdersActivity> = Robolectric.buildActivity(OrdersActivity::class.java).setup()): T {
        val orders = screen.get()
        // Page fragments live in OrdersFragment's child manager, so its view must exist before the
        // tab is touched.
        idleUntil { orders.supportFragmentManager.fragments.any { it is OrdersFragment && it.view != null } }
        orders.findViewById<TabLayout>(R.id.tlOrders).getTabAt(position)!!.select()
        val pages = orders.supportFragmentManager.fragments.first { it is OrdersFragment }.childFragmentManager
        // The chosen page may be created only after selection, so the wait covers that as well.
        idleUntil { pages.fragments.any { type.isInstance(it) && it.view != null } }
        return type.cast(pages.fragments.first { type.isInstance(it) })!!
    }

    private fun list(fragment: Fragment, id: Int) = fragment.requireView().findViewById<RecyclerView>(id)

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString()?.takeIf { it.isNotBlank() })

    /** The row at a list's position, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        // A holder exists only for laid-out positions, so the list scrolls first and the wait
        // retries until layout has run.
        list.scrollToPosition(position)
        var row: View? = null
        idleUntil { list.findViewHolderForAdapterPosition(position)?.itemView.also { row = it } != null }
        return row!!
    }

    private fun orderId(row: View) = row.findViewById<TextView>(R.id.tvOrderId).text.toString()

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * The latest dialog's message as text, or null when none has been shown since the last reset.
     */
    private fun dialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /** Answers Yes to the confirmation just shown. */
    private fun confirm() {
        // Waits until a dialog is showing, so an earlier dismissed one is not answered.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * The status of the order line with this oprod id, searched across every order's stones; first
     * throws if none matches.
     */
    private fun line(oprodId: String) = server.house.orders.flatMap { it["stones"].asJsonArray }
        .map { it.asJsonObject }.first { it["oprod_id"].asString == oprodId }["oprod_status"].asString

    /**
     * An offer in a seed section by id; changes made to it show in the server's later replies.
     */
    private fun offer(section: String, id: String) = server.house.seed.getAsJsonArray(section)
        .map { it.asJsonObject }.first { it["offer_id"].asString == id }

    private fun offerStatus(section: String, id: String) = offer(section, id)["offer_status"].asString

    /** Adds ten more single offers to a seed section, copies of its first. */
    private fun tenMore(section: String, firstId: Int) = server.house.seed.getAsJsonArray(section).let { offers ->
        repeat(10) { i -> offers.add(offers[0].deepCopy().asJsonObject.apply { addProperty("offer_id", "${firstId + i}") }) }
    }

    /** Asserts that the countdown shown stands still while time passes. */
    private fun timerStopped(screen: android.app.Activity) {
        // Reads the timer, advances the looper clock three seconds and expects the same text; a
        // running countdown would have changed it.
        val left = text(screen, R.id.tvBidTimer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(left, text(screen, R.id.tvBidTimer))
    }

    @Test
    fun buyOrderDetailsReturnOneStoneAndBuyTheOther() {
        signIn()
        // Buy orders are the first tab, and the seed gives this user three.
        val rows = list(tab(0, BuyOrderListingFragment::class.java), R.id.rvBuyOrders)
        idleUntil { rows.adapter?.itemCount == 3 }
        // The first row is the newest order: date, id, type, amount and stone count.
        assertEquals(listOf("2026-12-01", "Order ID: MO-3", "Memo", "$19,040.00", "2"), texts(row(rows, 0)))
        row(rows, 0).findViewById<View>(R.id.clBuyOrder).performClick()
        val details = nextScreen() as BuyOrderDetailsActivity
        val stones = details.findViewById<RecyclerView>(R.id.rvOrderStones)
        idleUntil { stones.adapter?.itemCount == 2 }
        // Header values, memo days included, come from seeded order MO-3.
        assertEquals(listOf("MO-3", "$19,040.00", "7"), listOf(R.id.tvOrderId, R.id.tvOrderAmount, R.id.tvValueMemoDays).map { text(details, it) })
        assertTrue(details.findViewById<View>(R.id.btnReturnAll).isShown)

        // A row shows the stone's lab report
        row(stones, 0).performClick()
        // Looked up by tag on each call, since the report fragment is added only after the click.
        val report = { details.supportFragmentManager.findFragmentByTag("STONE_DETAIL_CONTAINER")?.view }
        idleUntil { report()?.findViewById<RecyclerView>(R.id.rvDetails)?.adapter?.itemCount == 5 }
        assertTrue(texts(report()!!).containsAll(listOf("HRD H7001012", "Shape", "Pear", "Carat", "1.1")))

        row(stones, 0).findViewById<View>(R.id.btnReturn).performClick()
        assertEquals("Are you sure you want to return this stone?", dialogMessage())
        confirm()
        idleUntil { line("31") == "Return requested" && texts(row(stones, 0)).contains("Status: Return requested") }
        assertFalse(row(stones, 0).findViewById<View>(R.id.btnReturn).isShown)

        // Buy starts BuyMemoOrderActivity for a result; the test builds it from that very intent.
        row(stones, 1).findViewById<View>(R.id.btnBuy).performClick()
        val started = shadowOf(details).nextStartedActivityForResult
        val buy = Robolectric.buildActivity(BuyMemoOrderActivity::class.java, started.intent).setup().get()
        idleUntil { buy.findViewById<View>(R.id.rlParent).isShown }
        // Diamond price plus additional cost: 11,400 + 25 = 11,425.
        assertEquals(listOf("Convert memo to buy for order MO-3", "$11,400.00", "$25.00", "$11,425.00"),
            listOf(R.id.tvOrderId, R.id.tvDiamond, R.id.tvAdditionalCost, R.id.tvTotalPrice).map { text(buy, it) })
        buy.findViewById<CheckBox>(R.id.cbBidTerms).isChecked = true
        buy.findViewById<View>(R.id.flPlaceOrder).performClick()
        idleUntil { buy.isFinishing }
        // The result is handed back by hand; the details then show Bought, and with one stone
        // returned and one bought, Return All hides.
        shadowOf(details).receiveResult(started.intent, shadowOf(buy).resultCode, shadowOf(buy).resultIntent)
        idleUntil { texts(row(stones, 1)).contains("Status: Bought") }
        assertEquals("Bought", line("32"))
        assertFalse(details.findViewById<View>(R.id.btnReturnAll).isShown)
    }

    @Test
    fun bidIsCancelledAfterConfirmation() {
        signIn()
        // Bids are the second tab and are expected to form three groups.
        val groups = list(tab(1, BidOrderListingFragment::class.java), R.id.rvBidRequests)
        idleUntil { groups.adapter?.itemCount == 3 }
        // Newest first, the pair in one group, the date once per day
        val ids = { g: Int ->
            row(groups, g).findViewById<RecyclerView>(R.id.rvRequests).let { rv -> (0 until rv.childCount).map { texts(rv.getChildAt(it))[0] } }
        }
        // 502 and 503 share the first group and 501 the second, whose date is hidden since it
        // falls on the first group's day.
        assertEquals(listOf(listOf("Offer ID: 502", "Offer ID: 503"), listOf("Offer ID: 501"), listOf("Offer ID: 504")), (0..2).map(ids))
        assertFalse(row(groups, 1).findViewById<View>(R.id.tvDate).isShown)
        val single = row(groups, 1).findViewById<RecyclerView>(R.id.rvRequests).getChildAt(0)
        assertEquals(listOf("Offer ID: 501", "Round 0.52 D VVS1", "RD-1001", "$2,600.00", "Bank transfer", "Pending"), texts(single))
        single.performClick() // the stone has no photo (media_url null)
        val details = nextScreen()
        idleUntil { details.findViewById<View>(R.id.clRoot).isShown }
        assertEquals("Pending", text(details, R.id.tvStatus2))
        // The timer is expected as hours, minutes and seconds separated by " : ".
        assertTrue(text(details, R.id.tvBidTimer).matches(Regex("\\d+ : \\d\\d : \\d\\d")))

        details.findViewById<View>(R.id.btnCancelBid).performClick()
        assertEquals("Are you sure you want to cancel this request?", dialogMessage())
        confirm()
        // After cancelling, the status reads Cancelled (You), the button hides and the timer
        // stops; on the server only 501 changes, and 502 stays pending.
        idleUntil { text(details, R.id.tvStatus2) == "Cancelled (You)" }
        assertFalse(details.findViewById<View>(R.id.btnCancelBid).isShown)
        timerStopped(details)
        assertEquals("Cancelled", offerStatus("bids", "501"))
        assertEquals("Pending", offerStatus("bids", "502"))
    }

    @Test
    fun memoRequestForAPairIsCancelledWhole() {
        signIn()
        // Gives 702 an auto-reject time ahead, so the details show a countdown for timerStopped to
        // check.
        offer("memo_requests", "702").addProperty("auto_reject_on", "2030-12-31T18:00:00")
        val memos = tab(2, MemoOrderListingFragment::class.java)
        val groups = list(memos, R.id.rvBidRequests)
        idleUntil { groups.adapter?.itemCount == 3 }
        row(groups, 1).findViewById<RecyclerView>(R.id.rvRequests).getChildAt(0).performClick()
        val details = nextScreen()
        idleUntil { details.findViewById<View>(R.id.clRoot).isShown }
        // The pair's two offer ids and their shared net amount.
        assertEquals(listOf("702", "703", "$8,748.00"), listOf(R.id.tvOfferID1, R.id.tvOfferID2, R.id.tvNetAmount).map { text(details, it) })
        // The stone row opens the comparison screen for pair P-2.
        details.findViewById<RecyclerView>(R.id.rvBidStone).getChildAt(0).performClick()
        val pair = shadowOf(details).nextStartedActivity
        assertEquals(CompareDetailsActivity::class.java.name, pair.component!!.className)
        assertEquals("P-2", pair.getStringExtra("PAIR_ID"))

        // Cancelling cancels both offers of the pair, while 701 in another group stays pending.
        details.findViewById<View>(R.id.btnCancelBid).performClick()
        confirm()
        idleUntil { text(details, R.id.tvStatus1) == "Cancelled (You)" && text(details, R.id.tvStatus2) == "Cancelled (You)" }
        assertEquals(listOf("Cancelled", "Cancelled", "Pending"), listOf("702", "703", "701").map { offerStatus("memo_requests", it) })
        timerStopped(details)

        // Back on the list, the pair shows its new status
        details.onBackPressed()
        // The result goes back to the list's activity by hand; the pair's row is then expected to
        // read Cancelled.
        shadowOf(memos.requireActivity()).receiveResult(details.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        idleUntil { texts(row(groups, 1)).contains("Cancelled") }
    }

    @Test
    fun buyOrdersPageToTheLastPageAndRefresh() {
        signIn()
        val me = server.house.users[0]
        // Nine more memo orders on top of the seeded three make twelve, more than one page.
        repeat(9) { server.house.placeMemoOrder(me, listOf("1001"), "2026-12-10") }
        val fragment = tab(0, BuyOrderListingFragment::class.java)
        val rows = list(fragment, R.id.rvBuyOrders)
        // Each pass scrolls down to ask for the next page until the fragment stops loading; the
        // oldest order, MO-1, ends the list.
        idleUntil { rows.scrollBy(0, 2000); !fragment.isLoading }
        assertEquals(12, rows.adapter!!.itemCount)
        assertEquals("Order ID: MO-1", orderId(row(rows, 11)))

        server.house.placeMemoOrder(me, listOf("1002"), "2026-12-24")
        fragment.onRefresh()
        // A refresh starts over, with the newest order MO-13 expected on top.
        idleUntil { rows.adapter?.itemCount ?: 0 >= 10 && orderId(row(rows, 0)) == "Order ID: MO-13" }
    }

    @Test
    fun returnAllSendsEveryStoneStillOnMemo() {
        signIn()
        // A new two-stone memo order; its lines are read back as 41 and 42.
        val order = server.house.placeMemoOrder(server.house.users[0], listOf("1001", "1002"), "2026-12-10")
        val intent = Intent(app, BuyOrderDetailsActivity::class.java).putExtra("ORDER_ID", order["order_id"].asString)
        val details = Robolectric.buildActivity(BuyOrderDetailsActivity::class.java, intent).setup().get()
        idleUntil { details.findViewById<View>(R.id.btnReturnAll).isShown }
        details.findViewById<View>(R.id.btnReturnAll).performClick()
        assertEquals("Are you sure you want to return all stones of this order?", dialogMessage())
        confirm()
        // Return All marks every line Return requested and then hides itself.
        idleUntil { line("41") == "Return requested" && !details.findViewById<View>(R.id.btnReturnAll).isShown }
        assertEquals("Return requested", line("42"))
    }

    @Test
    fun buyFormWantsTheTermsTickedAndAStoneStillOnMemo() {
        signIn()
        // The buy form takes the order line as its oprodId extra.
        val form = { id: String -> Intent(app, BuyMemoOrderActivity::class.java).putExtra("oprodId", id) }
        val buy = Robolectric.buildActivity(BuyMemoOrderActivity::class.java, form("32")).setup().get()
        idleUntil { buy.findViewById<View>(R.id.rlParent).isShown }
        buy.findViewById<View>(R.id.flPlaceOrder).performClick()
        assertEquals("Please accept the terms and conditions.", dialogMessage())
        assertFalse(buy.isFinishing)
        assertEquals("On memo", line("32"))

        Robolectric.buildActivity(BuyMemoOrderActivity::class.java, form("11")).setup()
        idleUntil { dialogMessage() == "This stone is no longer on memo." }
    }

    @Test
    fun refusedRequestsShowTheirError() {
        // The second user asks for the first user's order and offers; the server's refusals show,
        // and the order screen keeps its content hidden.
        signIn("ravi@buyer.test", "gem456")
        val intent = Intent(app, BuyOrderDetailsActivity::class.java).putExtra("ORDER_ID", "3")
        val other = Robolectric.buildActivity(BuyOrderDetailsActivity::class.java, intent).setup().get()
        idleUntil { dialogMessage() == "This order is not yours." }
        assertFalse(other.findViewById<View>(R.id.clRoot).isShown)
        for ((screen, id) in listOf(BidRequestDetailsActivity::class.java to "501", MemoRequestDetailsActivity::class.java to "701")) {
            // Both screens show the same message, so the reset keeps the wait from matching the
            // previous dialog.
            ShadowAlertDialog.reset()
            Robolectric.buildActivity(screen, Intent(app, screen).putExtra("OFFER_ID", id)).setup()
            idleUntil { dialogMessage() == "This request is not yours." }
        }

        server.reset() // the signed-in token is no longer known
        // A listing sent with an unknown token ends in the generic error dialog.
        tab(0, BuyOrderListingFragment::class.java)
        idleUntil { dialogMessage() == "Something went wrong. Please try again." }
    }

    @Test
    fun memoScreenKeepsOneListWhenRelaunchedOrRecreated() {
        signIn()
        val memo = Robolectric.buildActivity(MemoActivity::class.java).setup()
        // After a new intent and a recreation, only one buy order list must remain.
        memo.newIntent(Intent(app, MemoActivity::class.java))
        memo.recreate()
        settle()
        assertEquals(1, memo.get().supportFragmentManager.fragments.count { it is BuyOrderListingFragment })
    }

    @Test
    fun bidTabVisitedWhileEmptyAsksForEachPageOnce() {
        signIn()
        // The bids section is emptied and kept so it can be put back later.
        val bids = server.house.seed.remove("bids").asJsonArray
        server.house.seed.add("bids", JsonArray())
        val fragment = tab(1, BidOrderListingFragment::class.java)
        idleUntil { dialogMessage() == "You have placed no bids yet." }
        val tabs = fragment.requireActivity().findViewById<TabLayout>(R.id.tlOrders)
        val revisit = { tabs.getTabAt(0)!!.select(); tabs.getTabAt(1)!!.select(); settle() }
        // Two revisits while the section is still empty.
        repeat(2) { revisit() }

        server.house.seed.add("bids", bids)
        tenMore("bids", 510) // 13 groups: a page of 10 and one of 3
        revisit()
        val groups = list(fragment, R.id.rvBidRequests)
        // Scrolls until loading stops; settle gives any extra request time, and the count must be
        // exactly 13, with no page added twice.
        idleUntil { groups.scrollBy(0, 2000); !fragment.isLoading }
        settle()
        assertEquals(13, groups.adapter!!.itemCount)
    }

    @Test
    fun memoListDropsTheRepliesOfAnOldList() {
        signIn()
        tenMore("memo_requests", 710) // 13 groups: a page of 10 and one of 3
        val screen = Robolectric.buildActivity(OrdersActivity::class.java).setup()
        val fragment = tab(2, MemoOrderListingFragment::class.java, screen)
        val groups = list(fragment, R.id.rvBidRequests)
        // The first page of ten.
        idleUntil { groups.adapter?.itemCount == 10 }
        groups.scrollBy(0, 100_000) // asks for page 2, then a refresh starts over before it comes
        fragment.onRefresh()
        settle()
        // The page-2 reply asked for before the refresh must be dropped, so the count stays ten.
        assertEquals(10, groups.adapter!!.itemCount)

        fragment.onRefresh() // and the screen is closed before this one comes
        // The screen is destroyed while the refresh is pending; settle lets its reply arrive, and
        // the test passes if nothing throws.
        screen.pause().stop().destroy()
        settle()
    }
}
