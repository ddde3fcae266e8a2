/*
 * Holds a list of collected idle-item entries returned by a request; it extends ErrorMessag and
 * implements Serializable, and each ListBean entry is Serializable too, so the whole object can be
 * passed through Java serialization. The outer bean only wraps the list, while each ListBean
 * carries one entry's text, price, address, view and count figures, the poster's avatar and
 * nickname, and a list of image URL strings.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.io.Serializable;
import java.util.List;

public class CollectIdleBean extends ErrorMessag implements Serializable {
    /**
     * 闲置我的收藏
     */

    private List<ListBean> list;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Delegates to List.toString, which prints each ListBean through its own toString.
     */
    @Override
    public String toString() {
        return "CollectIdleBean{" +
                "list=" + list +
                '}';
    }

    /**
     * Every field is a String, including price, volume and count values, so callers must parse
     * them before doing any arithmetic or comparison.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String content;
        private String selling_price;
        private String address;
        private String browsing_volume;
        private String distance_time;
        private String type;
        private String url_count;
        private String pl_count;
        private String avatar;
        private String nickname;
        /**
         * Held as a list of strings separate from url_count; nothing here keeps the two
         * consistent.
         */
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

        public String getUrl_count() {
            return url_count;
        }

        /**
         * Returns the same list instance that is stored, not a copy.
         */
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

        public void setUrl_count(String url_count) {
            this.url_count = url_count;
        }

        public void setUrl_list(List<String> url_list) {
            this.url_list = url_list;
        }

        /**
         * String fields are wrapped in single quotes and the list is printed unquoted; a null
         * field prints as null.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", content='" + content + '\'' +
                    ", selling_price='" + selling_price + '\'' +
                    ", address='" + address + '\'' +
                    ", browsing_volume='" + browsing_volume + '\'' +
                    ", distance_time='" + distance_time + '\'' +
                    ", type='" + type + '\'' +
                    ", url_count='" + url_count + '\'' +
                    ", pl_count='" + pl_count + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", url_list=" + url_list +
                    '}';
        }
    }
}
