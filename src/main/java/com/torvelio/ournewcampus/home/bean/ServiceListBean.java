package com.torvelio.ournewcampus.home.bean;

/** A service offered on the special buy page. */
public class ServiceListBean {
    private String content;
    private String id;
    private String img;
    private String name;

    public String getContent() {
        return content;
    }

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
