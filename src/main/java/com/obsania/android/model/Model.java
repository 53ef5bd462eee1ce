/*
 * A two-level list: a model string plus MenuModel groups, each group being a classify label with
 * its LiveProgram entries. Every field has a plain getter and setter.
 */
package com.obsania.android.model;

import java.util.List;

public class Model {

    private List<MenuModel> tvlist;
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<MenuModel> getTvlist() {
        return tvlist;
    }

    public void setTvlist(List<MenuModel> tvlist) {
        this.tvlist = tvlist;
    }

    /**
     * This is an inner, non-static class, so each MenuModel instance is bound to an enclosing
     * Model instance.
     */
    public class MenuModel{
        private String classify;
        private List<LiveProgram> list;

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public List<LiveProgram> getList() {
            return list;
        }

        public void setList(List<LiveProgram> list) {
            this.list = list;
        }
    }
}
