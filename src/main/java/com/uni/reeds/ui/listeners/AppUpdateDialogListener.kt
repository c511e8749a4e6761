/*
 * Callback pair for an app update dialog's update and skip buttons, each receiving the dialog.
 */
package com.uni.reeds.ui.listeners

import android.content.DialogInterface

interface AppUpdateDialogListener {
    fun onUpdateClick(dialog: DialogInterface)
    fun onSkipClick(dialog: DialogInterface)
}
