package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.SpecialServiceBean;

import rx.Subscription;

class SpecialServiceModel {
    /**
     * requestData is sent as given. handleResult runs before subscribe, and the returned Subscription
     * goes to rxManager.
     */
    Subscription fetchSpecialService(String requestData, RxSubscriber<SpecialServiceBean> subscriber) {
        return ApiClient.getInstance().apiService.getSpecialService(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
