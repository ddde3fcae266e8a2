/*
 * Data holder for the fw_member_info block of order details: appraise, avatar, mobile, realname
 * and serve_num. Every field, serve_num included, is a String, so any numeric use must parse it
 * first, and a field that was never set stays null.
 */
package com.torvelio.ournewcampus.order.bean;

public class FwMemberInfoBean {

    private String appraise;
    private String avatar;
    private String mobile;
    private String realname;
    private String serve_num;

    public String getAppraise() {
        return appraise;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealname() {
        return realname;
    }

    public String getServe_num() {
        return serve_num;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setServe_num(String serve_num) {
        this.serve_num = serve_num;
    }
}
