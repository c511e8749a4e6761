/*
 * Drives MainActivity against the server replacement and checks several things: its tabs, the cart
 * badge, the saved settings and theme, back handling, start-up failures, shared links and quick
 * search. Each test is signed in before it runs. Each test builds the screen through main(), with
 * a link as the intent's data when one is given, and usually waits through shown() until the
 * parent view turns visible. The offline and refused tests show that this view stays gone when the
 * start-up chain stops. Server data is changed through server.house before a screen is built, so
 * that the replies carry it. Screens the app starts are read back as intents from the
 * application's shadow, without being built.
 */
package com.uni.reeds

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.uni.reeds.data.DataHolder
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.compare_stone.CompareDetailsActivity
import com.uni.reeds.ui.quick_search.QuickSearchActivity
import com.uni.reeds.ui.search.SearchFragment
import com.uni.reeds.ui.stone_detail.StoneDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** J3 main shell, J4 shared links, J5 quick search. */
class MainShellTest : HouseTest() {

    /**
     * Every test starts signed in; the refused case below makes the stored token unknown by
     * signing out on the server, not here.
     */
    @Before
    fun signedIn() {
        signIn()
    }

    /**
     * The preference store DataHolder gives for the app; the non-null assertion makes a missing
     * store fail the test at once.
     */
    private fun store() = DataHolder.getInstance().getStore(app)!!

    /**
     * Builds and fully sets up MainActivity; a given link is parsed into the intent's data, as a
     * shared link arrives, and without one the data stays null.
     */
    private fun main(link: String? = null): MainActivity {
        val intent = Intent(app, MainActivity::class.java).setData(link?.let { Uri.parse(it) })
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Waits, within HouseTest's ten-second limit, for the parent view to become visible; tests
     * expecting it to stay gone must not call this or they time out.
     */
    private fun shown(screen: MainActivity) =
        idleUntil { screen.findViewById<View>(R.id.parentView).visibility == View.VISIBLE }

    private fun tabs(screen: MainActivity) = screen.findViewById<TabLayout>(R.id.tablayoutDemo)

    @Test
    fun mainShowsTabsBadgeAndSavesTheSettings() {
        // The first seeded user gets two stones in the server cart before the screen exists, so
        // the badge is expected to read 2.
        server.house.cartOf(server.house.users[0]).addAll(listOf("1001", "1002"))
        val screen = main()
        shown(screen)
        val labels = (0 until tabs(screen).tabCount).map {
            tabs(screen).getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvCustomTab).text.toString()
        }
        assertEquals(listOf("Search", "Pair", "Cart", "Account"), labels)
        // The badge is waited on separately, after the search fragment is in the frame, since it
        // turns visible only once the cart reply has come.
        idleUntil { screen.supportFragmentManager.findFragmentById(R.id.frameFL) is SearchFragment }
        val badge = tabs(screen).getTabAt(2)!!.customView!!.findViewById<TextView>(R.id.tvBadge)
        idleUntil { badge.visibility == View.VISIBLE }
        assertEquals("2", badge.text.toString())
        // The sort order, user config and theme date are what the start-up replies are expected to
        // leave in the store; the date must equal the server's last_updated_on.
        assertEquals("price_asc", store().getString("SORT_ORDER_ID"))
        assertTrue(store().getString("USER_CONFIG_DATA").contains("broker_form_title"))
        assertEquals(server.house.section("theme")["last_updated_on"].asString, store().getString("PREF_THEME_DATE"))
    }

