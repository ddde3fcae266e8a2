/*
 * Adds one page of schools to the ErrorMessag fields; getList may return null.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** A page of schools. */
public class SelectSchoolBean extends ErrorMessag {
    private List<SelectSchoolListBean> list;

    public List<SelectSchoolListBean> getList() {
        return list;
    }
}
