/*
 * Gson reads head into the nested HeadBean and body into a list of ListBean from the home package.
 * Either one stays null when the reply leaves it out.
 */
package com.torvelio.ournewcampus.conversation.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.ournewcampus.home.bean.ListBean;

import java.util.List;

/** A topic home page: the header and a page of posts. */
public class TopicHomePageBean extends ErrorMessag {
    private List<ListBean> body;
    private HeadBean head;

    public List<ListBean> getBody() {
        return body;
    }

    public HeadBean getHead() {
        return head;
    }

    /** The topic header; ispost "1" means followed. */
    public static class HeadBean {
        /**
         * follow and post are counts held as strings, kept as the server sent them.
         */
        private String follow;
        private String img;
        private String ispost;
        private String post;
        private String title;

        public String getFollow() {
            return follow;
        }

        public String getImg() {
            return img;
        }

        public String getIspost() {
            return ispost;
        }

        public String getPost() {
            return post;
        }

        public String getTitle() {
            return title;
        }
    }
}
