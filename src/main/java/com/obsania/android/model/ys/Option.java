/*
 * Groups five optional lists of filter choices: type, area, nd, likeid and order. Each getter
 * returns the stored list itself, which is null until it is set.
 */
package com.obsania.android.model.ys;

import java.util.List;

public class Option {

    private List<OptionType> type;
    private List<OptionArea> area;
    private List<OptionNd> nd;
    /**
     * OptionLikeId declares no fields, so entries in this list carry no values.
     */
    private List<OptionLikeId> likeid;
    private List<OptionOrder> order;

    public List<OptionType> getType() {
        return type;
    }

    public void setType(List<OptionType> type) {
        this.type = type;
    }

    public List<OptionArea> getArea() {
        return area;
    }

    public void setArea(List<OptionArea> area) {
        this.area = area;
    }

    public List<OptionNd> getNd() {
        return nd;
    }

    public void setNd(List<OptionNd> nd) {
        this.nd = nd;
    }

    public List<OptionLikeId> getLikeid() {
        return likeid;
    }

    public void setLikeid(List<OptionLikeId> likeid) {
        this.likeid = likeid;
    }

    public List<OptionOrder> getOrder() {
        return order;
    }

    public void setOrder(List<OptionOrder> order) {
        this.order = order;
    }
}
