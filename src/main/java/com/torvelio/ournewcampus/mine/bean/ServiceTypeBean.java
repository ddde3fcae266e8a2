/*
 * Each entry holds id, name and service_charge as strings; the charge is neither parsed nor
 * checked here.
 */
package com.torvelio.ournewcampus.mine.bean;

/** One kind of on-the-way service with its charge. */
public class ServiceTypeBean {
    private String id;
    private String name;
    private String service_charge;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getService_charge() {
        return service_charge;
    }
}
