/*
 * Keeps the host BaseActivity in mActivity on attach. With any other host it stays unset, and
 * reading it throws.
 */
package com.uni.reeds.ui.base

import android.content.Context

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    protected lateinit var mActivity: BaseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity)
            mActivity = context

    }
}
