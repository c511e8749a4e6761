package com.uni.reeds.utils

/**
 * Custom Adapter Listener
 */
interface GenericAdapterCallback<T> {

    /**
     * `action` tells apart several actions from one item.
     */
    fun onAdapterItemClick(position: Int, data: T, action: String)

}
