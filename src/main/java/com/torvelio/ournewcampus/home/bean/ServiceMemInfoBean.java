package com.torvelio.ournewcampus.home.bean;

/** A service worker; service_label is comma-separated label ids. */
public class ServiceMemInfoBean {
    private String appraise;
    private String avatar;
    private String dfu_count;
    private String mobile;
    private String realname;
    private String service_label;

    public String getAppraise() {
        return appraise;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDfu_count() {
        return dfu_count;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealname() {
        return realname;
    }

    public String getService_label() {
        return service_label;
    }
}
