/*
 * Groups the task reply into five nested holders; each getter returns its holder as stored, or
 * null when the reply lacks it.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** A campus task's details: delivery and pickup addresses, order, status and times. */
public class SchoolTaskDetailsBean extends ErrorMessag {
    private CampusAddrInfoBean addr_info;
    /**
     * Uses the same holder type as addr_info but is read from a separate key, for the second
     * address.
     */
    private CampusAddrInfoBean addr_qh_info;
    private CampusOrderInfoBean order_info;
    private CampusOtherInfoBean other_info;
    private CampusTimeInfoBean time_info;

    public CampusAddrInfoBean getAddr_info() {
        return addr_info;
    }

    public CampusAddrInfoBean getAddr_qh_info() {
        return addr_qh_info;
    }

    public CampusOrderInfoBean getOrder_info() {
        return order_info;
    }

    public CampusOtherInfoBean getOther_info() {
        return other_info;
    }

    public CampusTimeInfoBean getTime_info() {
        return time_info;
    }
}
