/*
 * Holds one page of items as stored; getList may return null, so check before iterating.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** A page of released items. */
public class ReleaseTypeBean extends ErrorMessag {
    private List<ReleaseTypeListBean> list;

    public List<ReleaseTypeListBean> getList() {
        return list;
    }
}
