/*
 * Holds the memo form response that Gson fills from JSON by the @SerializedName keys, and carries
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step: both handle the same eleven strings and the stone list in one fixed order.
 * paymentForm is in neither method, so after a Parcel round trip it is null while every other
 * field comes back.
 */
package com.uni.reeds.data.network.model.memo_form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.uni.reeds.data.network.model.bid_form.StoneDataItem;

import java.util.List;

public class MemoFormData implements Parcelable {
    /**
     * Nested object that only Gson fills; it has no part in the Parcel code below.
     */
    @SerializedName("paymentForm")
    private PaymentForm paymentForm;

    @SerializedName("stone_data")
    private List<StoneDataItem> stoneData;

    @SerializedName("description")
    private String description;

    /**
     * The JSON key must match this string exactly as the server sends it, or Gson leaves the field
     * null.
     */
    @SerializedName("remaningBids")
    private String remaningBids;

    /**
     * Kept as the String it arrives as; any numeric use needs parsing by the caller, who must also
     * handle null when the key is absent.
     */
    @SerializedName("bidAllowedAfterSec")
    private String bidAllowedAfterSec;

    /**
     * It has no access modifier, unlike the other fields, so classes in this package can read or
     * set it directly.
     */
    @SerializedName("bid_status")
    String bidStatus;

    /**
     * The field name differs from its JSON key "link"; Gson matches on the annotation, not on the
     * field name.
     */
    @SerializedName("link")
    private String kycLink;

    @SerializedName("heading_text")
    private String headingText;

    @SerializedName("action_btn_text")
    private String actionBtnText;

    @SerializedName("continue_btn_text")
    private String continueBtnText;

    @SerializedName("kyc_image")
    private String kycImage;

    @SerializedName("tscat_non_kyc_user_bid")
    private String tscat_non_kyc_user_bid;

    @SerializedName("tscat_non_kyc_user_msg")
    private String tscat_non_kyc_user_msg;

    public String getDescription() {
        return description;
    }

    public String getRemaningBids() {
        return remaningBids;
    }

    public String getBidAllowedAfterSec() {
        return bidAllowedAfterSec;
    }

    public String getBidStatus() {
        return bidStatus;
    }

    public String getKycLink() {
        return kycLink;
    }

    public String getHeadingText() {
        return headingText;
    }

    public String getActionBtnText() {
        return actionBtnText;
    }

    public String getContinueBtnText() {
        return continueBtnText;
    }

    public String getKycImage() {
        return kycImage;
    }

    public String getTscat_non_kyc_user_bid() {
        return tscat_non_kyc_user_bid;
    }

    public String getTscat_non_kyc_user_msg() {
        return tscat_non_kyc_user_msg;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel holds no field names,
     * so a swapped or missing read moves every later value into the wrong field.
     */
    protected MemoFormData(Parcel in) {
        description = in.readString();
        remaningBids = in.readString();
        bidAllowedAfterSec = in.readString();
        // Rebuilds the list with StoneDataItem.CREATOR. writeTypedList writes a null list as a
        // marker that makes this call return null, so a null stoneData comes back as null.
        stoneData = in.createTypedArrayList(StoneDataItem.CREATOR);
        kycLink = in.readString();
        headingText = in.readString();
        actionBtnText = in.readString();
        continueBtnText = in.readString();
        kycImage = in.readString();
        tscat_non_kyc_user_bid = in.readString();
        tscat_non_kyc_user_msg = in.readString();
        // This is the last field both here and in writeToParcel; a new field must be added at the
        // same position in both methods.
        bidStatus = in.readString();

    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates an empty typed array of the
     * given size.
     */
    public static final Creator<MemoFormData> CREATOR = new Creator<MemoFormData>() {
        @Override
        public MemoFormData createFromParcel(Parcel in) {
            return new MemoFormData(in);
        }

        @Override
        public MemoFormData[] newArray(int size) {
            return new MemoFormData[size];
        }
    };

    public PaymentForm getPaymentForm() {
        return paymentForm;
    }

    public List<StoneDataItem> getStoneData() {
        return stoneData;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(remaningBids);
        dest.writeString(bidAllowedAfterSec);
        // Each StoneDataItem writes itself without a class name, so the reading side must use
        // createTypedArrayList with the matching CREATOR.
        dest.writeTypedList(stoneData);
        dest.writeString(kycLink);
        dest.writeString(headingText);
        dest.writeString(actionBtnText);
        dest.writeString(continueBtnText);
        dest.writeString(kycImage);
        dest.writeString(tscat_non_kyc_user_bid);
        dest.writeString(tscat_non_kyc_user_msg);
        dest.writeString(bidStatus);
    }
}
