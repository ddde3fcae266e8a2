/*
 * Each order row keeps id, order_type, status, content, fee and tip as strings; status and
 * order_type are not interpreted here, and fee and tip are not parsed.
 */
package com.torvelio.ournewcampus.order.bean;

/** One order in the orders tab list. */
public class OrderItemBean {
    private String id;
    private String order_type;
    private String status;
    private String content;
    private String fee;
    private String tip;

    public String getId() {
        return id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getFee() {
        return fee;
    }

    public String getTip() {
        return tip;
    }
}
