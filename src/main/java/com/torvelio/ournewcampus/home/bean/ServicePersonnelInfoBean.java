package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** A service worker's profile, all labels and the reviews. */
public class ServicePersonnelInfoBean extends ErrorMessag {
    private List<ServiceLabelListBean> label_list;
    private ServiceMemInfoBean mem_info;
    private List<ServiceReleaseListBean> pl_list;

    public List<ServiceLabelListBean> getLabel_list() {
        return label_list;
    }

    public ServiceMemInfoBean getMem_info() {
        return mem_info;
    }

    public List<ServiceReleaseListBean> getPl_list() {
        return pl_list;
    }
}
