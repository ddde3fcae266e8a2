/*
 * Holds one listing row: poster details, text, price, counters and a list of image addresses.
 * Every value except url_count and url_list is a String, and all accessors store or return values
 * unchanged.
 */
package com.torvelio.ournewcampus.home.bean;

import java.util.List;

public class FreshShelvesListBean {
    private String address;
    private String avatar;
    /**
     * browsing_volume and pl_count are strings, so these counts must be parsed before adding them
     * or sorting numerically.
     */
    private String browsing_volume;
    private String content;
    private String distance_time;
    private String id;
    private String nickname;
    private String pl_count;
    /**
     * selling_price is text, and an empty or non-numeric value is stored as is.
     */
    private String selling_price;
    private String type;
    /**
     * url_count is an int that defaults to 0. setUrl_list does not update it and setUrl_count does
     * not check it against url_list, so the two can differ, for example url_count 3 with a list of
     * two entries.
     */
    private int url_count;
    private List<String> url_list;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrowsing_volume() {
        return browsing_volume;
    }

    public String getContent() {
        return content;
    }

    public String getDistance_time() {
        return distance_time;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPl_count() {
        return pl_count;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public String getType() {
        return type;
    }

    public int getUrl_count() {
        return url_count;
    }

    public List<String> getUrl_list() {
        return url_list;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrowsing_volume(String browsing_volume) {
        this.browsing_volume = browsing_volume;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistance_time(String distance_time) {
        this.distance_time = distance_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPl_count(String pl_count) {
        this.pl_count = pl_count;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl_count(int url_count) {
        this.url_count = url_count;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getUrl_list.
     */
    public void setUrl_list(List<String> url_list) {
        this.url_list = url_list;
    }
}
