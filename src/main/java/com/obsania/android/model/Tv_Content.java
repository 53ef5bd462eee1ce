/*
 * A read-only name and url pair. MyApplication keeps a list of these in tvlist.
 */
package com.obsania.android.model;

public class Tv_Content {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
