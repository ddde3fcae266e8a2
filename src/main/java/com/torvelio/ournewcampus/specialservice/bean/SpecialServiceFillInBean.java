/*
 * Form data reply: address is an InfoAddressBean, logistics_list a list of plain strings, and
 * service_charge_list a list of ServiceChargeBean objects.
 */
package com.torvelio.ournewcampus.specialservice.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.ournewcampus.mine.bean.InfoAddressBean;

import java.util.List;

/** The fill-in form data: couriers, service charges and the default address. */
public class SpecialServiceFillInBean extends ErrorMessag {
    private InfoAddressBean address;
    private List<String> logistics_list;
    /**
     * Each entry wraps one charge string, so callers read it through getService_charge rather than
     * as a plain string list.
     */
    private List<ServiceChargeBean> service_charge_list;

    public InfoAddressBean getAddress() {
        return address;
    }

    public List<String> getLogistics_list() {
        return logistics_list;
    }

    public List<ServiceChargeBean> getService_charge_list() {
        return service_charge_list;
    }

    /** A service charge. */
    public static class ServiceChargeBean {
        private String service_charge;

        public String getService_charge() {
            return service_charge;
        }
    }
}
