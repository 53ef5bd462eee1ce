/*
 * A plain mutable holder for one history row. HistoryDBHelper.GetHistory creates it empty and
 * fills all three fields through the setters, so a field stays null until it is set.
 */
package com.obsania.player.model;

/**
 * A play history row: json is the program (VodProgram as JSON), cid its category, subcatid the
 * program sid.
 */
public class Model_history {

    private String json;
    private String cid;
    private String subcatid;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public void setSubcatid(String subcatid) {
        this.subcatid = subcatid;
    }
}
