/*
 * Runs the launch screen. It applies any stored theme and logo, then asks DataHolder for the app
 * version under tag 22 and routes on the answer. A server version above BuildConfig.VERSION_CODE
 * shows an update dialog whose clicks come back here. A failed call, a status other than "1" or
 * any parse error instead leads to proceedToApp, which opens login or main after a short delay.
 * Update clicks go through the Play in-app update API, falling back to the store page, and
 * onActivityResult returns to the version check when the flow is cancelled or fails.
 */
package com.uni.reeds.ui.splash

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.uni.reeds.BuildConfig
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.theme.ThemeData
import com.uni.reeds.data.network.model.version.VersionInfo
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.listeners.AppUpdateDialogListener
import com.uni.reeds.ui.login.LoginActivity
import com.uni.reeds.utils.Utility
import okhttp3.ResponseBody
import retrofit2.Response

class SplashActivity : BaseActivity(), View.OnClickListener, ResponseHandler, AppUpdateDialogListener {

    /**
     * Created in onCreate before any other member uses it.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult to pick out results of
     * the update flow.
     */
    private val APP_UPDATE_REQ_CODE = 123
    private lateinit var timerThread: Thread
    /**
     * Set only when the version response has status "1"; onActivityResult checks isInitialized
     * before reusing it.
     */
    private lateinit var versionData: VersionInfo
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        // Registered right below and unregistered once the state reaches INSTALLED or the activity
        // stops.
        installStateUpdatedListener = (object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // After the update is downloaded, show a notification
                    // and request user confirmation to restart the app.
                    popupSnackBarForCompleteUpdate()
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    removeInstallStateUpdateListener()
                }
            }
        })
        installStateUpdatedListener?.let { appUpdateManager?.registerListener(it) }

        splash()

    }

    private fun splash() {

        // themeData is rebuilt only when a non-empty theme string is stored; otherwise it keeps
        // whatever value it already had.
        val theme: String? = DataHolder.instance.getStore(this)?.getString("PREF_THEME_SETTING")

        if (theme?.length!! > 0) {
            themeData = ThemeData.create(theme)
        }
        val displayMetrics = resources.displayMetrics

        val imgLogo = findViewById<ImageView>(R.id.logo)
        // The logo takes half the screen in each direction, e.g. a 1080×2340 px display gives a
        // 540×1170 px logo.
        imgLogo.layoutParams.height = displayMetrics.heightPixels / 2
        imgLogo.layoutParams.width = displayMetrics.widthPixels / 2

        if (themeData != null) {
            Utility.loadLogo(this,themeData?.logoUrl!!,imgLogo)
            setTheme()
        }
        // Phones are locked to portrait; tablets keep any orientation.
        if (!Utility.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        // The tag 22 is echoed back to onSuccess, which handles only that tag. The result arrives
        // through onSuccess or onFailure.
        DataHolder.instance.getAppVersion(22,this)
    }

    private fun proceedToApp() {
        // Sleeps 500 ms on a new thread, then picks the screen. A missing or empty login token
        // opens LoginActivity, and any other token opens MainActivity. finish() drops the splash
        // from the back stack. The finally block means navigation still happens if the sleep is
        // interrupted.
        timerThread = object : Thread() {
            override fun run() {
                try {
                    sleep(500)
                } catch (e: InterruptedException) {
                } finally {
                    if (DataHolder.instance.getStore(this@SplashActivity)?.getString("PREF_LOGIN_TOKEN").isNullOrEmpty()) {
                        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                        finish()
                    } else {
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        finish()
                    }
                }
            }
        }
        timerThread.start()
    }

    override fun onClick(v: View?) {

    }


    override fun onSuccess(tag: Int, response: Response<*>?) {
        if (tag == 22) {
            val data = response?.body() as VersionInfo
            // Status "1" stores the sign-up URL and keeps the response for later re-checks. Any
            // other status skips the version check entirely.
            if (data.status.equals("1")){
                DataHolder.instance.getStore(this)?.saveString("SIGN_UP_URL", data.data?.sign_up_url)
                versionData = data
                validateAppVersion(data)
            }else{
                proceedToApp()
            }
        }
    }

    private fun validateAppVersion(data: VersionInfo) {
        try {
            // The check is traced like this: app_version "25" against VERSION_CODE 24 shows the
            // dialog, while "24" proceeds. A non-numeric value such as "1.2" throws
            // NumberFormatException, and null data fails on !!. Both are caught below.
            if(TextUtils.isEmpty(data.data!!.app_version)) {
                proceedToApp()
            }else{
                // Versions above the installed one show the update dialog with
                // is_version_critical. This activity receives the dialog's update and skip clicks.
                if(data.data!!.app_version.toInt()>BuildConfig.VERSION_CODE){
                    Utility.appUpdateAlertDialog(this,data.data!!.is_version_critical,data.data!!.version_features,this)
                }else{
                    proceedToApp()
                }
            }
        }catch (e: java.lang.Exception){
            proceedToApp()
        }
    }

    override fun onFailure(body: ResponseBody?) {
        // A failed version request does not block launch.
        proceedToApp()
    }

    private fun launchPlayStore(context: Context){
        // The market: URI needs an app that handles it. Without one, ActivityNotFoundException
        // switches to the https store page, which a browser can open.
        val appPackageName = context.packageName // getPackageName() from Context or Activity object
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            );
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            );
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     */
    private fun popupSnackBarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the prompt up until the user acts. completeUpdate then installs
        // the downloaded update and restarts the app.
        val snackbar = Snackbar.make(findViewById<View>(android.R.id.content).rootView,
            resources.getString(R.string.new_app_message), Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(resources.getString(R.string.install)) {
            if (appUpdateManager != null){
                appUpdateManager!!.completeUpdate()
            }
        }
        snackbar.setActionTextColor(resources.getColor(R.color.altColorPrimary))
        val snackbarView = snackbar.view

        // The cast requires the snackbar's parent to give it FrameLayout params.
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        // Bottom padding of margin_48 lifts the snackbar's content above the bottom edge of the
        // screen.
        snackbarView.setPadding(0, 0, 0, resources.getDimension(R.dimen.margin_48).toInt())
        snackbarView.layoutParams = params
        snackbar.show()
    }

    private fun removeInstallStateUpdateListener() {
        appUpdateManager?.unregisterListener(installStateUpdatedListener)
    }

    override fun onStop() {
        super.onStop()
        // Install-state updates stop once the splash is no longer visible.
        removeInstallStateUpdateListener()
    }

    /**
     * Checks that the immediate update is not interrupted.
     */
    private fun checkImmediateUpdate() {
        // Starts the immediate flow only when an IMMEDIATE update is allowed, or resumes one
        // already in progress; else, or when the store can't be asked, the store's page opens.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask!!.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
                if (appUpdateInfo.updateAvailability() ==
                    UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE)) {
                    // Request the update.
                    startImmediateUpdateFlow(appUpdateInfo)
                } else if (appUpdateInfo.updateAvailability() ==
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startImmediateUpdateFlow(appUpdateInfo)
                } else {
                    updateFromStore()
                }
            }

        })
        appUpdateInfoTask.addOnFailureListener { updateFromStore() }
    }

    /**
     * Opens the store's page where no in-app update can run, and shows the update dialog again
     * for the buyer's return.
     */
    private fun updateFromStore() {
        // After the store page opens, re-running the check shows the dialog again, because the
        // server version is still above the installed one.
        launchPlayStore(this)
        validateAppVersion(versionData)
    }

    /**
     * Starts the IMMEDIATE in-app update flow.
     */
    private fun startImmediateUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                this, APP_UPDATE_REQ_CODE)
        } catch(e: IntentSender.SendIntentException) {
            e.printStackTrace()
            updateFromStore()
        }
    }

    private fun startFlexibleUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE,
                this, APP_UPDATE_REQ_CODE)
        } catch(e: IntentSender.SendIntentException) {
            e.printStackTrace()
            updateFromStore()
        }
    }

    /**
     * Handles the activity result of update flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == APP_UPDATE_REQ_CODE) {
            // RESULT_OK continues into the app. RESULT_CANCELED re-runs the version check, which
            // shows the dialog again, or refetches the version if none was stored. Any other code
            // repeats checkImmediateUpdate.
            when (resultCode) {
                RESULT_OK -> {
                    proceedToApp()
                }
                RESULT_CANCELED -> {
                    if(::versionData.isInitialized){
                        validateAppVersion(versionData)
                    }else{
                        DataHolder.instance.getAppVersion(22, this)
                    }
                }
                else -> {
                    checkImmediateUpdate()
                }
            }
        }
    }

    override fun onUpdateClick(dialog: DialogInterface) {
        // The dialog is left as it is here; dismissal is up to the dialog itself.
        checkImmediateUpdate()
    }

    override fun onSkipClick(dialog: DialogInterface) {
        // Skip closes the dialog and continues into the app without updating.
        dialog.dismiss()
        proceedToApp()
    }
}
