package com.torvelio.ournewcampus.home.bean;

import java.util.List;

/** The topic post shown at the top of a help detail. */
public class HelpDetailTopicBean {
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
