/*
 * A read-only holder; getUrls returns the stored list itself, which is null when the field was
 * never filled.
 */
package com.torvelio.ournewcampus.home.bean;

import java.util.List;

/** The post shown at the top of a campus help detail. */
public class CampusHelpDetailHelpBean {
    private String content;
    private String create_time;
    private String uid;
    private List<String> urls;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUid() {
        return uid;
    }

    public List<String> getUrls() {
        return urls;
    }
}
