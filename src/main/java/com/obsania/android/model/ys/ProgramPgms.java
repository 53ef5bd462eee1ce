/*
 * Pairs two lists of ProgramPgmsContent under std and vip. Both stay null until set, and the
 * getters return the stored lists themselves.
 */
package com.obsania.android.model.ys;

import java.util.List;

public class ProgramPgms {

    private List<ProgramPgmsContent> std;
    private List<ProgramPgmsContent> vip;

    public List<ProgramPgmsContent> getStd() {
        return std;
    }

    public void setStd(List<ProgramPgmsContent> std) {
        this.std = std;
    }

    public List<ProgramPgmsContent> getVip() {
        return vip;
    }

    public void setVip(List<ProgramPgmsContent> vip) {
        this.vip = vip;
    }

}
