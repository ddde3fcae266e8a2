/*
 * Issues the three network calls of the special-service fill-in flow. Each method takes a request
 * string and calls the matching endpoint on the shared ApiClient service. It then passes the
 * stream through RxHelper.handleResult(), subscribes the caller's subscriber and returns the
 * Subscription so the caller can track it.
 */
package com.torvelio.ournewcampus.specialservice;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.specialservice.bean.SpecialServiceFillInBean;
import com.torvelio.ournewcampus.specialservice.bean.SpecialServiceFillInCommitBean;

import rx.Subscription;

class SpecialServiceFillInModel {

    Subscription fetchFillIn(String requestData, RxSubscriber<SpecialServiceFillInBean> subscriber) {
        return ApiClient.getInstance().apiService.getSpecialServiceFillIn(requestData).compose(RxHelper.handleResult()).subscribe(subscriber);
    }

    Subscription commitFillIn(String requestData, RxSubscriber<SpecialServiceFillInCommitBean> subscriber) {
        return ApiClient.getInstance().apiService.commitSpecialServiceFillIn(requestData).compose(RxHelper.handleResult()).subscribe(subscriber);
    }

    /**
     * Payment goes to the go-down order pay endpoint and yields a GoDownOrderPayBean from the home
     * package, so both flows share one payment result type.
     */
    Subscription payOrder(String requestData, RxSubscriber<GoDownOrderPayBean> subscriber) {
        return ApiClient.getInstance().apiService.payGoDownOrder(requestData).compose(RxHelper.handleResult()).subscribe(subscriber);
    }

}
