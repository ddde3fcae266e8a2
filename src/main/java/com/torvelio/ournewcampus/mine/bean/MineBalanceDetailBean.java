/*
 * Carries a balance-detail list of MineBalanceDetailListBean rows on top of ErrorMessag.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/**
 * 余额明细
 */
public class MineBalanceDetailBean extends ErrorMessag {


    private List<MineBalanceDetailListBean> list;

    public List<MineBalanceDetailListBean> getList() {
        return list;
    }

    public void setList(List<MineBalanceDetailListBean> list) {
        this.list = list;
    }
}
