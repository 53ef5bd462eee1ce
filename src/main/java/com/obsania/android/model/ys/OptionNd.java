/*
 * Holds a single nd string, with a plain getter and setter.
 */
package com.obsania.android.model.ys;

public class OptionNd {

    private String nd;

    public String getNd() {
        return nd;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

}
