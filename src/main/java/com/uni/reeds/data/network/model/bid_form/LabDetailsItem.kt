/*
 * Pairs a list of lab values with a list of keys parsed from JSON. It is Parcelable so it can
 * travel inside StoneDataItem.
 */
package com.uni.reeds.data.network.model.bid_form

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LabDetailsItem(
    @SerializedName("value")
    val value: List<String>? = null,
    @SerializedName("key")
    val key: List<String>? = null
) : Parcelable {
    /**
     * Reads value and then key, matching the write order below. A list that was written as null
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    /**
     * This order must match the Parcel constructor, or value and key would be swapped on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(value)
        parcel.writeStringList(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabDetailsItem> {
        override fun createFromParcel(parcel: Parcel): LabDetailsItem {
            return LabDetailsItem(parcel)
        }

        override fun newArray(size: Int): Array<LabDetailsItem?> {
            return arrayOfNulls(size)
        }
    }
}
