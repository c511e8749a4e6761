/*
 * Shows the signed-in user's profile and the account actions. Once the view exists it requests the
 * profile, and onSuccess fills the name, email, picture, customer and office blocks, the
 * navigation list and the memo row from that reply. Clicks all arrive in onClick, which tells the
 * rows apart by view id. Logout is a request too, and its reply clears the saved sign-in and
 * restarts at login. A progress dialog opens before each request and is hidden first thing on
 * every reply or failure.
 */
package com.uni.reeds.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.uni.reeds.R
import com.uni.reeds.Reeds
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.account.Profile
import com.uni.reeds.data.network.model.account.ProfileData
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.ui.login.LoginActivity
import com.uni.reeds.ui.orders.MemoActivity
import com.uni.reeds.ui.orders.OrdersActivity
import com.uni.reeds.utils.Utility

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * The Account tab: the profile (tag 15) with the house's pages, my orders, the open memos when
 * the user may see them, and logout (tag 16).
 */
class AccountFragment : BaseFragment(), ResponseHandler, View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvMyOrders).setOnClickListener(this)
        view.findViewById<View>(R.id.tvOpenMemo).setOnClickListener(this)
        view.findViewById<View>(R.id.tvLogout).setOnClickListener(this)
        // Offline, no request is made, so the profile stays blank until the view is created again.
        if (mActivity.isNetworkConnected()) {
            mActivity.showProgress(true)
            DataHolder.getInstance().getProfile(15, this)
        } else {
            mActivity.showDialog(getString(R.string.text_network_error), true)
        }
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        mActivity.hideProgress()
        when (tag) {
            15 -> {
                val profile = response?.body() as Profile
                // Only status "1" counts as success; any other status shows the server's msg
                // instead of filling the views.
                if (profile.status == "1") setProfile(profile.data) else mActivity.showDialog(profile.msg, true)
            }
            // Whatever the reply, the user is signed out here.
            16 -> {
                val store = DataHolder.getInstance().getStore(mActivity)
                // Both keys are emptied before initUserInfo runs, so it runs after the saved
                // sign-in is gone.
                store?.saveString("PREF_LOGIN_TOKEN", "")
                store?.saveString("USER_DATA", "")
                (mActivity.application as Reeds).initUserInfo()
                // NEW_TASK together with CLEAR_TASK drops every screen of the current task, so
                // back from login cannot return here.
                startActivity(Intent(mActivity, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }

    private fun setProfile(data: ProfileData?) {
        // The reply can arrive after the view is gone; then view is null and nothing is filled.
        val root = view ?: return
        val info = data?.profileInfo
        root.findViewById<TextView>(R.id.tvName).text = info?.userName
        root.findViewById<TextView>(R.id.tvEmail).text = info?.userEmail
        // The picture is loaded only when the flag is "1" and a URL is present; otherwise
        // ivProfile keeps what it had.
        if (info?.imageAvailable == "1" && info.userImage != null) {
            Utility.loadImage(mActivity, info.userImage, true, root.findViewById<ImageView>(R.id.ivProfile))
        }
        // Missing parts are skipped, not printed as "null": with only a company "A" and an address
        // "B" the text is "A\nB"; with no customerInfo the text is null.
        root.findViewById<TextView>(R.id.tvCustomerInfo).text = data?.customerInfo?.run {
            listOfNotNull(companyName, phone, address).joinToString("\n")
        }
        root.findViewById<TextView>(R.id.tvOfficeInfo).text = data?.officeInfo?.run {
            listOfNotNull(officeName, officeEmail, officePhone).joinToString("\n")
        }
        // A missing navigation list still gets an adapter, just an empty one.
        root.findViewById<RecyclerView>(R.id.rvNavigation).adapter =
            AccountNavAdapter(mActivity, data?.profileNavigation ?: ArrayList())
        // The memo row stays hidden unless canAccessMemo is exactly "1".
        root.findViewById<View>(R.id.tvOpenMemo).visibility =
            if (data?.canAccessMemo == "1") View.VISIBLE else View.GONE
    }

    /**
     * Failures carry no tag, so a failed profile load and a failed logout end in the same message,
     * and a failed logout leaves the user signed in.
     */
    override fun onFailure(body: ResponseBody?) {
        mActivity.hideProgress()
        mActivity.showDialog(getString(R.string.error_something_wrong), true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvMyOrders -> startActivity(Intent(mActivity, OrdersActivity::class.java))
            R.id.tvOpenMemo -> startActivity(Intent(mActivity, MemoActivity::class.java))
            // Offline, logout does nothing and shows no message.
            R.id.tvLogout -> if (mActivity.isNetworkConnected()) {
                mActivity.showProgress(true)
                DataHolder.getInstance().logout(16, this)
            }
        }
    }
}
