/*
 * Carries the data for a service page on top of ErrorMessag, in three parts: one MemInfoBean with
 * the member's profile and counters, a list of LabelListBean id and name pairs, and a list of
 * PlListBean entries. Each nested class is a static plain holder with String fields and getter and
 * setter pairs, and the outer getters return the stored objects and lists themselves.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/**
 * 我的服务页面
 */
public class MineServiceEntranceBean extends ErrorMessag {

    /**
     * A single member object, while the two fields after it are lists.
     */
    private MemInfoBean mem_info;
    private List<LabelListBean> label_list;
    private List<PlListBean> pl_list;

    public List<LabelListBean> getLabel_list() {
        return label_list;
    }

    public MemInfoBean getMem_info() {
        return mem_info;
    }

    public List<PlListBean> getPl_list() {
        return pl_list;
    }

    public void setLabel_list(List<LabelListBean> label_list) {
        this.label_list = label_list;
    }

    public void setMem_info(MemInfoBean mem_info) {
        this.mem_info = mem_info;
    }

    public void setPl_list(List<PlListBean> pl_list) {
        this.pl_list = pl_list;
    }

    /**
     * Profile fields and counters for one member; counts such as dfu_count, pl_count, yqx_count
     * and ywc_count are Strings and need parsing before any arithmetic.
     */
    public static class MemInfoBean {

        /**
         * appraise is kept as a String here and also appears on each PlListBean entry.
         */
        private String appraise;
        private String avatar;
        private String dfu_count;
        private String finish;
        private String mobile;
        private String pl_count;
        private String realname;
        private String service_label;
        /**
         * types is stored as given, a String with no fixed set of values enforced here.
         */
        private String types;
        private String yqx_count;
        private String ywc_count;

        public String getAppraise() {
            return appraise;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDfu_count() {
            return dfu_count;
        }

        public String getFinish() {
            return finish;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPl_count() {
            return pl_count;
        }

        public String getRealname() {
            return realname;
        }

        public String getService_label() {
            return service_label;
        }

        public String getTypes() {
            return types;
        }

        public String getYqx_count() {
            return yqx_count;
        }

        public String getYwc_count() {
            return ywc_count;
        }

        public void setAppraise(String appraise) {
            this.appraise = appraise;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDfu_count(String dfu_count) {
            this.dfu_count = dfu_count;
        }

        public void setFinish(String finish) {
            this.finish = finish;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPl_count(String pl_count) {
            this.pl_count = pl_count;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setService_label(String service_label) {
            this.service_label = service_label;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public void setYqx_count(String yqx_count) {
            this.yqx_count = yqx_count;
        }

        public void setYwc_count(String ywc_count) {
            this.ywc_count = ywc_count;
        }
    }

    /**
     * An id and name pair for one label; the id is a String, so comparisons must use equals rather
     * than ==.
     */
    public static class LabelListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One entry with appraise, avatar, content, creation time and nickname; create_time stays a
     * String with no date parsing.
     */
    public static class PlListBean {

        private String appraise;
        private String avatar;
        private String content;
        private String create_time;
        private String nickname;

        public String getAppraise() {
            return appraise;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Setters store values unchanged, with no trimming or null checks.
         */
        public void setAppraise(String appraise) {
            this.appraise = appraise;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
