/*
 * Describes one payment option in a bid form: title, key and value strings, an additional cost and
 * the total including it, invoice due days, and lists of inspection times and locations as
 * KeyValueItem entries. Gson fills the annotated fields from JSON, while isSelected holds a flag
 * that callers change through setSelected. All nine fields are parcelled, in the same order on
 * both sides.
 */
package com.uni.reeds.data.network.model.bid_form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.uni.reeds.ui.search.KeyValueItem;

import java.util.List;

public class PaymentTypeItem implements Parcelable {

    protected PaymentTypeItem(Parcel in) {
        // Reads in the order writeToParcel writes; the flag travels as one byte, and any nonzero
        // value means selected.
        isSelected = in.readByte() != 0;
        addtionalCost = in.readString();
        // Both lists are rebuilt with KeyValueItem.CREATOR, and each stays null if null was
        // written.
        orderInspectionTime = in.createTypedArrayList(KeyValueItem.CREATOR);
        orderInspectionLocations = in.createTypedArrayList(KeyValueItem.CREATOR);
        title = in.readString();
        value = in.readString();
        totalPriceIncludingAdditionalCost = in.readString();
        invoiceDueDays = in.readString();
        key = in.readString();
    }

    public String getInvoiceDueDays() {
        return invoiceDueDays;
    }

    public static final Creator<PaymentTypeItem> CREATOR = new Creator<PaymentTypeItem>() {
        @Override
        public PaymentTypeItem createFromParcel(Parcel in) {
            return new PaymentTypeItem(in);
        }

        @Override
        public PaymentTypeItem[] newArray(int size) {
            return new PaymentTypeItem[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    boolean isSelected;

    @SerializedName("addtional_cost")
    private String addtionalCost;

    @SerializedName("order_inspection_time")
    private List<KeyValueItem> orderInspectionTime;

    @SerializedName("order_inspection_locations")
    private List<KeyValueItem> orderInspectionLocations;

    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private String value;

    @SerializedName("total_price_including_additional_cost")
    private String totalPriceIncludingAdditionalCost;

    @SerializedName("invoice_due_days")
    private String invoiceDueDays;

    @SerializedName("key")
    private String key;

    public String getAddtionalCost() {
        return addtionalCost;
    }

    public List<KeyValueItem> getOrderInspectionTime() {
        return orderInspectionTime;
    }

    public List<KeyValueItem> getOrderInspectionLocations() {
        return orderInspectionLocations;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getTotalPriceIncludingAdditionalCost() {
        return totalPriceIncludingAdditionalCost;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes 1 for selected and 0 otherwise, matching the nonzero test on the read side.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeString(addtionalCost);
        parcel.writeTypedList(orderInspectionTime);
        parcel.writeTypedList(orderInspectionLocations);
        parcel.writeString(title);
        parcel.writeString(value);
        parcel.writeString(totalPriceIncludingAdditionalCost);
        parcel.writeString(invoiceDueDays);
        parcel.writeString(key);
    }
}
