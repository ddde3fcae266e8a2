package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.SelectSchoolBean;

import rx.Subscription;

class SelectSchoolModel {
    /**
     * requestData is sent as given. handleResult is applied before subscribing, and the returned
     * Subscription starts the request.
     */
    Subscription fetchSelectSchool(String requestData, RxSubscriber<SelectSchoolBean> subscriber) {
        return ApiClient.getInstance().apiService.getSelectSchool(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
