package com.torvelio.ournewcampus.home.bean;

/** A service label. */
public class ServiceLabelListBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
