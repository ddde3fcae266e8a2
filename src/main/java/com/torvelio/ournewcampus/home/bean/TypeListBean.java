package com.torvelio.ournewcampus.home.bean;

/** A selectable type: id and name. */
public class TypeListBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
