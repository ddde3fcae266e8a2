/*
 * Public model that takes the request string as data, builds the hot-search call on
 * ApiClient.getInstance().apiService, composes RxHelper.handleResult, subscribes the given
 * subscriber and returns the Subscription.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.SendHandHotSearchBean;

import rx.Subscription;

public class SendHandHotSearchModel {
    public Subscription fetchSendHandHotSearch(String data, RxSubscriber<SendHandHotSearchBean> subscriber) {
        return ApiClient.getInstance().apiService.getSendHandHotSearch(data)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
