/*
 * Wraps one listing under list, alongside the ErrorMessag fields; getList returns null when the
 * reply had no list. The listing's values, prices included, are strings as received, and its media
 * come as a list of UrlBean id and url pairs.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** An idle goods listing loaded for editing. */
public class ModifyIdleBean extends ErrorMessag {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /** The listing. */
    public static class ListBean {
        private String address;
        private String cate_id;
        private String cate_name;
        private String classification;
        private String content;
        /**
         * Prices stay strings, so parse them before comparing them or doing arithmetic.
         */
        private String original_price;
        private String selling_price;
        private String type_name;
        /**
         * Each entry pairs a media id with its url; the list is returned as stored and may be
         * null.
         */
        private List<UrlBean> url;
        private String url_type;

        public String getAddress() {
            return address;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getClassification() {
            return classification;
        }

        public String getContent() {
            return content;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public String getType_name() {
            return type_name;
        }

        public List<UrlBean> getUrl() {
            return url;
        }

        public String getUrl_type() {
            return url_type;
        }

        /** A media file of the listing. */
        public static class UrlBean {
            private String id;
            private String url;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
