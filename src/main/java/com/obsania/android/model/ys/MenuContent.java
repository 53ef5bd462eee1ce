/*
 * A holder with a single Content field, exposed through its getter.
 */
package com.obsania.android.model.ys;

public class MenuContent {

    private Content content;

    public Content getContent() {
        return content;
    }
}
