/*
 * Holds the payment summary block of the memo form, which Gson fills from JSON through the
 * @SerializedName keys and callers read only through getters. Every value, including totals and
 * percentages, arrives and stays a String, so any formatting or arithmetic is left to callers.
 */
package com.uni.reeds.data.network.model.memo_form;

import com.google.gson.annotations.SerializedName;

public class PaymentForm {

    @SerializedName("additional_cost")
    private String additionalCost;

    @SerializedName("memo_detail")
    private String memoDetail;

    @SerializedName("additional_cost_info_text")
    private String additionalCostInfoText;

    @SerializedName("term_text")
    private String termText;

    @SerializedName("total_rap_percentage")
    private String totalRapPercentage;

    @SerializedName("total_carat_price")
    private String totalCaratPrice;

    @SerializedName("total_price")
    private String totalPrice;

    /**
     * This JSON key mixes a hyphen with the underscores, and the server's key must match it
     * exactly.
     */
    @SerializedName("total_carat-weight")
    private String totalCaratWeight;

    /**
     * The plural and singular keys map to two separate fields; each is filled only when its own
     * key is present.
     */
    @SerializedName("ownership_ids")
    private String ownershipIDs;

    @SerializedName("ownership_id")
    private String ownershipID;

    @SerializedName("pair_id")
    private String pairID;

    @SerializedName("tscat_id")
    private String tsCatID;

    /**
     * Starts as an empty string, which stays when the JSON has no "discount" key because Gson
     * assigns only the keys it finds; every other field stays null in that case.
     */
    @SerializedName("discount")
    private String discount = "";

    /**
     * A String like the rest; callers must parse it before any numeric use.
     */
    @SerializedName("memo_max_days")
    private String memoMaxDays;


    public String getAdditionalCost() {
        return additionalCost;
    }

    public String getOwnershipIDs() {
        return ownershipIDs;
    }

    public String getOwnershipID() {
        return ownershipID;
    }

    public String getPairID() {
        return pairID;
    }

    public String getTsCatID() {
        return tsCatID;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTermText() {
        return termText;
    }

    public String getTotalRapPercentage() {
        return totalRapPercentage;
    }

    public String getTotalCaratWeight() {
        return totalCaratWeight;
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

    public String getMemoMaxDays() {
        return memoMaxDays;
    }

    public String getMemoDetail() {
        return memoDetail;
    }
}
