package com.uni.reeds.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.uni.reeds.HouseTest
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.data.network.model.stone_listing.SearchListItem
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * Opens the search and pair tabs of the main screen as a signed-in user; the screen is tall
 * enough to show every row of the filter pages at once.
 */
@Config(qualifiers = "w400dp-h4000dp")
abstract class SearchTest : HouseTest() {

    lateinit var screen: MainActivity

    @Before
    fun freshSearch() {
        SearchFragment.colorRadioCheck = false
        signIn()
    }

    /** Opens the main screen on the search tab, with the form shown. */
    fun openSearch() = awaitForm {
        screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { screen.findViewById<TabLayout>(R.id.tablayoutDemo).tabCount == 4 }
    }

    /** Goes to the pair tab, with the form shown. */
    fun pairTab() = awaitForm { screen.findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(1)!!.select() }

    /**
     * Runs open and waits for the form that the search screen builds from its Room copy (status
     * ""); the first time it builds one from the server's reply and then one from that copy.
     */
    fun awaitForm(open: () -> Unit) {
        SearchFragment.searchFilter = Gson().fromJson("""{"status":"stale"}""", SearchFilter::class.java)
        open()
        idleUntil { SearchFragment.searchFilter.status == "" && button().isShown }
    }

    fun button(): TextView = screen.findViewById(R.id.btnStoneSearch)

    fun enabled() = screen.findViewById<View>(R.id.searchLt).alpha == 1f

    /** The count of stones (or pairs) that the button shows, once the last count has come. */
    fun count(n: Int) {
        quiet()
        assertEquals("Get Stones ($n)", button().text.toString())
    }

    /**
     * Waits until the reply to the last search request has been handled: the app handles the
     * replies in the order they come, so each step waits for the one before.
     */
    fun quiet() {
        val searchScope = DataHolder::class.java.getDeclaredField("searchScope").apply { isAccessible = true }
        idleUntil { (searchScope.get(DataHolder.getInstance()) as CoroutineScope).coroutineContext[Job]!!.children.none() }
    }

    /** The row of a form page whose title is shown as title. */
    fun row(title: String): View {
        var found: View? = null
        idleUntil { find(screen.window.decorView) { it is TextView && it.text.toString() == title }.also { found = it } != null }
        return found!!.parent as View
    }

    /** Taps the choices of the row with that title, as a user does. */
    fun tap(title: String, vararg items: String) = items.forEach { item ->
        quiet()
        var view = find(row(title)) { it is TextView && it.text.toString() == item }
        while (!view!!.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Types into the fields of the row with that title, and presses Done on the last. */
    fun type(title: String, vararg values: String) {
        quiet()
        val fields = ArrayList<EditText>()
        find(row(title)) { if (it is EditText) fields.add(it); false }
        values.forEachIndexed { i, value -> fields[i].setText(value) }
        fields[values.size - 1].onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    fun search() {
        quiet()
        screen.findViewById<View>(R.id.searchLt).performClick()
    }

    fun front() = screen.supportFragmentManager.findFragmentById(R.id.frameFL)!!

    /** What the search sent, as the listing keeps it. */
    @Suppress("UNCHECKED_CAST")
    fun params() = (front().requireArguments().getSerializable("Params") as Map<String, Any?>).mapValues { "${it.value}" }

    /** The stones of the listing's first page. */
    @Suppress("UNCHECKED_CAST")
    fun found() = (front().requireArguments().getSerializable("SearchResult") as List<SearchListItem>).map { it.stoneId }

    fun find(view: View, test: (View) -> Boolean): View? {
        if (view.isShown && test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
