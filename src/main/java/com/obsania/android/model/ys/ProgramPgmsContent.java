/*
 * Read-only num, link and pgmId strings. These are the same three values, in the same order, that
 * Drama's constructor takes.
 */
package com.obsania.android.model.ys;

public class ProgramPgmsContent {

    private String num;
    private String link;
    private String pgmId;

    public String getNum() {
        return num;
    }

    public String getLink() {
        return link;
    }

    public String getPgmId() {
        return pgmId;
    }
}
