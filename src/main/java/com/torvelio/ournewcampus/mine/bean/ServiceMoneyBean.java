/*
 * Wraps service_list, a list of ServiceTypeBean entries, which is null when the reply has no list.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** The on-the-way service kinds with their charges. */
public class ServiceMoneyBean extends ErrorMessag {
    private List<ServiceTypeBean> service_list;

    public List<ServiceTypeBean> getService_list() {
        return service_list;
    }
}
