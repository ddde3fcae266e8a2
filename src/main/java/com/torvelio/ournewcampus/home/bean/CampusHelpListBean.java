/*
 * A read-only holder for one list row. Every value is kept as a string, nums included, so callers
 * must parse counts themselves. urls is returned without copying, so changes made to it show in
 * the bean.
 */
package com.torvelio.ournewcampus.home.bean;

import java.util.List;

/** One campus help post in the list; urls are image file names. */
public class CampusHelpListBean {
    private String avatar;
    private String content;
    private String create_time;
    private String id;
    private String nickname;
    private String nums;
    private String type;
    private String uid;
    private List<String> urls;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNums() {
        return nums;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public List<String> getUrls() {
        return urls;
    }
}
