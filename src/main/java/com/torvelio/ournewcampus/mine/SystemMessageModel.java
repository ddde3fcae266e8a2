package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.BaseSubscriber;
import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.SystemMessageBean;

import rx.Subscription;

/**
 * The returned Subscriptions let the presenter register and unsubscribe pending requests.
 */
public class SystemMessageModel {
    public Subscription loadSystemMessage(String requestData, BaseSubscriber<SystemMessageBean> subscriber) {
        return ApiClient.getInstance().apiService.getSystemMessage(requestData)
                .a(RxHelper.<SystemMessageBean>handleResult())
                .b(subscriber);
    }

    /**
     * This and loadErrorMessageRetry call operateSystemMessage with the same handling. They differ
     * only in which presenter callbacks receive the result.
     */
    public Subscription loadErrorMessage(String requestData, BaseSubscriber<ErrorMessag> subscriber) {
        return ApiClient.getInstance().apiService.operateSystemMessage(requestData)
                .a(RxHelper.<ErrorMessag>handleResult())
                .b(subscriber);
    }

    public Subscription loadErrorMessageRetry(String requestData, BaseSubscriber<ErrorMessag> subscriber) {
        return ApiClient.getInstance().apiService.operateSystemMessage(requestData)
                .a(RxHelper.<ErrorMessag>handleResult())
                .b(subscriber);
    }
}
