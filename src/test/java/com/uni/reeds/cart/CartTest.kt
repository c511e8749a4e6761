/*
 * Tests the cart as CartFragment shows it, either in MainActivity's cart tab or in CartActivity,
 * with two of the first user's stones seeded before each test. screen holds whichever activity the
 * test built, and cart and groups reach the fragment's view and group list through it, so screen
 * must be set before either is read. Dialogs are answered through answer(), which records each
 * answered dialog in past so the next call waits for a new one. toastAfter clears old toasts so
 * that it returns only what the action caused. Orders are checked on the server through placed,
 * which skips the orders the seed already holds.
 */
package com.uni.reeds.cart

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.uni.reeds.HouseTest
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.APIClient
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.cart.CartData
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.cart.CartActivity
import com.uni.reeds.ui.cart.CartAdapter
import com.uni.reeds.ui.cart.CartFragment
import com.uni.reeds.ui.compare_stone.CompareDetailsActivity
import com.uni.reeds.ui.stone_detail.StoneDetailActivity
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Response

/** J11: the cart in the main screen's cart tab and in CartActivity (on a screen tall enough for three groups). */
@Config(qualifiers = "h1200dp")
class CartTest : HouseTest() {

    /**
     * Set by each test before cart or groups are read; reading it earlier throws.
     */
    private lateinit var screen: FragmentActivity
    /**
     * The first CartFragment's view; requireView throws while the fragment has none, so callers
     * wait for it first.
     */
    private val cart get() = screen.supportFragmentManager.fragments.first { it is CartFragment }.requireView()
    private val groups get() = cart.findViewById<RecyclerView>(R.id.cartView)

    /** Orders placed in this test (the seed holds some already). */
    private val placed get() = server.house.orders.filter { it["order_id"].asInt > seededOrders }
    /**
     * Order count before the test; placed keeps ids above it, and the expected toast uses the next
     * id, e.g. a seed of two orders means the new order reads MO-3.
     */
    private var seededOrders = 0

    /** The latest dialog dealt with: latestDialog() looks past it. */
    private var past: AlertDialog? = null

    @Before
    fun cartWithTwoStones() {
        signIn()
        // Two single stones in the server cart; openCartActivity can add more before the screen is
        // built.
        server.house.cartOf(server.house.users[0]).addAll(listOf("1001", "1006"))
        // Taken after signIn and before any step, so placed sees only orders this test makes.
        seededOrders = server.house.orders.size
    }

    /** The cart with the given stones added, shown in CartActivity as that many groups. */
    private fun openCartActivity(shown: Int, vararg more: String) {
        // Stones are added before the activity exists so that its first listing already carries
        // them.
        server.house.cartOf(server.house.users[0]).addAll(more)
        screen = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        // Waits for the given number of group rows, e.g. 3 when the added stones form one more
        // group, as 1008 and 1009 do as a pair.
        idleUntil { groups.childCount == shown }
    }

    /** The first row of a group (position in the list). */
    private fun row(group: Int): View =
        (groups.getChildAt(group).findViewById<RecyclerView>(R.id.rvCartGroup)).getChildAt(0)

