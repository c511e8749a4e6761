/*
 * Opens the advanced carat filter on click by passing the carat section's caratAdvanced data,
 * which may be null, to the row holder.
 */
package com.uni.reeds.ui.search

import android.view.View

import com.uni.reeds.data.network.model.search.basic.BasicViews

class CaratClickListener(val holder: BasicSearchAdapter.CaratViewHolder,val views: BasicViews):View.OnClickListener {
    override fun onClick(view: View) {
        holder.addAdvanceCaratFilter(views.carat?.caratAdvanced)
    }

}
