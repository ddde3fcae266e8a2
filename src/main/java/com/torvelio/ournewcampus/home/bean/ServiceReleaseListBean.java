package com.torvelio.ournewcampus.home.bean;

/** A review of a service worker. */
public class ServiceReleaseListBean {
    private String appraise;
    private String avatar;
    private String content;
    private String create_time;
    private String nickname;

    public String getAppraise() {
        return appraise;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNickname() {
        return nickname;
    }
}
