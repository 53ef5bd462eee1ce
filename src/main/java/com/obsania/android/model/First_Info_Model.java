/*
 * A mutable menu entry that pairs an integer id and a display name with a nested First_list_Model.
 * MyApplication.FirstMenuList keeps a list of these entries.
 */
package com.obsania.android.model;

public class First_Info_Model {

    private int id;
    private String name;
    private First_list_Model list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public First_list_Model getList() {
        return list;
    }

    public void setList(First_list_Model list) {
        this.list = list;
    }
}
