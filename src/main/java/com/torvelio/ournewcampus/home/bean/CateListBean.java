package com.torvelio.ournewcampus.home.bean;

/** An idle goods category: id and name. */
public class CateListBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
