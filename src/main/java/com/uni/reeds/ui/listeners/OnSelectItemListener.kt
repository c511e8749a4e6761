/*
 * Selection callback by view type and position; the vendor certificate overload has an empty
 * default body, so implementers may ignore it.
 */
package com.uni.reeds.ui.listeners

import com.uni.reeds.data.network.model.search.basic.VendorCertificates

interface OnSelectItemListener {
    fun onItemSelected(viewType: Int, position: Int)
    fun onItemSelected(vendorCert: VendorCertificates) {
    }
}
