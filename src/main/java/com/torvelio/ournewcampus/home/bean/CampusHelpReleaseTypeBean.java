/*
 * Wraps one list of TypeListBean items, which stays null until setList runs; getList returns that
 * same reference.
 */
package com.torvelio.ournewcampus.home.bean;

import java.util.List;

public class CampusHelpReleaseTypeBean {
    private List<TypeListBean> list;

    public List<TypeListBean> getList() {
        return list;
    }

    public void setList(List<TypeListBean> list) {
        this.list = list;
    }
}
