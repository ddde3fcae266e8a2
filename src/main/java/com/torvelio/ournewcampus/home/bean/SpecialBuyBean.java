package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** The special buy page: advert image and services. */
public class SpecialBuyBean extends ErrorMessag {
    private List<ServiceListBean> service_list;
    private String url;

    public List<ServiceListBean> getService_list() {
        return service_list;
    }

    public String getUrl() {
        return url;
    }
}
