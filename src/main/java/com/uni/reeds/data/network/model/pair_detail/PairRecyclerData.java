/*
 * Mutable holder for one row of a pair detail list, set up entirely through plain setters, since
 * no field carries a serialization key. A row keeps a header, a view type number and an expanded
 * flag, plus several lists, of which a given row may fill only some. Lists that are never set stay
 * null, so readers must check before iterating.
 */
package com.uni.reeds.data.network.model.pair_detail;

import java.util.List;

public class PairRecyclerData {
    /**
     * Package-private, so classes in this package can change it without calling setHeader.
     */
    String header;
    /**
     * A plain int with no range check; the code that sets it and the code that reads it must agree
     * on which numbers are valid.
     */
    private int viewType;
    /**
     * Starts false, and since it is private only setExpand changes it.
     */
    private boolean isExpand;
    private List<PairValues> basicInfo;
    private List<DetailInfoItemPair> detailInfo;
    private List<PairValues> paramInfo;
    private List<String> paramImage;
    private List<String> inclusionImage;
    private List<PairValues> inclusionInfo;
    private List<PairValues> commentsInfo;
    /**
     * An outer list of groups, where each group is itself a list of AdditionalDocs.
     */
    private List<List<AdditionalDocs>> additionalDocs;

    /**
     * Getters return the stored list itself, not a copy, so changes made through a returned list
     * show up in this row.
     */
    public List<List<AdditionalDocs>> getAdditionalDocs() {
        return additionalDocs;
    }

    /**
     * Setters keep the caller's list reference, so later edits the caller makes to that list also
     * change this row.
     */
    public void setAdditionalDocs(List<List<AdditionalDocs>> additionalDocs) {
        this.additionalDocs = additionalDocs;
    }

    public List<PairValues> getCommentsInfo() {
        return commentsInfo;
    }

    public void setCommentsInfo(List<PairValues> commentsInfo) {
        this.commentsInfo = commentsInfo;
    }

    public List<String> getParamImage() {
        return paramImage;
    }

    public void setParamImage(List<String> paramImage) {
        this.paramImage = paramImage;
    }

    public List<String> getInclusionImage() {
        return inclusionImage;
    }

    public void setInclusionImage(List<String> inclusionImage) {
        this.inclusionImage = inclusionImage;
    }

    public List<PairValues> getParamInfo() {
        return paramInfo;
    }

    public void setParamInfo(List<PairValues> paramInfo) {
        this.paramInfo = paramInfo;
    }

    public List<DetailInfoItemPair> getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(List<DetailInfoItemPair> detailInfo) {
        this.detailInfo = detailInfo;
    }

    public List<PairValues> getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(List<PairValues> basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<PairValues> getInclusionInfo() {
        return inclusionInfo;
    }

    public void setInclusionInfo(List<PairValues> inclusionInfo) {
        this.inclusionInfo = inclusionInfo;
    }
}
