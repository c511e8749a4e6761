/*
 * Callback that passes a view type and a count to its implementer.
 */
package com.uni.reeds.ui.listeners

interface OnUpdateItemListener {
    fun onItemSelected(viewType: Int, count: Int)
}
