/*
 * Wraps one CashWithdrawalListBean object on top of ErrorMessag.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

public class MineCashWithdrawalBean extends ErrorMessag {

    private CashWithdrawalListBean list;

    public CashWithdrawalListBean getList() {
        return list;
    }

    public void setList(CashWithdrawalListBean list) {
        this.list = list;
    }
}
