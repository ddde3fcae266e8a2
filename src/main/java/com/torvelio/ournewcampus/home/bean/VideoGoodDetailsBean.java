package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** An idle goods detail: the item, collect state, comment count and a page of comments. */
public class VideoGoodDetailsBean extends ErrorMessag {
    private String count;
    private InfoBean info;
    private String is_collection;
    private List<VideoGoodDetailsPLBean> pl_list;

    public String getCount() {
        return count;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public List<VideoGoodDetailsPLBean> getPl_list() {
        return pl_list;
    }

    /** The item. */
    public static class InfoBean {
        private String browsing_volume;
        private String content;
        private String create_time;
        private String mobile;
        private String original_price;
        private String selling_price;
        private String type;
        private String uid;
        private List<VideoGoodDetailsInfoUrlBean> url;

        public String getBrowsing_volume() {
            return browsing_volume;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOriginal_price() {
            return original_price;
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

        public List<VideoGoodDetailsInfoUrlBean> getUrl() {
            return url;
        }
    }
}
