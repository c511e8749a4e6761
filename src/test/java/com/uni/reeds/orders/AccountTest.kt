/*
 * Checks the main screen's Account tab: the profile and contact texts, navigation rows that open
 * web pages and order screens, logout, and the hiding of open memos for a user without access.
 * account() builds MainActivity, selects the fourth tab once all four exist and waits until the
 * name text is filled, which marks the profile reply as arrived. Each test signs in before calling
 * it.
 */
package com.uni.reeds.orders

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.uni.reeds.HouseTest
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.account.WebActivity
import com.uni.reeds.ui.login.LoginActivity
import com.uni.reeds.ui.orders.MemoActivity
import com.uni.reeds.ui.orders.OrdersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J12: the Account tab of the main screen. */
class AccountTest : HouseTest() {

    /** The main screen on its Account tab, the profile shown. */
    private fun account(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tablayoutDemo)
        idleUntil { tabs.tabCount == 4 }
        tabs.getTabAt(3)!!.select()
        // The name view can be missing until the tab's fragment is inflated, hence the safe calls.
        idleUntil { main.findViewById<TextView>(R.id.tvName)?.text?.isNotEmpty() == true }
        return main
    }

    @Test
    fun profileShowsAndItsRowsOpenTheirScreens() {
        signIn()
        val main = account()
        assertTrue(visibleTexts(main).containsAll(listOf(
            "Asha Mehta", "asha@buyer.test", "Mehta Fine Jewels\n+91 22 5550 1001\nOpera House, Mumbai",
            "Reeds House, Mumbai\nmumbai@bidhouse.example\n+91 22 5550 0100",
            "Terms of Sale", "Privacy Policy", "My Orders", "Open Memos", "Logout"
        )))

        // The second navigation row is expected to open WebActivity on the privacy page, read from
        // the shadow WebView's last loaded URL.
        main.findViewById<RecyclerView>(R.id.rvNavigation).getChildAt(1).performClick()
        val page = nextScreen()
        assertTrue(page is WebActivity)
        assertEquals("https://app.bidhouse.example/pages/privacy",
            shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // My Orders is checked only by its started intent; Open Memos is built and waited on until
        // its list holds three orders.
        main.findViewById<View>(R.id.tvMyOrders).performClick()
        assertEquals(OrdersActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.tvOpenMemo).performClick()
        val memos = nextScreen()
        assertTrue(memos is MemoActivity)
        idleUntil { memos.findViewById<RecyclerView>(R.id.rvBuyOrders).adapter?.itemCount == 3 }
    }

    @Test
    fun logoutReachesLoginAndTheTokenIsRefusedAfterwards() {
        signIn()
        val store = DataHolder.getInstance().getStore(app)!!
        val token = store.getString("PREF_LOGIN_TOKEN")
        account().findViewById<View>(R.id.tvLogout).performClick()
        assertTrue(nextScreen() is LoginActivity)
        // Logout clears the stored token, and the server no longer knows it.
        assertEquals("", store.getString("PREF_LOGIN_TOKEN"))
        assertNull(server.house.userByToken(token))
    }

    @Test
    fun openMemosAreHiddenFromAUserWithoutAccess() {
        // The second seeded user; the profile shows, but Open Memos must be absent from the
        // visible texts.
        signIn("ravi@buyer.test", "gem456")
        val texts = visibleTexts(account())
        assertTrue(texts.containsAll(listOf("Ravi Shah", "Shah Gems\n+91 79 5550 2002\nCG Road, Ahmedabad", "My Orders")))
        assertFalse(texts.contains("Open Memos"))
    }
}
