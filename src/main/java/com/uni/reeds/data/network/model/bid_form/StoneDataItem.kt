/*
 * Carries lab certificate data: inscription, certificate number, lab details, symbol key, logo,
 * report date and comments. Gson parses these fields, and the class is Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. It uses LabDetailsItem.CREATOR to rebuild the nested list, and this class's CREATOR
 * exposes the constructor for unmarshalling.
 */
package com.uni.reeds.data.network.model.bid_form

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoneDataItem(
    @SerializedName("labattr_inscription")
    val labattrInscription: String? = null,
    @SerializedName("product_lab_certificate_number")
    val productLabCertificateNumber: String? = null,
    @SerializedName("lab_details")
    val labDetails: List<LabDetailsItem>? = null,
    @SerializedName("key_to_symbol")
    val keyToSymbol: String? = null,
    @SerializedName("lab_logo")
    val labLogo: String? = null,
    @SerializedName("report_date")
    val reportDate: String? = null,
    @SerializedName("labattr_comments")
    val labattrComments: String? = null
) : Parcelable {
    /**
     * Each read mirrors the matching write, and the typed list is the third entry. Adding a field
     * at a different position in one place than the other would misalign every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(LabDetailsItem.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(labattrInscription)
        parcel.writeString(productLabCertificateNumber)
        // Writes a length and then each LabDetailsItem through its own writeToParcel. A null list
        // is written as a marker that createTypedArrayList turns back into null.
        parcel.writeTypedList(labDetails)
        parcel.writeString(keyToSymbol)
        parcel.writeString(labLogo)
        parcel.writeString(reportDate)
        parcel.writeString(labattrComments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoneDataItem> {
        override fun createFromParcel(parcel: Parcel): StoneDataItem {
            return StoneDataItem(parcel)
        }

        override fun newArray(size: Int): Array<StoneDataItem?> {
            return arrayOfNulls(size)
        }
    }
}
