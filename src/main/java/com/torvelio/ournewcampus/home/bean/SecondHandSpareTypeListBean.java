package com.torvelio.ournewcampus.home.bean;

/** A second-hand type. */
public class SecondHandSpareTypeListBean {
    private String id;
    private String img;
    private String name;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
