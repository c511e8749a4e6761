/*
 * After each edit, copies the holder's certificate-number field into certificate.certNumber,
 * reading etCertNo rather than the Editable argument. If certificate is null the text is not
 * stored. The other two callbacks do nothing.
 */
package com.uni.reeds.ui.search

import android.text.Editable
import android.text.TextWatcher

import com.uni.reeds.data.network.model.search.basic.BasicViews

class CertLabTextWatcher(val views: BasicViews, val holder : BasicSearchAdapter.CertLabViewHolder) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        views.certificate?.certNumber = holder.etCertNo.text.toString()
        }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
