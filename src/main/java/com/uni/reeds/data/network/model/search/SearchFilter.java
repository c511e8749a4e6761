package com.uni.reeds.data.network.model.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the search form (tag 4): the filters the house's stock offers. The search pages check
 * its items and type its ranges, and the filter builders send their keys back.
 */
public class SearchFilter {

    @SerializedName("status")
    private String status = "";

    @SerializedName("msg")
    private String msg = "";

    @SerializedName("data")
    private SearchData data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public SearchData getData() {
        return data;
    }

    public void setData(SearchData data) {
        this.data = data;
    }

    /**
     * A deep copy, so checking items in one leaves the other (the reset snapshot) as it was.
     */
    @Override
    public SearchFilter clone() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), SearchFilter.class);
    }

    /**
     * A copy without the reply's status and message that keeps the form with its checks and typed
     * values, for the next search screen to rebuild its pages from.
     */
    public SearchFilter clear() {
        SearchFilter filter = clone();
        filter.status = "";
        filter.msg = "";
        return filter;
    }
}
