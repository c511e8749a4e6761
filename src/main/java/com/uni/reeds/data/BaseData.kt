package com.uni.reeds.data

/**
 * The status and message common to every reply, as Utility.getStatusAndMessage reads them.
 */
class BaseData {
    var status: String = ""
    var msg: String = ""
}
