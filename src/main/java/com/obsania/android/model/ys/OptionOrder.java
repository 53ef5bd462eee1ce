/*
 * A read-only holder for one order string, exposed by getOrder.
 */
package com.obsania.android.model.ys;

public class OptionOrder {

    private String order;

    public String getOrder() {
        return order;
    }
}
