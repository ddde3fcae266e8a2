/*
 * order_info block of an order-details reply: commodity_fee, content, fee, memos, service_time,
 * service_type and tip. All seven are Strings, including the fee and tip values, so nothing is
 * summed or formatted here. A caller that computes a total must parse commodity_fee, fee and tip
 * itself and handle null or non-numeric text.
 */
package com.torvelio.ournewcampus.order.bean;

public class OrderInfoBean {

    private String commodity_fee;
    private String content;
    private String fee;
    private String memos;
    private String service_time;
    private String service_type;
    private String tip;

    public String getCommodity_fee() {
        return commodity_fee;
    }

    public String getContent() {
        return content;
    }

    public String getFee() {
        return fee;
    }

    public String getMemos() {
        return memos;
    }

    public String getService_time() {
        return service_time;
    }

    public String getService_type() {
        return service_type;
    }

    public String getTip() {
        return tip;
    }

    public void setCommodity_fee(String commodity_fee) {
        this.commodity_fee = commodity_fee;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setMemos(String memos) {
        this.memos = memos;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
