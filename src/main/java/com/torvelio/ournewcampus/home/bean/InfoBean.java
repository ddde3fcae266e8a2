/*
 * Holds one order record: an AddressSimpleBean address, a list of TimeListBean entries and ten
 * string fields for ids, money, type and status. Nothing is parsed or cross-checked, and each
 * setter stores exactly what it receives.
 */
package com.torvelio.ournewcampus.home.bean;

import java.util.List;

public class InfoBean {
    /**
     * addr_info is a nested object that stays null until setAddr_info runs, so reading its parts
     * needs a null check first.
     */
    private AddressSimpleBean addr_info;
    /**
     * commodity_fee, fee and tip are separate strings and the bean keeps no total, so adding them
     * means parsing each one first.
     */
    private String commodity_fee;
    private String fee;
    private String id;
    private String member_id;
    private String memos;
    private String order_number;
    private String order_type;
    private String service_type_name;
    /**
     * status and order_type are free text, and no set of allowed values is defined here.
     */
    private String status;
    /**
     * getTime_list returns this list by reference, so callers edit the bean's own list.
     */
    private List<TimeListBean> time_list;
    private String tip;

    public AddressSimpleBean getAddr_info() {
        return addr_info;
    }

    public String getCommodity_fee() {
        return commodity_fee;
    }

    public String getFee() {
        return fee;
    }

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMemos() {
        return memos;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public String getStatus() {
        return status;
    }

    public List<TimeListBean> getTime_list() {
        return time_list;
    }

    public String getTip() {
        return tip;
    }

    public void setAddr_info(AddressSimpleBean addr_info) {
        this.addr_info = addr_info;
    }

    public void setCommodity_fee(String commodity_fee) {
        this.commodity_fee = commodity_fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMemos(String memos) {
        this.memos = memos;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime_list(List<TimeListBean> time_list) {
        this.time_list = time_list;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

}
