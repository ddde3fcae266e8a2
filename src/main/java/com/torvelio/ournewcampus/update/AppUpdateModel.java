/*
 * Builds the update request from ApiClient's shared apiService, passes it through
 * RxHelper.handleResult and subscribes the given subscriber; the returned Subscription lets the
 * caller cancel the request. requestData is sent as given.
 */
package com.torvelio.ournewcampus.update;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.AppUpdateBean;

import rx.Subscription;

/**
 * Asks the server (service 19985) whether a newer app version exists.
 */
class AppUpdateModel {
    Subscription requestAppUpdate(String requestData, RxSubscriber<AppUpdateBean> subscriber) {
        return ApiClient.getInstance().apiService.requestAppUpdate(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
