/*
 * Wraps a list of speList entries, each an integer id and a name. MyApplication.menuList holds the
 * same element type.
 */
package com.obsania.android.model;

import java.util.List;

public class Vod_Menu {

    private List<speList> speList;

    public List<speList> getSpeList() {
        return speList;
    }

    public static class speList {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
