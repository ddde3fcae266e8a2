/*
 * Adds a list of CampusMissionListBean rows to whatever ErrorMessag carries; getList returns the
 * stored reference, which is null until setList is called.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

public class CampusMissionBean extends ErrorMessag{
    private List<CampusMissionListBean> list;
    public List<CampusMissionListBean> getList() {
        return list;
    }
    public void setList(List<CampusMissionListBean> list) {
        this.list = list;
    }
}
