/*
 * A read-only pair of strings: a type name and its type id.
 */
package com.obsania.android.model.ys;

public class OptionType {

    private String typename;
    private String typeid;

    public String getTypename() {
        return typename;
    }

    public String getTypeid() {
        return typeid;
    }
}
