/*
 * Holds status and order_type as strings with getters only; neither value is interpreted here.
 */
package com.torvelio.ournewcampus.order.bean;

/** Status and type of an order in its details. */
public class OtherInfoBean {
    private String status;
    private String order_type;

    public String getStatus() {
        return status;
    }

    public String getOrder_type() {
        return order_type;
    }
}
