package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.ServicePersonnelInfoBean;

import rx.Subscription;

class ServicePersonnelInfoModel {
    /**
     * requestData is sent as given. handleResult is applied before subscribing, and the Subscription is
     * returned to the caller.
     */
    Subscription fetchServicePersonnelInfo(String requestData, RxSubscriber<ServicePersonnelInfoBean> subscriber) {
        return ApiClient.getInstance().apiService.getServicePersonnelInfo(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
