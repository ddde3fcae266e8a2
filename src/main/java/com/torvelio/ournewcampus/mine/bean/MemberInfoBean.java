/*
 * Plain holder for a member's identity number, real name, mobile, school name and service label,
 * plus a list of RealNameImgBean images, all exposed through getters and setters. Every scalar
 * field is a String, and the class does not extend ErrorMessag.
 */
package com.torvelio.ournewcampus.mine.bean;

import java.util.List;

public class MemberInfoBean {

    private String id_number;
    private String realname;
    private String mobile;
    private String school_name;
    private String service_label;
    private List<RealNameImgBean> img;

    public String getId_number() {
        return id_number;
    }

    /**
     * Returns the stored image list itself, so callers share it with this bean.
     */
    public List<RealNameImgBean> getImg() {
        return img;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealname() {
        return realname;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getService_label() {
        return service_label;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setImg(List<RealNameImgBean> img) {
        this.img = img;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setService_label(String service_label) {
        this.service_label = service_label;
    }

}
