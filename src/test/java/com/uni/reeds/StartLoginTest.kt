/*
 * Covers where the splash screen leads and how the login form behaves against the server
 * replacement. splash() builds SplashActivity, and each test follows it through
 * HouseTest.nextScreen, which waits for the started intent and builds that activity. login() fills
 * the two fields, taps the button and returns the screen so field errors can be read. The version
 * check is steered by editing the server's app section before the splash is built. Failures come
 * from the shadow network state or from serverDown.
 */
package com.uni.reeds

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import com.uni.reeds.data.DataHolder
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.login.LoginActivity
import com.uni.reeds.ui.splash.SplashActivity
import kotlinx.android.synthetic.main.activity_login.btnLogin
import kotlinx.android.synthetic.main.activity_login.edtPassword
import kotlinx.android.synthetic.main.activity_login.edtUsername
import kotlinx.android.synthetic.main.activity_login.txtLoginAdmin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** J1 start and J2 login. */
class StartLoginTest : HouseTest() {

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Builds a fresh LoginActivity on each call, so attempts in one test share no field state; the
     * click returns before any reply, so callers wait for their own outcome.
     */
    private fun login(email: String, password: String): LoginActivity {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.edtUsername.setText(email)
        screen.edtPassword.setText(password)
        screen.btnLogin.performClick()
        return screen
    }

    @Test
    fun startWithStoredTokenReachesMain() {
        // The stored token from signIn is what is expected to send the splash to MainActivity
        // instead of login.
        signIn()
        splash()
        assertEquals(MainActivity::class.java, nextScreen().javaClass)
    }

    @Test
    fun newerVersionAsksToUpdateAndSkipContinuesUnlessCritical() {
        // The version set on the server is expected to be newer than the app's, so the splash asks
        // to update and shows the server's features text.
        server.house.section("app").addProperty("version", "7")
        splash()
        var dialog: AlertDialog? = null
        idleUntil { ShadowAlertDialog.getLatestAlertDialog().also { dialog = it } != null }
        assertEquals(server.house.section("app")["features"].asString, shadowOf(dialog).message)
        // Skip continues, and without a stored token the next screen is login.
        dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(LoginActivity::class.java, nextScreen().javaClass)

        // With critical set the dialog must offer no skip; resetting drops the earlier dialog so
        // the wait sees only the new one.
        server.house.section("app").addProperty("critical", "1")
        ShadowAlertDialog.reset()
        splash()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        // Where the store gives no in-app update, Update opens the store's page
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The store page intent carries the app's package name as its id.
        idleUntil { shadowOf(app).nextStartedActivity?.dataString == "market://details?id=${app.packageName}" }
    }

    @Test
    fun failedVersionRequestStillContinues() = serverDown {
        splash()
        assertEquals(LoginActivity::class.java, nextScreen().javaClass)
    }

    @Test
    fun loginSavesTheUserAndOpensMain() {
        login("asha@buyer.test", "stone123")
        assertEquals(MainActivity::class.java, nextScreen().javaClass)
        val store = DataHolder.getInstance().getStore(app)!!
        val token = store.getString("PREF_LOGIN_TOKEN")
        // The saved token is one the server knows, and it maps to the first user.
        assertEquals("1", server.house.userByToken(token)!!.id)
        assertTrue(store.getString("USER_DATA").contains(token))
        assertEquals(token, DataHolder.getInstance().userToken)
        // After login the app is expected to send its fcm_code to the server for this user,
        // asynchronously, hence the wait.
        idleUntil { server.house.users[0].json.has("fcm_code") }
    }

    @Test
    fun loginRefusesEmptyMalformedWrongAndOffline() {
        // An empty e-mail gets a field error before any request is made, so no screen starts.
        val empty = login("", "stone123")
        assertNotNull(empty.edtUsername.error)
        assertNull(shadowOf(app).nextStartedActivity)

        // A malformed address is refused by a toast, also before any request.
        login("asha-at-buyer", "stone123")
        assertEquals(app.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())

        // A wrong password shows the server's message as is and saves no token.
        login("asha@buyer.test", "wrong")
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("The e-mail or password is incorrect.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals("", DataHolder.getInstance().getStore(app)!!.getString("PREF_LOGIN_TOKEN"))

        ShadowAlertDialog.reset()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is kept so it can be restored after the offline step.
        val online = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        login("asha@buyer.test", "stone123")
        // Offline, the check comes before any request, so the dialog is there without waiting.
        assertEquals(app.getString(R.string.text_network_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // Connected, but the server can't be reached
        ShadowAlertDialog.reset()
        shadowOf(cm).setActiveNetworkInfo(online)
        serverDown {
            login("asha@buyer.test", "stone123")
            idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        }
        // Read after serverDown has restarted the server; the dialog itself was shown while the
        // server was down.
        assertEquals(app.getString(R.string.error_something_wrong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun loginAdminLinkOpensTheAddressTheServerGave() {
        // The test goes through the splash first, so the login screen has the app section's
        // sign_up_url by the time the link is tapped.
        splash()
        val screen = nextScreen() as LoginActivity
        screen.txtLoginAdmin.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The link opens a view intent on exactly that URL.
        assertEquals(server.house.section("app")["sign_up_url"].asString, intent.dataString)
    }
}
