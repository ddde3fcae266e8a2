/*
 * Carries two lists alongside ErrorMessag, cate_list of CateListBean and type_list of
 * TypeListBean; each is returned by reference and is null until set.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

public class IdleInfoBean extends ErrorMessag{
    private List<CateListBean> cate_list;
    /**
     * TypeListBean is the same element type that CampusHelpReleaseTypeBean wraps.
     */
    private List<TypeListBean> type_list;

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public void setCate_list(List<CateListBean> cate_list) {
        this.cate_list = cate_list;
    }

    public void setType_list(List<TypeListBean> type_list) {
        this.type_list = type_list;
    }

}
