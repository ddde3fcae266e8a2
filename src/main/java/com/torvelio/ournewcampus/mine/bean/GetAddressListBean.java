/*
 * Wraps a list of AddressInfoBean entries on top of ErrorMessag, using a capitalised setter name.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

public class GetAddressListBean extends ErrorMessag {

    private List<AddressInfoBean> list;

    /**
     * 设置地址列表
     */
    public void SetAddressinfo(List<AddressInfoBean> str) {
        // Stores the reference as given, with no copy.
        list = str;
    }

    public List<AddressInfoBean> getAddressinfo() {
        return list;
    }
}
