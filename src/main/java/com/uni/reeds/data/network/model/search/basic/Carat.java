package com.uni.reeds.data.network.model.search.basic;

import com.google.gson.annotations.SerializedName;
import com.uni.reeds.ui.search.KeyValueItem;

import java.util.List;

/**
 * Carat of the search form: ranges to check, typed from/to, and on the pair tab the tolerance
 * between the two stones of a pair.
 */
public class Carat {

    @SerializedName("carat_range")
    private List<KeyValueItem> caratRange;

    @SerializedName("pair_tolerance_toggle")
    private String pairToleranceToggle;

    @SerializedName("pair_tolerance")
    private String pairTolerance;

    @SerializedName("carat_advanced")
    private CaratAdvanced caratAdvanced;

    public List<KeyValueItem> getCaratRange() {
        return caratRange;
    }

    public void setCaratRange(List<KeyValueItem> caratRange) {
        this.caratRange = caratRange;
    }

    public String getPairToleranceToggle() {
        return pairToleranceToggle;
    }

    public void setPairToleranceToggle(String pairToleranceToggle) {
        this.pairToleranceToggle = pairToleranceToggle;
    }

    public String getPairTolerance() {
        return pairTolerance;
    }

    public CaratAdvanced getCaratAdvanced() {
        return caratAdvanced;
    }
}
