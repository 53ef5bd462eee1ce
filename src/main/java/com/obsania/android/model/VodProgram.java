/*
 * A serializable program summary. sid, name and logo come from the three-argument constructor. Of
 * the remaining fields area, year, languagenew and titletype, only area has a setter.
 */
package com.obsania.android.model;

import java.io.Serializable;

public class VodProgram implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sid;
    private String name;
    private String logo;
    private String area;
    private String year;
    private String languagenew;
    private String titletype;

    /**
     * Leaves every field null.
     */
    public VodProgram() {
    }

    /**
     * DbUtil.GetAllMovieFavo builds favourites with this constructor from the sid, name and logo
     * columns, in that order.
     */
    public VodProgram(String sid, String name, String logo) {
        this.sid = sid;
        this.name = name;
        this.logo = logo;
    }

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getYear() {
        return year;
    }

    public String getLanguagenew() {
        return languagenew;
    }

    public String getTitletype() {
        return titletype;
    }
}
