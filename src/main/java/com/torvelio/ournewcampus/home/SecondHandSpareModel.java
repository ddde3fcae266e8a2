/*
 * Builds the second-hand-spare call on ApiClient.getInstance().apiService, composes it with
 * RxHelper.handleResult, subscribes the given subscriber and returns the Subscription so the
 * presenter can add it to rxManager.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.SecondHandSpareBean;

import rx.Subscription;

class SecondHandSpareModel {
    Subscription fetchSecondHandSpare(String requestData, RxSubscriber<SecondHandSpareBean> subscriber) {
        return ApiClient.getInstance().apiService.getSecondHandSpare(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
