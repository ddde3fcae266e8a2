/*
 * Response for the campus help list: ErrorMessag plus one list of CampusHelpListBean items, which
 * stays null until set.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/**
 * 校园互助列表
 */

public class CampusHelpBean extends ErrorMessag {


    private List<CampusHelpListBean> list;

    public List<CampusHelpListBean> getList() {
        return list;
    }

    public void setList(List<CampusHelpListBean> list) {
        this.list = list;
    }
}
