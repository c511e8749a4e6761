/*
 * Handles a click on the color row's no-BGM switch: it flips isBgmSelected, mirrors the value onto
 * the switch and has the adapter update the basic and advanced lists. When a heart/luster holder
 * exists, it posts ColorHeartRunnable to redraw that row.
 */
package com.uni.reeds.ui.search

import android.view.View

import com.uni.reeds.data.network.model.search.basic.BasicViews
import com.uni.reeds.ui.MainActivity

class ColorClickListener(val adapter: BasicSearchAdapter,val views: BasicViews,val colorHolder : BasicSearchAdapter.ColorViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // Until the advanced list has entries, the click leaves every value unchanged.
            if(SearchFragment.advanceViewList.size==0)
                return
            // Toggles the flag, e.g. false becomes true; with a null color the `!!` below throws
            // and the catch ends the click.
            views.color?.isBgmSelected = views.color!=null && !views.color?.isBgmSelected!!
            colorHolder.switchItemNoBgm.isChecked = views.color?.isBgmSelected!!
            adapter.updateBasicAndAdvanceList(views.color?.isBgmSelected!!)
            if(adapter.heartLusterHolder!=null)
                (adapter.activity as MainActivity).runOnUiThread(
                    ColorHeartRunnable(this)
                )
        }catch (exc:Exception){exc.printStackTrace()}
    }

}
