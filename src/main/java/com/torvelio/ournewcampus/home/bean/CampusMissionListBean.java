/*
 * Holds one mission row as five string fields with plain getters and setters; nothing is parsed,
 * checked or derived, so each value reads back exactly as it was set.
 */
package com.torvelio.ournewcampus.home.bean;

public class CampusMissionListBean {
    private String create_time;
    private String distance_time;
    /**
     * fee is a String, so any sum or comparison needs parsing first.
     */
    private String fee;
    private String id;
    private String memos;

    public String getCreate_time() {
        return create_time;
    }

    public String getDistance_time() {
        return distance_time;
    }

    public String getFee() {
        return fee;
    }

    public String getId() {
        return id;
    }

    public String getMemos() {
        return memos;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDistance_time(String distance_time) {
        this.distance_time = distance_time;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemos(String memos) {
        this.memos = memos;
    }
}
