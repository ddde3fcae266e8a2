package com.torvelio.ournewcampus.home.bean;

import java.util.List;

/** A service worker in the list. */
public class SpecialServiceListBean {
    private String appraise;
    private String avatar;
    private String finish;
    private String id;
    private String mobile;
    private String realname;
    private List<String> service_label;
    private String sex;
    private String status;

    public String getAppraise() {
        return appraise;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFinish() {
        return finish;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealname() {
        return realname;
    }

    public List<String> getService_label() {
        return service_label;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }
}
