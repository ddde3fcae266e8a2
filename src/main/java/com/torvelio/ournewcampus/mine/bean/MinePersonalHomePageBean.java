/*
 * Pairs a PersonalHomePageArrBean and a PersonalHomePageListBean on top of ErrorMessag, each read
 * and written through its own getter and setter.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/**
 * 个人主页
 */

public class MinePersonalHomePageBean extends ErrorMessag {
    private PersonalHomePageArrBean arr;
    private PersonalHomePageListBean list;

    public PersonalHomePageArrBean getArr() {
        return arr;
    }

    public PersonalHomePageListBean getList() {
        return list;
    }

    public void setArr(PersonalHomePageArrBean arr) {
        this.arr = arr;
    }

    public void setList(PersonalHomePageListBean list) {
        this.list = list;
    }
}
