/*
 * One balance-detail row made of id, add time, change description and amount, all kept as strings.
 */
package com.torvelio.ournewcampus.mine.bean;

public class MineBalanceDetailListBean {

    private String id;
    private String add_time;
    private String change_desc;
    /**
     * The amount is a String, so it must be parsed before any sum or sign check.
     */
    private String totalprices;

    public String getAdd_time() {
        return add_time;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public String getId() {
        return id;
    }

    public String getTotalprices() {
        return totalprices;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setChange_desc(String change_desc) {
        this.change_desc = change_desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTotalprices(String totalprices) {
        this.totalprices = totalprices;
    }
}
