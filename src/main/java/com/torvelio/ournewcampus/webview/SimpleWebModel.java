package com.torvelio.ournewcampus.webview;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.webview.bean.SimpleWebBean;

import rx.Subscription;

class SimpleWebModel {

    /**
     * Returns the value the presenter adds to rxManager. requestData is the string built by
     * RequestBuilder.
     */
    Subscription fetchWeb(String requestData, RxSubscriber<SimpleWebBean> subscriber) {
        Subscription mSubscription = ApiClient.getInstance().apiService.getSimpleWeb(requestData)
                .compose(RxHelper.<SimpleWebBean>handleResult())
                .subscribe(subscriber);
        return mSubscription;
    }

}
