package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** A page of idle goods search results. */
public class SendHandIdleSearchBean extends ErrorMessag {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** A found item; type "2" is a video. */
    public static class ListBean {
        private String address;
        private String avatar;
        private String content;
        private String id;
        private String nickname;
        private String selling_price;
        private String type;
        private String url;

        public String getAddress() {
            return address;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
