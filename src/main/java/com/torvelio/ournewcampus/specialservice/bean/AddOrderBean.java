/*
 * Filled in code through its setters when a parcel is added; name and order_id are strings that
 * stay null until set.
 */
package com.torvelio.ournewcampus.specialservice.bean;

/** A parcel added to the fill-in form: courier name and order number. */
public class AddOrderBean {
    private String name;
    private String order_id;

    public String getName() {
        return name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
