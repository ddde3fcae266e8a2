/*
 * Adds the school list to the ErrorMessag fields; getSchool_list returns it as stored, possibly
 * null.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** The schools to pick from. */
public class SchoolListBean extends ErrorMessag {
    private List<SchoolListDataBean> school_list;

    public List<SchoolListDataBean> getSchool_list() {
        return school_list;
    }
}