    @Test
    fun themeIsSavedOnlyWhenItsDateChanged() {
        // The theme section is the server's own object, so properties added to it here appear in
        // the replies of screens built afterwards.
        val theme = server.house.section("theme")
        theme.addProperty("primary_color", "#7B1FA2")
        // The stored date matches the server's, so the first start is expected to keep the stored
        // theme and ignore the primary colour just added on the server.
        store().saveString("PREF_THEME_DATE", theme["last_updated_on"].asString)
        store().saveString("PREF_THEME_SETTING", """{"primary_color":"#00796B"}""")
        shown(main())
        assertEquals("#00796B", BaseActivity.primaryColor)

        // A new date makes the next start take the server's theme, with both the primary colour
        // and the tab background added above.
        theme.addProperty("last_updated_on", "2026-12-17 09:00:00")
        theme.addProperty("tab_background_color", "#FFF3E0")
        val screen = main()
        shown(screen)
        assertEquals("#7B1FA2", BaseActivity.primaryColor)
        val selected = tabs(screen).getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tvCustomTab)
        // The selected tab's label takes the primary colour and the bottom bar card takes the tab
        // background colour.
        assertEquals(Color.parseColor("#7B1FA2"), selected.currentTextColor)
        assertEquals(Color.parseColor("#FFF3E0"), screen.findViewById<MaterialCardView>(R.id.bottomBarLtDemo).cardBackgroundColor.defaultColor)
    }

    @Test
    fun backGoesToTheSearchTabThenExitsOnASecondPress() {
        val screen = main()
        shown(screen)
        // The cart tab is chosen first so that the first back press has another tab to return
        // from.
        tabs(screen).getTabAt(2)!!.select()
        screen.onBackPressed()
        assertEquals(0, tabs(screen).selectedTabPosition)
        idleUntil { screen.supportFragmentManager.findFragmentById(R.id.frameFL) is SearchFragment }
        // The second press must come within the 2 s that the looper's clock counts while it waits
        screen.onBackPressed()
        // The press on the search tab shows the exit prompt but leaves the screen open.
        assertFalse(screen.isFinishing)
        // The next press falls within the window and finishes the screen; a visible text starting
        // with the exit message is then expected.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        idleUntil { visibleTexts(screen).any { it.startsWith(app.getString(R.string.exit_message)) } }
    }

    @Test
    fun offlineOrSignedOutStartStopsTheChain() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The connectivity shadow reports no active network, so the start is expected to stop with
        // the network error dialog and keep the parent view gone.
        shadowOf(cm).setActiveNetworkInfo(null)
        val offline = main()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(app.getString(R.string.text_network_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(View.GONE, offline.findViewById<View>(R.id.parentView).visibility)

        // The network comes back but the server forgets the token, so the start is refused: no
        // theme date is stored and the generic error dialog shows.
        shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI))
        server.house.signOut(DataHolder.getInstance().userToken)
        val refused = main()
        // settle rather than idleUntil, since a refusal leaves nothing new to wait for; it only
        // gives the replies time to arrive.
        settle()
        assertEquals("", store().getString("PREF_THEME_DATE"))
        assertEquals(View.GONE, refused.findViewById<View>(R.id.parentView).visibility)
        assertEquals(app.getString(R.string.error_something_wrong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun sharedPairLinkOpensTheComparison() {
        // A link built by the server from category, ownership and pair ids; with a pair id the
        // comparison screen opens with the pair and category as extras.
        shown(main(server.house.shareLink("1", "1008", "P-1")))
        val opened = nextScreenIntent()
        assertEquals(CompareDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("P-1", opened.getStringExtra("PAIR_ID"))
        assertEquals("1", opened.getStringExtra("CAT_ID"))
    }

    @Test
    fun sharedStoneLinkOpensTheStoneAndAnUnknownLinkNothing() {
        // An empty pair id sends the link to the stone details screen with the ownership id.
        shown(main(server.house.shareLink("1", "1003", "")))
        val opened = nextScreenIntent()
        assertEquals(StoneDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("1003", opened.getStringExtra("OWNERSHIP_ID"))

        // A link of an unknown form must start nothing; settle lets any late reply land before the
        // check.
        shown(main("https://app.bidhouse.example/share/unknown"))
        settle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * Unlike HouseTest.nextScreen this returns the intent without building its activity; the also
     * block keeps it, since reading nextStartedActivity removes it from the shadow's queue.
     */
    private fun nextScreenIntent(): Intent {
        var intent: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    private fun quickSearch(screen: MainActivity, stoneId: String) {
        // The search menu item exists only after the options menu is built, hence the wait;
        // setQuery with submit true fires the query listener as a keyboard search would.
        idleUntil { screen.mSearchItem != null }
        screen.mSearchItem!!.expandActionView()
        (screen.mSearchItem!!.actionView as SearchView).setQuery(stoneId, true)
    }

    @Test
    fun quickSearchOpensTheResults() {
        val screen = main()
        shown(screen)
        quickSearch(screen, "RD-1002")
        val opened = nextScreenIntent()
        assertEquals(QuickSearchActivity::class.java.name, opened.component!!.className)
        // One match is expected, so TotalRecords reads 1 and QuickSearchActivity's static list
        // holds that stone.
        assertEquals("1", opened.getStringExtra("TotalRecords"))
        assertEquals("RD-1002", QuickSearchActivity.searchList[0].stoneId)
    }

    @Test
    fun quickSearchWithoutMatchesTellsSo() {
        val screen = main()
        shown(screen)
        quickSearch(screen, "NO-SUCH")
        // With no match a toast is expected and no screen is started.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
