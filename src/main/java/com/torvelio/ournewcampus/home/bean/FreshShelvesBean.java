/*
 * Adds a list of FreshShelvesListBean rows to the ErrorMessag fields; the list is null until
 * setList runs, and getList returns it by reference without copying.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

public class FreshShelvesBean extends ErrorMessag {
    private List<FreshShelvesListBean> list;

    public List<FreshShelvesListBean> getList() {
        return list;
    }

    public void setList(List<FreshShelvesListBean> list) {
        this.list = list;
    }
}
