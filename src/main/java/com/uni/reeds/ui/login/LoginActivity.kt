/*
 * Signs a user in with email and password, then stores the session and opens the main screen. A
 * login button click runs field validation and an email check before login() sends trimmed
 * credentials through DataHolder with request tag 1. The reply arrives through the ResponseHandler
 * callbacks: onSuccess treats status "1" as success, and any other status or a failure shows a
 * dialog. The second clickable text opens a sign-up URL from the store in a browser.
 */
package com.uni.reeds.ui.login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.uni.reeds.R
import com.uni.reeds.Reeds
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.login.Login
import com.uni.reeds.ui.MainActivity
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.utils.Utility
import com.uni.reeds.utils.ValidationUtils

import kotlinx.android.synthetic.main.activity_login.*

import okhttp3.ResponseBody

import retrofit2.Response

class LoginActivity : BaseActivity(), ResponseHandler, View.OnClickListener {

    /**
     * The logo is loaded only when theme data exists; phones are locked to portrait while tablets
     * keep free rotation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        btnLogin.setOnClickListener(this)
        txtLoginAdmin.setOnClickListener(this)
        if (themeData != null) {
            Utility.loadLogo(this, themeData!!.logoUrl!!, logo)
        }
        if (!Utility.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setTextViewColor(btnLogin)
    }

    /**
     * Returns ValidationUtils' verdict on the username and password fields; login goes ahead only
     * when it is true.
     */
    private fun validateLoginInfo(): Boolean {
        val views = ArrayList<View>()
        views.add(edtUsername)
        views.add(edtPassword)
        return ValidationUtils.validateViews(this, views)
    }

    /**
     * When offline it shows a dialog and returns before showing progress, so no request is sent
     * and no spinner is left up.
     */
    fun login() {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        showProgress(true)
        val params = HashMap<String, Any>()
        params["email"] = edtUsername.text.toString().trim()
        params["password"] = edtPassword.text.toString().trim()
        DataHolder.instance.login(1, params, this)
    }

    /**
     * Progress is hidden for every tag, but only tag 1 is handled: its body is cast to Login and
     * its status is compared as the string "1".
     */
    override fun onSuccess(tag: Int, response: Response<*>?) {
        hideProgress()
        when (tag) {
            1 -> {
                val result: Login = response?.body() as Login
                if (result.status == "1") {
                    showToast(result.msg)
                    saveLoginInfo(result)
                } else {
                    showDialog(result.msg, true)
                }
            }
        }
    }

    /**
     * Saves the token and the serialized user data under fixed keys, reinitializes user info on
     * the application and sends the stored FCM token. It then opens MainActivity and finishes, so
     * pressing back does not return to login.
     */
    private fun saveLoginInfo(loginResult: Login) {
        val userData = loginResult.userData?.serialize()
        DataHolder.instance.getStore(this)?.saveString("PREF_LOGIN_TOKEN", loginResult.userData?.userToken)
        DataHolder.instance.getStore(this)?.saveString("USER_DATA", userData)
        (application as Reeds).initUserInfo()
        DataHolder.instance.updateFCMToken(DataHolder.instance.getStore(this)?.getString("FCM_TOKEN"))
        startActivity(Intent(this@LoginActivity, MainActivity::class.java))

        finish()
    }

    override fun onFailure(body: ResponseBody?) {
        hideProgress()
        showDialog(getString(R.string.error_something_wrong), true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLogin -> {
                if (validateLoginInfo()) {
                    val email = edtUsername.text.toString()
                    if (!ValidationUtils.isValidEmail(email.trim())) {
                        showToast(getString(R.string.invalid_email))
                    } else {
                        login()
                    }
                }
            }
            R.id.txtLoginAdmin -> {
                val signUpUrl = DataHolder.instance.getStore(this)?.getString("SIGN_UP_URL")
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(signUpUrl))
                startActivity(browserIntent)
            }
        }
    }

}
