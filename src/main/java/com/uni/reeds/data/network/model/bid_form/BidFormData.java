/*
 * Holds a bid form filled from JSON by Gson through the @SerializedName keys, and makes it
 * Parcelable so it can pass between Android components. Most members are strings returned as
 * received, alongside nested payment details in BidPaymentMethod and a list of StoneDataItem
 * entries. Only bidStatus, bidForm, stonesData and the two tscat_non_kyc fields cross the parcel,
 * and the constructor reads them in exactly the order writeToParcel writes them.
 */
package com.uni.reeds.data.network.model.bid_form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BidFormData implements Parcelable {

    @SerializedName("paymentForm")
    private BidPaymentMethod bidForm;

    @SerializedName("action_btn_text")
    private String actionBtnText;

    public String getContinueBtnText() {
        return continueBtnText;
    }

    @SerializedName("continue_btn_text")
    private String continueBtnText;

    @SerializedName("kyc_image")
    private String kycImage;

    @SerializedName("heading_text")
    private String headingText;

    @SerializedName("link")
    private String kycLink;

    @SerializedName("description")
    private String description;

    /**
     * This and remaningBids arrive as strings and are returned unparsed, so callers must convert
     * them to numbers themselves.
     */
    @SerializedName("bidAllowedAfterSec")
    private String bidAllowedAfterSec;

    @SerializedName("remaningBids")
    private String remaningBids;

    /**
     * Package-private rather than private; Gson still fills it from bid_status.
     */
    @SerializedName("bid_status")
    String bidStatus;

    @SerializedName("stone_data")
    private ArrayList<StoneDataItem> stonesData;

    @SerializedName("tscat_non_kyc_user_msg")
    private String tscat_non_kyc_user_msg;

    @SerializedName("tscat_non_kyc_user_bid")
    private String tscat_non_kyc_user_bid;

    /**
     * Used only by CREATOR; the reads must stay in the order bidStatus, bidForm, stonesData,
     * message, bid to match writeToParcel, or each later field reads the wrong data.
     */
    protected BidFormData(Parcel in) {
        bidStatus = in.readString();
        // Uses BidPaymentMethod's class loader so the nested object can be rebuilt through its own
        // CREATOR; a null written by writeParcelable comes back as null.
        bidForm = in.readParcelable(BidPaymentMethod.class.getClassLoader());
        // Returns null if a null list was written, otherwise a new ArrayList built item by item
        // with StoneDataItem.CREATOR.
        stonesData = in.createTypedArrayList(StoneDataItem.CREATOR);
        tscat_non_kyc_user_msg = in.readString();
        tscat_non_kyc_user_bid = in.readString();
    }

    public String getKycLink() {
        return kycLink;
    }

    public String getDescription() {
        return description;
    }

    public String getRemaningBids() {
        return remaningBids;
    }

    public static final Creator<BidFormData> CREATOR = new Creator<BidFormData>() {
        @Override
        public BidFormData createFromParcel(Parcel in) {
            return new BidFormData(in);
        }

        @Override
        public BidFormData[] newArray(int size) {
            return new BidFormData[size];
        }
    };

    public String getBidAllowedAfterSec() {
        return bidAllowedAfterSec;
    }

    public String getBidStatus() {
        return bidStatus;
    }

    public BidPaymentMethod getBidForm() {
        return bidForm;
    }

    public String getHeadingText() {
        return headingText;
    }

    public String getActionBtnText() {
        return actionBtnText;
    }

    public String getKycImage() {
        return kycImage;
    }

    public ArrayList<StoneDataItem> getStonesData() {
        return stonesData;
    }

    public String getTscat_non_kyc_user_bid() {
        return tscat_non_kyc_user_bid;
    }

    public String getTscat_non_kyc_user_msg() {
        return tscat_non_kyc_user_msg;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bidStatus);
        // Writes the class name before the object, which readParcelable needs to find CREATOR on
        // the other side.
        parcel.writeParcelable(bidForm, i);
        parcel.writeTypedList(stonesData);
        parcel.writeString(tscat_non_kyc_user_msg);
        parcel.writeString(tscat_non_kyc_user_bid);
    }
}
