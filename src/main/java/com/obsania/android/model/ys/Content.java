/*
 * Wraps the pgrpList array of a parsed menu response, which ListCacheService reads after Gson
 * parsing.
 */
package com.obsania.android.model.ys;

import java.util.List;

public class Content {

    private List<PgrpList> pgrpList;

    public void setPgrpList(List<PgrpList> pgrpList) {
        this.pgrpList = pgrpList;
    }
    public List<PgrpList> getPgrpList() {
        return pgrpList;
    }
}
