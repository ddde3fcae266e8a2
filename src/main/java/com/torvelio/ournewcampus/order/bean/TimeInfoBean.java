/*
 * time_info block of order details, holding cj_time, fk_time, qj_time and order_number. All are
 * stored as Strings without parsing, so any ordering, comparison or formatting of the times falls
 * to the caller.
 */
package com.torvelio.ournewcampus.order.bean;

public class TimeInfoBean {

    private String cj_time;
    private String fk_time;
    private String order_number;
    private String qj_time;

    public String getCj_time() {
        return cj_time;
    }

    public String getFk_time() {
        return fk_time;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getQj_time() {
        return qj_time;
    }

    public void setCj_time(String cj_time) {
        this.cj_time = cj_time;
    }

    public void setFk_time(String fk_time) {
        this.fk_time = fk_time;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setQj_time(String qj_time) {
        this.qj_time = qj_time;
    }
}
