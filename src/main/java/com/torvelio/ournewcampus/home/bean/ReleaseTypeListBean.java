package com.torvelio.ournewcampus.home.bean;

import java.util.List;

/** One released item; url_count counts url_list. */
public class ReleaseTypeListBean {
    private String address;
    private String avatar;
    private String content;
    private String distance_time;
    private String id;
    private String nickname;
    private String pl_count;
    private String selling_price;
    private String type;
    private String uid;
    private int url_count;
    private List<String> url_list;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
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

    public String getUid() {
        return uid;
    }

    public int getUrl_count() {
        return url_count;
    }

    public List<String> getUrl_list() {
        return url_list;
    }
}
