package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.SpecialBuyBean;

import rx.Subscription;

class SpecialBuyModel {
    /**
     * requestData is sent as given. handleResult runs before the subscriber, and subscribing starts
     * the request.
     */
    Subscription fetchSpecialBuy(String requestData, RxSubscriber<SpecialBuyBean> subscriber) {
        return ApiClient.getInstance().apiService.getSpecialBuy(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
