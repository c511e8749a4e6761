/*
 * Holds the payment section of a bid form: totals, discount and term strings, a list of
 * PaymentTypeItem choices, and the ownership, pair and tscat identifiers. Gson fills it from JSON
 * by the @SerializedName keys. It is parcelled in full, all twelve fields, so it survives intact
 * when nested inside BidFormData.
 */
package com.uni.reeds.data.network.model.bid_form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BidPaymentMethod implements Parcelable {

    @SerializedName("term_text")
    private String termText;

    @SerializedName("payment_type")
    private List<PaymentTypeItem> paymentType;

    /**
     * Amounts and percentages are kept as strings exactly as sent; nothing here parses or formats
     * them.
     */
    @SerializedName("total_rap_percentage")
    private String totalRapPercentage;

    @SerializedName("total_price")
    private String totalPrice;

    @SerializedName("discount")
    private String discount;

    @SerializedName("additional_cost_info_text")
    private String additionalCostInfoText;

    @SerializedName("total_carat_price")
    private String totalCaratPrice;

    @SerializedName("tscPaymentTypes")
    private String tscPaymentTypes;

    /**
     * Gson accepts either bid_detail or items as the JSON key; if both appear, the one read last
     * wins.
     */
    @SerializedName(value = "bid_detail", alternate = "items")
    private String bidDetail;

    @SerializedName("ownership_id")
    private String ownershipID;

    @SerializedName("pair_id")
    private String pairID;

    @SerializedName("tscat_id")
    private String tsCatID;

    public String getOwnershipID() {
        return ownershipID;
    }

    public String getPairID() {
        return pairID;
    }

    public String getTsCatID() {
        return tsCatID;
    }

    /**
     * The reads must mirror writeToParcel exactly: eight fields in declaration order, then
     * ownershipID, pairID and tsCatID, with bidDetail last even though it is declared earlier.
     */
    protected BidPaymentMethod(Parcel in) {
        termText = in.readString();
        // Rebuilt with PaymentTypeItem.CREATOR; a list written as null stays null.
        paymentType = in.createTypedArrayList(PaymentTypeItem.CREATOR);
        totalRapPercentage = in.readString();
        totalPrice = in.readString();
        discount = in.readString();
        additionalCostInfoText = in.readString();
        totalCaratPrice = in.readString();
        tscPaymentTypes = in.readString();
        this.ownershipID = in.readString();
        this.pairID = in.readString();
        this.tsCatID = in.readString();
        this.bidDetail = in.readString();
    }

    /**
     * Lets readParcelable in BidFormData rebuild this object from the parcel.
     */
    public static final Creator<BidPaymentMethod> CREATOR = new Creator<BidPaymentMethod>() {
        @Override
        public BidPaymentMethod createFromParcel(Parcel in) {
            return new BidPaymentMethod(in);
        }

        @Override
        public BidPaymentMethod[] newArray(int size) {
            return new BidPaymentMethod[size];
        }
    };


    public String getTermText() {
        return termText;
    }

    public List<PaymentTypeItem> getPaymentType() {
        return paymentType;
    }

    public String getTotalRapPercentage() {
        return totalRapPercentage;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getAdditionalCostInfoText() {
        return additionalCostInfoText;
    }

    public String getTotalCaratPrice() {
        return totalCaratPrice;
    }

    public String getTscPaymentTypes() {
        return tscPaymentTypes;
    }

    public String getBidDetail() {
        return bidDetail;
    }

    public String getDiscount() {
        return discount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(termText);
        // A typed list writes a count and then each item without its class name, which is why the
        // reader must name PaymentTypeItem.CREATOR.
        parcel.writeTypedList(paymentType);
        parcel.writeString(totalRapPercentage);
        parcel.writeString(totalPrice);
        parcel.writeString(discount);
        parcel.writeString(additionalCostInfoText);
        parcel.writeString(totalCaratPrice);
        parcel.writeString(tscPaymentTypes);
        parcel.writeString(this.ownershipID);
        parcel.writeString(this.pairID);
        parcel.writeString(this.tsCatID);
        // Written last to match the read side, not in declaration order.
        parcel.writeString(this.bidDetail);
    }
}
