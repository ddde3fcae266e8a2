/*
 * Pairs a bank name string with a list of MyBankInfoListBean entries, on top of ErrorMessag.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

public class MyBankCardBean extends ErrorMessag {

    private String bank_name;
    private List<MyBankInfoListBean> list;

    /**
     * bank_name sits on the outer bean, separate from the name field on each list entry.
     */
    public String getBank_name() {
        return bank_name;
    }

    public List<MyBankInfoListBean> getList() {
        return list;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setList(List<MyBankInfoListBean> list) {
        this.list = list;
    }


}
