package com.uni.reeds.ui.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One choice of a form: the key sent back, its label (value, or start and end for a range),
 * whether it is checked, and whether the "No BGM" switch checks it.
 */
open class KeyValueItem(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("start")
    var start: String? = null,
    @SerializedName("end")
    var end: String? = null,
    @SerializedName("is_checked")
    var isChecked: Boolean = false,
    @SerializedName("no_bgm")
    var noBgm: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
        dest.writeString(start)
        dest.writeString(end)
        dest.writeByte(if (isChecked) 1 else 0)
        dest.writeByte(if (noBgm) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<KeyValueItem> {
        override fun createFromParcel(parcel: Parcel): KeyValueItem = KeyValueItem(parcel)

        override fun newArray(size: Int): Array<KeyValueItem?> = arrayOfNulls(size)
    }
}
