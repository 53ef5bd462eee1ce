/*
 * Read-only program detail, set entirely by its constructor. ProgramDetailLayout.setData displays
 * everything here except logo.
 */
package com.obsania.android.model;

public class VodProgramDetail {

    private String logo;
    private String name;
    private String year;
    private String desc;
    private String director;
    private String actor;

    /**
     * Arguments come in the order logo, name, year, desc, director, actor. Because all six are
     * strings, swapping two still compiles.
     */
    public VodProgramDetail(String logo, String name, String year, String desc, String director, String actor) {
        this.logo = logo;
        this.name = name;
        this.year = year;
        this.desc = desc;
        this.director = director;
        this.actor = actor;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirector() {
        return director;
    }

    public String getActor() {
        return actor;
    }
}
