/*
 * Headline detail response on top of ErrorMessag: a count kept as a string, a list field holding a
 * single CampusHeadlinesDetailListBean, and list1 holding CampusHeadlinesDetailList1Bean entries,
 * each null until set.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/**
 * 校园头条详情
 */

public class CampusHeadlinesDetailBean extends ErrorMessag {

    private String count;
    /**
     * Despite its name this field is one object, not a collection; the collection is list1.
     */
    private CampusHeadlinesDetailListBean list;
    private List<CampusHeadlinesDetailList1Bean> list1;

    public String getCount() {
        return count;
    }

    public CampusHeadlinesDetailListBean getList() {
        return list;
    }

    public List<CampusHeadlinesDetailList1Bean> getList1() {
        return list1;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(CampusHeadlinesDetailListBean list) {
        this.list = list;
    }

    public void setList1(List<CampusHeadlinesDetailList1Bean> list1) {
        this.list1 = list1;
    }
}
