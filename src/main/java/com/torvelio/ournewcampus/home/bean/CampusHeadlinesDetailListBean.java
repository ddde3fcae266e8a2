/*
 * The single object inside CampusHeadlinesDetailBean's list field: seven string fields such as
 * title, info and add_time, read and written through plain accessors that do no parsing.
 */
package com.torvelio.ournewcampus.home.bean;

public class CampusHeadlinesDetailListBean {

    private String add_time;
    /**
     * glance and hits are both strings, so any numeric use must parse them and handle null.
     */
    private String glance;
    private String hits;
    private String id;
    private String info;
    private String ispost;
    private String title;

    public String getAdd_time() {
        return add_time;
    }

    public String getGlance() {
        return glance;
    }

    public String getHits() {
        return hits;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getIspost() {
        return ispost;
    }

    public String getTitle() {
        return title;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setGlance(String glance) {
        this.glance = glance;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIspost(String ispost) {
        this.ispost = ispost;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
