package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** A page of service workers. */
public class SpecialServiceBean extends ErrorMessag {
    private List<SpecialServiceListBean> list;

    public List<SpecialServiceListBean> getList() {
        return list;
    }
}
