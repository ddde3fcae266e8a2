package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.BaseSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.CollectIdleBean;

import rx.Subscription;

public class CollectIdleModel {

    /**
     * Public, unlike most models here. It returns the Subscription for the presenter to register
     * and unsubscribe.
     */
    public Subscription loadCollectIdle(String requestData, BaseSubscriber<CollectIdleBean> subscriber) {
        return ApiClient.getInstance().apiService.getCollectIdle(requestData)
                .a(RxHelper.<CollectIdleBean>handleResult())
                .b(subscriber);
    }
}
