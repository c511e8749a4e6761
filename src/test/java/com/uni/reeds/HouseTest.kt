package com.uni.reeds

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.db.AppDatabase
import com.uni.reeds.data.network.APIClient
import com.uni.reeds.server.HouseServer
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.search.SearchFragment
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app under Robolectric against the server replacement, which listens where the
 * "reeds.base.url" setting points (pom.xml sets it for tests).
 */
@RunWith(RobolectricTestRunner::class)
abstract class HouseTest {

    companion object {
        val server: HouseServer by lazy { HouseServer().start(HouseServer.portOf(APIClient.baseUrl())) }
    }

    val app: Reeds get() = RuntimeEnvironment.getApplication() as Reeds

    @Before
    fun seedHouse() {
        server.reset()
    }

    @After
    fun forgetProcess() {
        // Replies still on their way land first; then a new process would start with none of these.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        DataHolder::class.java.getDeclaredField("holder").apply { isAccessible = true }.set(null, null)
        AppDatabase::class.java.getDeclaredField("searchDb").apply { isAccessible = true }.set(null, null)
        BaseActivity.themeData = null
        MainActivity.CURRENT_OPEN = MainActivity.SEARCH
        MainActivity.search_top = 0
        MainActivity.pair_search_top = MainActivity.PAIR
        SearchFragment.current_open = -1
    }

    /** Runs the main looper until done() holds, while replies come in from the server. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs the main looper for a while, long enough for any reply to have come. */
    fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Runs steps while the server can't be reached. */
    fun serverDown(steps: () -> Unit) {
        server.stop()
        try {
            steps()
        } finally {
            server.start(HouseServer.portOf(APIClient.baseUrl()))
        }
    }

    /** Signs in as the app does after a good login: token and user saved, user restored. */
    fun signIn(email: String = "asha@buyer.test", password: String = "stone123") {
        val token = server.house.signIn(email, password)!!
        val user = server.house.userByToken(token)!!
        val store = DataHolder.getInstance().getStore(app)!!
        store.saveString("PREF_LOGIN_TOKEN", token)
        store.saveString("USER_DATA", """{"user_id":"${user.id}","user_email":"$email","user_token":"$token"}""")
        app.initUserInfo()
    }

    /** The next screen the app started, created and shown. */
    fun nextScreen(): Activity {
        var intent: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        val type = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The texts a user sees on the screen. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is TextView && view.text.isBlank() && !view.hint.isNullOrBlank()) texts.add("[${view.hint}]")
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
