package com.torvelio.ournewcampus.mine.bean;

/** A saved delivery address as the order screens receive it. */
public class InfoAddressBean {
    private String id;
    private String shperson;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;

    public String getId() {
        return id;
    }

    public String getShperson() {
        return shperson;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
