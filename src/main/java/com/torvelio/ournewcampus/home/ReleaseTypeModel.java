/*
 * Gets the release-type observable from ApiClient.getInstance().apiService, passes it through
 * RxHelper.handleResult with compose, subscribes the given subscriber and returns that
 * Subscription to the caller.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.ReleaseTypeBean;

import rx.Subscription;

class ReleaseTypeModel {
    Subscription fetchReleaseTypes(String requestData, RxSubscriber<ReleaseTypeBean> subscriber) {
        return ApiClient.getInstance().apiService.getReleaseTypes(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
