/*
 * Read-only id, name and logo strings. MyApplication.secondPgrListMap groups lists of these under
 * integer keys.
 */
package com.obsania.android.model.ys;

public class PgrpList {

    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
