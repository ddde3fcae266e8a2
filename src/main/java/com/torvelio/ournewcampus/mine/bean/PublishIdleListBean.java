/*
 * Carries one page of ListBean rows, each holding id, content, selling_price, type, url, pl_count,
 * browsing_volume and the publisher's avatar and nickname, all as strings with getters only.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** One page of the idle items I published. */
public class PublishIdleListBean extends ErrorMessag {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String content;
        /**
         * A string as received; no numeric parsing or range check happens in this class.
         */
        private String selling_price;
        private String pl_count;
        private String browsing_volume;
        private String type;
        /**
         * A single string per row, unlike the urls list of post rows.
         */
        private String url;
        private String avatar;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public String getPl_count() {
            return pl_count;
        }

        public String getBrowsing_volume() {
            return browsing_volume;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
