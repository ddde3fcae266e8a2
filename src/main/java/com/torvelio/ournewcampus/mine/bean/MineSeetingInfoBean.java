/*
 * Holds settings flags and a mobile number, all as strings.
 */
package com.torvelio.ournewcampus.mine.bean;

public class MineSeetingInfoBean {

    /**
     * is_pw and is_zfpw are Strings, not booleans, so callers compare the text they hold.
     */
    private String is_pw;
    private String is_zfpw;
    private String mobile;

    public String getIs_pw() {
        return is_pw;
    }

    public String getIs_zfpw() {
        return is_zfpw;
    }

    public String getMobile() {
        return mobile;
    }

    public void setIs_pw(String is_pw) {
        this.is_pw = is_pw;
    }

    public void setIs_zfpw(String is_zfpw) {
        this.is_zfpw = is_zfpw;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
