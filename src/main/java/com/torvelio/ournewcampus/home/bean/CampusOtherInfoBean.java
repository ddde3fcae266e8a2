/*
 * Carries four order-related identifiers and codes as strings, each set and read on its own with
 * no check against the others.
 */
package com.torvelio.ournewcampus.home.bean;

public class CampusOtherInfoBean {
    private String oid;
    private String order_type;
    private String service_type;
    /**
     * status stays raw text, and this class defines no set of allowed values, so any mapping to a
     * meaning lives with the caller.
     */
    private String status;

    public String getOid() {
        return oid;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getService_type() {
        return service_type;
    }

    public String getStatus() {
        return status;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
