/*
 * Public model that takes the request string as data, builds the idle-search call on
 * ApiClient.getInstance().apiService, composes RxHelper.handleResult, subscribes the given
 * subscriber and returns the Subscription.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.SendHandIdleSearchBean;

import rx.Subscription;

public class SendHandIdleSearchModel {
    public Subscription fetchSendHandIdleSearch(String data, RxSubscriber<SendHandIdleSearchBean> subscriber) {
        return ApiClient.getInstance().apiService.getSendHandIdleSearch(data)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
