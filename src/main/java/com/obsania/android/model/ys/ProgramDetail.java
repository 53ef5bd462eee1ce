/*
 * Read-only program detail with the same fields as VodProgramDetail, except that pgrpName takes
 * the place of name. It adds a nested ProgramPgms.
 */
package com.obsania.android.model.ys;

public class ProgramDetail {

    private String logo;
    private String pgrpName;
    private String year;
    private String desc;
    private String director;
    private String actor;
    private ProgramPgms pgms;

    public String getLogo() {
        return logo;
    }

    public String getPgrpName() {
        return pgrpName;
    }

    public String getYear() {
        return year;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirector() {
        return director;
    }

    public String getActor() {
        return actor;
    }

    public ProgramPgms getPgms() {
        return pgms;
    }
}
