/*
 * Holds a two-level page of posts: the outer list has one ListBean per day, with separate date and
 * month strings, and each day's zlist holds that day's ZlistBean rows.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** One page of posts grouped by day; each day holds its posts in zlist. */
public class MyBlogMyPostDataBean extends ErrorMessag {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String date;
        private String month;
        /**
         * Null or empty when a day has no rows; callers walk the outer list first, then each day's
         * zlist.
         */
        private List<ZlistBean> zlist;

        public String getDate() {
            return date;
        }

        public String getMonth() {
            return month;
        }

        public List<ZlistBean> getZlist() {
            return zlist;
        }

        /**
         * One post row: id, cate_title, type, content and nums as strings, plus urls as a list of
         * strings that is null when the reply omits it.
         */
        public static class ZlistBean {
            private String id;
            private String cate_title;
            private String type;
            private String content;
            private String nums;
            private List<String> urls;

            public String getId() {
                return id;
            }

            public String getCate_title() {
                return cate_title;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getNums() {
                return nums;
            }

            public List<String> getUrls() {
                return urls;
            }
        }
    }
}
