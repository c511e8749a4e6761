/*
 * Redraws the adapter row that heartLusterHolder currently shows, found by its adapter position.
 */
package com.uni.reeds.ui.search

class ColorHeartRunnable (val listener : ColorClickListener) : Runnable {

    override fun run() {
        listener.adapter?.notifyItemChanged(listener.adapter.heartLusterHolder?.adapterPosition!!)
    }

}
