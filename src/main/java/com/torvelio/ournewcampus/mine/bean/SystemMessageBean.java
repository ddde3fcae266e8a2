/*
 * Reply holding sys, a list of SysBean messages, each with id, title, content and create_time as
 * strings.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** The system messages of the logged-in user. */
public class SystemMessageBean extends ErrorMessag {
    private List<SysBean> sys;

    public List<SysBean> getSys() {
        return sys;
    }

    public static class SysBean {
        private String id;
        private String title;
        private String content;
        /**
         * Kept as sent, with no conversion to a time value in this class.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
