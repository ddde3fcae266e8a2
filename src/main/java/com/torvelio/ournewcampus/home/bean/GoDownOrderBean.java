/*
 * Extends ErrorMessag with an InfoAddressBean address from the mine package, a list of
 * GoDownOrderListBean rows and a service charge string.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.ournewcampus.mine.bean.InfoAddressBean;

import java.util.List;

public class GoDownOrderBean extends ErrorMessag {
    private InfoAddressBean address;
    private List<GoDownOrderListBean> list;
    /**
     * service_charge is text and is not combined with anything in list here, so any total is the
     * caller's job.
     */
    private String service_charge;

    public InfoAddressBean getAddress() {
        return address;
    }

    public List<GoDownOrderListBean> getList() {
        return list;
    }

    public String getService_charge() {
        return service_charge;
    }

    public void setAddress(InfoAddressBean address) {
        this.address = address;
    }

    public void setList(List<GoDownOrderListBean> list) {
        this.list = list;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

}
