package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.ServicePersonnelInfoBean;

import rx.Subscription;

class ServicePersonnelInfoModel {
    /**
     * userid is sent as given. handleResult is applied before subscribing, and the Subscription is
     * returned to the caller.
     */
    Subscription fetchServicePersonnelInfo(String userid, RxSubscriber<ServicePersonnelInfoBean> subscriber) {
        return ApiClient.getInstance().apiService.getServicePersonnelInfo(userid)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
