/*
 * A callback that is told whether the soft keyboard is shown.
 */
package com.uni.reeds.utils

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(isShown: Boolean)
}
