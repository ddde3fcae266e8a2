package com.torvelio.ournewcampus.home.bean;

/** A school: id and name. */
public class SchoolListDataBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
