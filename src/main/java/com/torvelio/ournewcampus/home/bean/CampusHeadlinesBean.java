/*
 * Response for the campus headlines list: ErrorMessag plus one list of CampusHeadlinesListBean
 * items, which stays null until set.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/**
 * 校园头条列表
 */

public class CampusHeadlinesBean extends ErrorMessag {


    private List<CampusHeadlinesListBean> list;

    public List<CampusHeadlinesListBean> getList() {
        return list;
    }

    public void setList(List<CampusHeadlinesListBean> list) {
        this.list = list;
    }
}
