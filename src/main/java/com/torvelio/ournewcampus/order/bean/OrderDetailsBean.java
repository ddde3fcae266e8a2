/*
 * Top-level reply for the order-details request, which OrderPresenter.getOrderDetails passes to
 * OrderView.showOrderDetails. It extends ErrorMessag and groups six nested beans: two address
 * blocks, the fw member, order info, other info and time info. Each nested reference stays null
 * unless set, so a reader must check it before reaching into its fields.
 */
package com.torvelio.ournewcampus.order.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

public class OrderDetailsBean extends ErrorMessag {

    /**
     * addr_info and addr_qh_info have the same fields but distinct types, so one cannot be
     * assigned to the other without copying each field.
     */
    private AddrInfoBean addr_info;
    private AddrQhInfoBean addr_qh_info;
    private FwMemberInfoBean fw_member_info;
    private OrderInfoBean order_info;
    private OtherInfoBean other_info;
    private TimeInfoBean time_info;

    public AddrInfoBean getAddr_info() {
        return addr_info;
    }

    public AddrQhInfoBean getAddr_qh_info() {
        return addr_qh_info;
    }

    public FwMemberInfoBean getFw_member_info() {
        return fw_member_info;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public OtherInfoBean getOther_info() {
        return other_info;
    }

    public TimeInfoBean getTime_info() {
        return time_info;
    }

    public void setAddr_info(AddrInfoBean addr_info) {
        this.addr_info = addr_info;
    }

    public void setAddr_qh_info(AddrQhInfoBean addr_qh_info) {
        this.addr_qh_info = addr_qh_info;
    }

    public void setFw_member_info(FwMemberInfoBean fw_member_info) {
        this.fw_member_info = fw_member_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public void setOther_info(OtherInfoBean other_info) {
        this.other_info = other_info;
    }

    public void setTime_info(TimeInfoBean time_info) {
        this.time_info = time_info;
    }
}
