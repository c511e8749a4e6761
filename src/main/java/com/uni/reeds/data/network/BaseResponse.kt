/*
 * Common envelope for API replies, holding status, message and an optional Data payload, and
 * parcelable so it can move between Android components. The constructor reads fields from a Parcel
 * in the order writeToParcel writes them, and the CREATOR companion rebuilds instances from that
 * Parcel.
 */
package com.uni.reeds.data.network

import android.os.Parcel
import android.os.Parcelable

/*
* Base response of api call */

open class BaseResponse(parcelIn: Parcel) : Parcelable {
    var status: String = ""
    var msg: String = ""
    var image: String? = null
    var data: Data? = null


    private var cartItemCount: String? = "0"
    private  var maintenance = -1
    private  var recordCount: String? = null
    var count: String? = null

    class Data {
        var urls: String? = null
        var subject: String? = null
        var sub_title: String? = null
        /**
         * Reading a lateinit field while it is unset throws UninitializedPropertyAccessException,
         * for example when the parsed reply omitted it.
         */
        lateinit var ownership_id: String
        lateinit var tscat_id: String
        // Absent from a single stone's shared link
        var pair_id: String? = null
        lateinit var type: String

        var ask_admin_password = 0
        var ask_user_password = 0

        var user_id: Int = 0
        var count: String = "0"
    }

    /**
     * Reads must follow writeToParcel's exact order. data is never written or read, so it stays
     * null after unparceling.
     */
    init {
        status = parcelIn.readString()
        msg = parcelIn.readString()
        image = parcelIn.readString()
        maintenance = parcelIn.readInt()
        recordCount = parcelIn.readString()
        cartItemCount = parcelIn.readString()
        count = parcelIn.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(msg)
        dest.writeString(image)
        dest.writeInt(maintenance)
        dest.writeString(recordCount)
        dest.writeString(cartItemCount)
        dest.writeString(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseResponse> {
        override fun createFromParcel(parcel: Parcel): BaseResponse {
            return BaseResponse(parcel)
        }

        override fun newArray(size: Int): Array<BaseResponse?> {
            return arrayOfNulls(size)
        }
    }

}
