/*
 * Entry set wholly by its constructor: a category id, a name and an untyped List. cid and name can
 * be read through getters.
 */
package com.obsania.android.model;

import java.util.List;

public class Second_list_Model {

    private int cid;
    private String name;
    private List list;

    public Second_list_Model(int cid, String name, List list) {
        this.cid = cid;
        this.name = name;
        this.list = list;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
