package com.uni.reeds.stones

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.uni.reeds.HouseTest
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.stone_listing.SearchList
import com.uni.reeds.ui.MainActivity
import okhttp3.ResponseBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import retrofit2.Response
import java.time.Duration

/**
 * Steps the stone screens' tests share: the main screen of a signed-in buyer, a search's listing
 * opened as the search tab opens it, and a listener that keeps the reply it is handed.
 */
abstract class StonesTest : HouseTest() {

    class Reply : ResponseHandler {
        var response: Response<*>? = null
        override fun onSuccess(tag: Int, response: Response<*>?) {
            this.response = response
        }
        override fun onFailure(body: ResponseBody?) = throw AssertionError(body?.string())
    }

    /** Sends a request through DataHolder and gives the reply's body. */
    @Suppress("UNCHECKED_CAST")
    fun <T> reply(send: (ResponseHandler) -> Unit): T {
        val reply = Reply()
        send(reply)
        idleUntil { reply.response != null }
        return reply.response!!.body() as T
    }

    /** Lets the screens lay themselves out (frames run as the clock moves). */
    fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    lateinit var mainController: ActivityController<MainActivity>

    fun mainScreen(): MainActivity {
        signIn()
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        idleUntil { main.findViewById<TabLayout>(R.id.tablayoutDemo).tabCount == 4 }
        return main
    }

    /** Searches the whole stock as the search (or pair) tab does and opens its listing. */
    fun openListing(main: MainActivity, pairs: Boolean = false): RecyclerView {
        val params = hashMapOf<String, Any>(
            "count_only" to "0", "page" to "1", "stone_search_type" to if (pairs) "2" else "1", "auto_save" to "1",
            "sortBy" to DataHolder.getInstance().getStore(app)!!.getString("SORT_ORDER_ID")
        )
        val found = reply<SearchList> { DataHolder.getInstance().getSearchData(5, params, it) }
        MainActivity.CURRENT_OPEN = if (pairs) MainActivity.PAIR else MainActivity.SEARCH
        main.getFragment(if (pairs) 5 else 4, Bundle().apply {
            putSerializable("Params", params)
            putString("TotalRecords", found.recordCount)
            putSerializable("SearchResult", found.data)
        })
        idleUntil { frames(); (main.findViewById<RecyclerView?>(R.id.rvStones)?.childCount ?: 0) > 0 }
        return main.findViewById(R.id.rvStones)
    }

    /** The stone ids the row at position shows. */
    fun rowIds(rv: RecyclerView, position: Int): List<String> {
        rv.scrollToPosition(position)
        frames()
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView as android.view.ViewGroup
        return (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.tvStoneId).text.toString() }
    }

    fun <T : android.app.Activity> screen(type: Class<T>, vararg extras: Pair<String, String>): T =
        Robolectric.buildActivity(type, android.content.Intent(app, type).apply { extras.forEach { putExtra(it.first, it.second) } })
            .setup().get()

    fun tapRow(rv: RecyclerView, position: Int) {
        rowIds(rv, position)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
