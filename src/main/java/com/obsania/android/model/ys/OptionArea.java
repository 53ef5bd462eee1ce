/*
 * A read-only holder for one area name string.
 */
package com.obsania.android.model.ys;

public class OptionArea {

    private String areaname;

    public String getAreaname() {
        return areaname;
    }
}
