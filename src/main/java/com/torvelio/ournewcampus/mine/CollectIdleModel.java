/*
 * Fetches the collected idle-item data. The request string goes to apiService.getCollectIdle,
 * passes through RxHelper.handleResult and reaches the caller's subscriber, and the Subscription
 * is returned to the caller.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.CollectIdleBean;

import rx.Subscription;

public class CollectIdleModel {

    public Subscription loadCollectIdle(String requestData, RxSubscriber<CollectIdleBean> subscriber) {
        return ApiClient.getInstance().apiService.getCollectIdle(requestData)
                .compose(RxHelper.<CollectIdleBean>handleResult())
                .subscribe(subscriber);
    }
}
