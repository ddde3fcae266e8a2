/*
 * Keywords come wrapped in ListBean objects, each holding one keyword string; getList returns the
 * stored list, which may be null.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** The hot search keywords. */
public class SendHandHotSearchBean extends ErrorMessag {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** A hot keyword. */
    public static class ListBean {
        private String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
