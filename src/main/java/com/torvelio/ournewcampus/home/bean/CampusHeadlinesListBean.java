/*
 * A read-only holder for one headline; every value, add_time included, stays a string as received
 * and is not parsed here.
 */
package com.torvelio.ournewcampus.home.bean;

/** One campus headline in the list. */
public class CampusHeadlinesListBean {
    private String add_time;
    private String id;
    private String img;
    private String title;

    public String getAdd_time() {
        return add_time;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
