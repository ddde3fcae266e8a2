/*
 * Holds one list row of nine strings and a list of image address strings; values are stored and
 * returned unchanged.
 */
package com.torvelio.ournewcampus.home.bean;

import java.util.List;

public class ListBean {
    private String avatar;
    private String cate_id;
    private String cate_title;
    private String content;
    private String create_time;
    private String id;
    private String nickname;
    /**
     * nums is text, so counting or sorting on it needs parsing.
     */
    private String nums;
    private String uid;
    /**
     * The field is urls, but its getter and setter are getUrl and setUrl. Through the accessors
     * the property name is url, while anything that reads fields directly sees urls, so renaming
     * either side changes which name matches.
     */
    private List<String> urls;

    public String getAvatar() {
        return avatar;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_title() {
        return cate_title;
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

    public String getUid() {
        return uid;
    }

    public List<String> getUrl() {
        return urls;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_title(String cate_title) {
        this.cate_title = cate_title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getUrl.
     */
    public void setUrl(List<String> url) {
        this.urls = url;
    }
}