    /**
     * Visible non-blank texts of a view tree in layout order, without the bracketed hints
     * HouseTest.visibleTexts adds.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { view.isShown && it.isNotBlank() })

    /**
     * The latest dialog, only while it still shows and is not the one answered last, so that waits
     * never end on a stale dialog.
     */
    private fun latestDialog(): AlertDialog? =
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && it !== past }

    /** Taps the positive button of the next dialog, with the text typed in its field if given; its message. */
    private fun answer(typed: String? = null): String {
        // Waits for a new showing dialog and marks it past before clicking, so the next call waits
        // for its successor.
        idleUntil { latestDialog() != null }
        val dialog = latestDialog()!!.also { past = it }
        // The dialog's custom view is taken to be its text field; callers pass text only for the
        // password dialogs.
        typed?.let { (shadowOf(dialog).view as EditText).setText(it) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The message is read after the click; the password test uses it to tell which password
        // was asked for.
        return shadowOf(dialog).message.toString()
    }

    private fun toastAfter(action: () -> Unit): String {
        // Clears the last toast so an older one cannot end the wait.
        ShadowToast.reset()
        action()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun cartTabSummarisesAndPlacesTheMemoOrder() {
        // No link is given; screen points at this activity so cart and groups look inside its
        // fragments.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen = main
        val tabs = main.findViewById<TabLayout>(R.id.tablayoutDemo)
        val badge = { tabs.getTabAt(2)!!.customView!!.findViewById<TextView>(R.id.tvBadge) }
        // Waits for all four tabs and for the badge to show the two seeded stones.
        idleUntil { tabs.tabCount == 4 && badge().text == "2" }
        tabs.getTabAt(2)!!.select()
        // The cart fragment's view exists only after the tab is selected, and its groups only
        // after the listing reply.
        idleUntil { main.supportFragmentManager.fragments.any { it is CartFragment && it.view != null } && groups.childCount == 2 }
        // A row lists the fields of seeded stone 1001 in order, ending with its price.
        assertEquals(listOf("RD-1001", "Round 0.52 D VVS1", "EX EX EX", "Mumbai", "3-5 days", "$2,704.00"), texts(row(0)))

        // Any dialog already shown is marked past so the summary wait sees only the new one.
        past = ShadowAlertDialog.getLatestAlertDialog()
        cart.findViewById<View>(R.id.checkSelectAll).performClick()
        cart.findViewById<View>(R.id.txtSummary).performClick()
        idleUntil { latestDialog() != null }
        // The summary lists each selected stone with its price, then count, total carat and total
        // price: 2,704 plus 570 gives 3,274.
        assertEquals(
            listOf("Summary", "RD-1001", "$2,704.00", "RD-1006", "$570.00", "Stones", "2", "Total Carat", "0.82",
                "Total Price", "$3,274.00", "OK"),
            texts(latestDialog()!!.window!!.decorView)
        )
        // Dismissed rather than answered; with these two stones Buy asks nothing and places the
        // order, its toast naming the next order id.
        latestDialog()!!.dismiss()

        assertEquals("Order MO-${seededOrders + 1} placed.", toastAfter { cart.findViewById<View>(R.id.txtBuy).performClick() })
        // Afterwards the badge hides and the empty text shows, and Buy is no longer shown.
        idleUntil { badge().visibility == View.GONE && cart.findViewById<View>(R.id.txtNoData).isShown }
        assertFalse(cart.findViewById<View>(R.id.txtBuy).isShown)
        val order = placed.single()
        assertEquals("1", order["user_id"].asString)
        // The order holds both stones in cart order, and the server cart of user 1 is emptied.
        assertEquals(listOf("1001", "1006"), order["stones"].asJsonArray.map { it.asJsonObject["ownership_id"].asString })
        assertTrue(server.house.carts["1"]!!.isEmpty())
    }

    @Test
    fun rowsOpenTheirStoneOrPairAndDeleteRemovesTheWholeGroup() {
        // 1008 and 1009 are expected to form one third group whose list has two rows.
        openCartActivity(3, "1008", "1009")
        val pair = groups.getChildAt(2).findViewById<RecyclerView>(R.id.rvCartGroup)
        assertEquals(listOf("RD-1008", "RD-1009"), (0 until 2).map { texts(pair.getChildAt(it)).first() })

        // In a single stone's group the click goes to the first child of the inner stone list,
        // opening stone details with the ownership id.
        row(0).findViewById<RecyclerView>(R.id.stoneItemsRV).getChildAt(0).performClick()
        val single = shadowOf(screen).nextStartedActivity
        assertEquals(StoneDetailActivity::class.java.name, single.component!!.className)
        assertEquals("1001", single.getStringExtra("OWNERSHIP_ID"))
        // The pair group's row opens the comparison screen with the pair id.
        row(2).performClick()
        val both = shadowOf(screen).nextStartedActivity
        assertEquals(CompareDetailsActivity::class.java.name, both.component!!.className)
        assertEquals("P-1", both.getStringExtra("PAIR_ID"))

        // Deleting from the pair's row removes both stones after confirmation, leaving the server
        // cart with the two seeded stones.
        row(2).findViewById<View>(R.id.ivDelete).performClick()
        assertEquals("Removed from your cart.", toastAfter { answer() })
        idleUntil { groups.childCount == 2 }
        assertEquals(listOf("1001", "1006"), server.house.carts["1"])
    }

    @Test
    fun clearAllEmptiesTheCartAfterConfirmation() {
        openCartActivity(2)
        // Clear All asks first; confirming empties the server cart and shows the empty view.
        cart.findViewById<View>(R.id.txtClearAll).performClick()
        assertEquals("Your cart is empty now.", toastAfter { answer() })
        idleUntil { cart.findViewById<View>(R.id.emptyView).isShown }
        assertTrue(server.house.carts["1"]!!.isEmpty())
    }

    @Test
    fun selectAllFollowsTheRowsAndNothingSelectedAsksNothing() {
        openCartActivity(2)
        val all = cart.findViewById<CheckBox>(R.id.checkSelectAll)
        // Select All ticks every row; unticking one row unticks Select All.
        all.performClick()
        row(0).findViewById<View>(R.id.checkItem).performClick()
        assertFalse(all.isChecked)
        // Unticking the second row leaves nothing selected, so both Summary and Buy answer with
        // the same toast, and neither a dialog nor an order follows.
        row(1).findViewById<View>(R.id.checkItem).performClick()
        for (button in listOf(R.id.txtSummary, R.id.txtBuy)) {
            assertEquals("Please select at least one stone.", toastAfter { cart.findViewById<View>(button).performClick() })
        }
        assertNull(latestDialog())
        assertTrue(placed.isEmpty())
    }

    @Test
    fun largeOrderAsksThePasswordsAndRefusesAWrongOne() {
        // Only 1005's row is ticked, so the order holds that stone alone, and it is expected to
        // ask for passwords.
        openCartActivity(3, "1005")
        row(2).findViewById<View>(R.id.checkItem).performClick()
        cart.findViewById<View>(R.id.txtBuy).performClick()
        // A wrong user password ends the attempt with a toast and no order.
        assertEquals("Incorrect password", toastAfter { answer("stone000") })
        assertTrue(placed.isEmpty())

        cart.findViewById<View>(R.id.txtBuy).performClick()
        // The retry asks for the user's password and then the admin's; each answer() returns the
        // message of the dialog it answered.
        assertEquals("Please enter your password to place this order.", answer("stone123"))
        var asked = ""
        assertEquals("Order MO-${seededOrders + 1} placed.", toastAfter { asked = answer("admin123") })
        assertEquals("Please enter the admin password to place this order.", asked)
        assertEquals("1005", placed.single()["stones"].asJsonArray.single().asJsonObject["ownership_id"].asString)
        // Once ordered, 1005's group leaves the list.
        idleUntil { groups.childCount == 2 }
    }

    /** As after a rotation. */
    @Test
    fun aRecreatedCartActivityShowsOneCart() {
        // recreate destroys and rebuilds the activity from saved state; the restored fragment must
        // not be joined by a second one, so exactly one is expected.
        screen = Robolectric.buildActivity(CartActivity::class.java).setup().recreate().get()
        idleUntil { groups.childCount == 2 }
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is CartFragment })
    }

    /** One row holder of a CartAdapter bound in turn to stones of the cart listing, some of their values missing. */
    @Test
    fun aReboundRowShowsOnlyItsOwnStone() {
        openCartActivity(2)
        var listing: CartData? = null
        // Fetches the cart listing straight through DataHolder; the handler keeps the body, and a
        // failure is ignored, so the wait then times out.
        DataHolder.getInstance().cartListing(9, object : ResponseHandler {
            override fun onSuccess(tag: Int, response: Response<*>?) { listing = response?.body() as CartData }
            override fun onFailure(body: ResponseBody?) {}
        })
        idleUntil { listing != null }
        // The server has no such image: the row shows the placeholder in its stead.
        val full = listing!!.data[0][0].copy(image = "${APIClient.baseUrl()}stones/1001.jpg")
        // Full, then image, price, location and colour removed, then delivery estimation removed,
        // then full again, so each bind must clear what the one before set.
        val items = listOf(full, full.copy(image = null, totalPrice = "", location = null, color = null),
            full.copy(deliveryEstimation = null), full)
        val adapter = CartAdapter(screen, items, 0, 0)
        // The live fragment is set as the listener so row selections have somewhere to go.
        adapter.setOnItemSelectedListener(screen.supportFragmentManager.fragments.first { it is CartFragment } as CartFragment)
        val holder = adapter.onCreateViewHolder(groups, 0)
        // Added to the activity's container so the holder's view is laid out and its texts count
        // as shown.
        screen.findViewById<ViewGroup>(R.id.container).addView(holder.itemView)
        val image = holder.itemView.findViewById<ImageView>(R.id.ivStone)
        // Binds the single holder to a position, waits for its layout and returns its visible
        // texts.
        val shown = { position: Int ->
            adapter.onBindViewHolder(holder, position)
            idleUntil { !holder.itemView.isLayoutRequested }
            texts(holder.itemView)
        }

        assertEquals(listOf("RD-1001", "Round 0.52 D VVS1", "EX EX EX", "Mumbai", "3-5 days", "$2,704.00"), shown(0))
        idleUntil { image.drawable != null }
        // Without colour the description drops the D, location and price vanish, and the image is
        // cleared rather than kept from the full stone.
        assertEquals(listOf("RD-1001", "Round 0.52 VVS1", "EX EX EX", "3-5 days"), shown(1))
        assertNull(image.drawable)
        // Only the delivery text goes; the last bind brings every field back.
        assertEquals(listOf("RD-1001", "Round 0.52 D VVS1", "EX EX EX", "Mumbai", "$2,704.00"), shown(2))
        assertEquals(listOf("RD-1001", "Round 0.52 D VVS1", "EX EX EX", "Mumbai", "3-5 days", "$2,704.00"), shown(3))
    }
}
