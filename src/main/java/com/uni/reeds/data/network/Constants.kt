package com.uni.reeds.data.network

object Constants {
    // Intent extra that carries the address WebActivity opens
    const val WEB_URL = "WEB_URL"

    // Number of shapes the basic search shows; SHAPE_LENGTH once the form has shapes
    var SHAPE_SIZE = 0
    const val SHAPE_LENGTH = 10

    const val BID_DETAIL_REQUEST_CODE = 101
    const val BUY_MEMO_ORDER_CODE = 102

    // allowed_actions values of a bid or memo request
    const val NO_ACTION = "no_action"
    const val ACTION_CANCEL = "cancel"
}
