/*
 * Wraps a single balance-detail record, built on ErrorMessag. Despite its name, list holds one
 * ListBean object rather than a collection.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

public class MineBalanceDetailsBean extends ErrorMessag {


    /**
     * A single object, unlike the List held by MineBalanceDetailBean.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Record fields for one entry, namely id, add_time, totalprices, type, change_desc, dingdan
     * and zftype, each stored and returned as a String with no conversion or validation.
     */
    public static class ListBean {

        private String id;
        private String add_time;
        private String totalprices;
        private String type;
        private String change_desc;
        /**
         * dingdan and zftype are kept under these names as plain strings.
         */
        private String dingdan;
        private String zftype;

        public String getAdd_time() {
            return add_time;
        }

        public String getChange_desc() {
            return change_desc;
        }

        public String getDingdan() {
            return dingdan;
        }

        public String getId() {
            return id;
        }

        public String getTotalprices() {
            return totalprices;
        }

        public String getType() {
            return type;
        }

        public String getZftype() {
            return zftype;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setChange_desc(String change_desc) {
            this.change_desc = change_desc;
        }

        public void setDingdan(String dingdan) {
            this.dingdan = dingdan;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTotalprices(String totalprices) {
            this.totalprices = totalprices;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setZftype(String zftype) {
            this.zftype = zftype;
        }
    }
}
