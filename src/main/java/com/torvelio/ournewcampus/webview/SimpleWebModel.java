package com.torvelio.ournewcampus.webview;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.webview.bean.SimpleWebBean;

import rx.i;

class SimpleWebModel {

    /**
     * Returns the value the presenter adds to rxSubscriber. body is the string built by
     * RequestBuilder.
     */
    rx.i fetchWeb(String body, RxSubscriber<SimpleWebBean> subscriber) {
        i mSubscription = ApiClient.getInstance().apiService.getSimpleWeb(body)
                .a(RxHelper.<SimpleWebBean>handleResult())
                .b(subscriber);
        return mSubscription;
    }

}
