/*
 * Single callback for a dialog's positive click, carrying one integer value.
 */
package com.uni.reeds.ui.listeners

interface VendorCertListener {
    fun onDialogPositiveClick(which : Int)
}
