/*
 * Holds the user's account fields as strings, balance and flags included, so callers compare and
 * parse them themselves. Because it is Serializable and every field is a String, the whole bean
 * can be passed between components in an Intent or Bundle. Setters exist only for some fields; the
 * rest are set only when the bean is filled from the reply.
 */
package com.torvelio.ournewcampus.home.bean;

import java.io.Serializable;

/** The logged-in user's account info; flags are "0"/"1" strings. */
public class LoginInfoBean implements Serializable {
    private String avatar;
    /**
     * Kept as a string, so it must be parsed before any arithmetic.
     */
    private String balance;
    private String birthday;
    private String gg_count1;
    private String is_bd;
    private String is_mobile;
    private String is_pw;
    private String is_realname;
    private String is_zfpw;
    private String is_zr;
    private String mobile;
    private String nickname;
    private String school_name;
    private String sex;
    private String types;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGg_count1() {
        return gg_count1;
    }

    public String getIs_bd() {
        return is_bd;
    }

    public String getIs_mobile() {
        return is_mobile;
    }

    /**
     * The setters change only this object; none of them stores or sends the value anywhere.
     */
    public void setIs_mobile(String is_mobile) {
        this.is_mobile = is_mobile;
    }

    public String getIs_pw() {
        return is_pw;
    }

    public String getIs_realname() {
        return is_realname;
    }

    public String getIs_zfpw() {
        return is_zfpw;
    }

    public String getIs_zr() {
        return is_zr;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSex() {
        return sex;
    }

    public String getTypes() {
        return types;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIs_zfpw(String is_zfpw) {
        this.is_zfpw = is_zfpw;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
