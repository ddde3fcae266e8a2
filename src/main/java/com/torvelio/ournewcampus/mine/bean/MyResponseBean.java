/*
 * Wraps a list of MyResponseListBean entries, without extending ErrorMessag.
 */
package com.torvelio.ournewcampus.mine.bean;

import java.util.List;

public class MyResponseBean {

    private List<MyResponseListBean> list;

    public List<MyResponseListBean> getList() {
        return list;
    }

    public void setList(List<MyResponseListBean> list) {
        this.list = list;
    }
}
