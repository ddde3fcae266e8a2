/*
 * Carries one page of comment rows; each ListBean pairs its content with topic_content and
 * cate_name, plus the commenter's avatar, nickname and create_time.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** One page of my comments on topic posts. */
public class MyBlogMyResponseDataBean extends ErrorMessag {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String avatar;
        private String nickname;
        /**
         * Kept as the received string; nothing in this class parses it into a time value.
         */
        private String create_time;
        private String topic_content;
        private String content;
        private String cate_name;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTopic_content() {
            return topic_content;
        }

        public String getContent() {
            return content;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
