/*
 * Plain holder for a campus address record with four string fields: address, dorm_number, mobile
 * and shperson. Setters store values as given and getters return them unchanged, so null or empty
 * values pass straight through; unlike the response beans, it does not extend ErrorMessag.
 */
package com.torvelio.ournewcampus.home.bean;

/**
 * 校园地址信息
 */

public class CampusAddrInfoBean {

    private String address;
    private String dorm_number;
    private String mobile;
    private String shperson;

    public String getAddress() {
        return address;
    }

    public String getDorm_number() {
        return dorm_number;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShperson() {
        return shperson;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDorm_number(String dorm_number) {
        this.dorm_number = dorm_number;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShperson(String shperson) {
        this.shperson = shperson;
    }
}
