package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.ProgressSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.ServicePersonnelInfoBean;

import rx.Subscription;

class ServicePersonnelInfoModel {
    /**
     * userid is sent as given. handleResult is applied before subscribing, and the Subscription is
     * returned to the caller.
     */
    Subscription fetchServicePersonnelInfo(String userid, ProgressSubscriber<ServicePersonnelInfoBean> subscriber) {
        return ApiClient.getInstance().api.getServicePersonnelInfo(userid)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
