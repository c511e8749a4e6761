package com.uni.reeds.utils

import android.content.DialogInterface

/**
 * Answers of the app's dialogs. Utility.alertDialog reports its positive button to
 * onDialogPositiveClick, which by default hands over to onDialogReturnData;
 * Utility.showBrokerValuesPopup reports the values typed into it to onPositiveClick.
 */
interface DialogListener {
    fun onPositiveClick(values: HashMap<String, String?>?) {
    }

    fun onDialogPositiveClick(dialog: DialogInterface, which: Int) {
        onDialogReturnData(dialog, HashMap())
    }

    fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {
    }
}
