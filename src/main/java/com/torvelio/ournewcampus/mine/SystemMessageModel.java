/*
 * Fetches the system message list and runs message operations. Loading passes the request string
 * through apiService.getSystemMessage and yields a SystemMessageBean. Clearing and deleting both
 * post to operateSystemMessage and yield an ErrorMessag, so only the request string decides which
 * operation the server performs. Each method subscribes the caller's subscriber and returns the
 * Subscription.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.SystemMessageBean;

import rx.Subscription;

public class SystemMessageModel {
    public Subscription loadSystemMessage(String requestData, RxSubscriber<SystemMessageBean> subscriber) {
        return ApiClient.getInstance().apiService.getSystemMessage(requestData)
                .compose(RxHelper.<SystemMessageBean>handleResult())
                .subscribe(subscriber);
    }

    /**
     * This and deleteMessage call operateSystemMessage with the same handling. They differ
     * only in which presenter callbacks receive the result.
     */
    public Subscription clearMessages(String requestData, RxSubscriber<ErrorMessag> subscriber) {
        return ApiClient.getInstance().apiService.operateSystemMessage(requestData)
                .compose(RxHelper.<ErrorMessag>handleResult())
                .subscribe(subscriber);
    }

    /**
     * Identical to clearMessages, so the request string must carry whatever marks this as a
     * deletion.
     */
    public Subscription deleteMessage(String requestData, RxSubscriber<ErrorMessag> subscriber) {
        return ApiClient.getInstance().apiService.operateSystemMessage(requestData)
                .compose(RxHelper.<ErrorMessag>handleResult())
                .subscribe(subscriber);
    }
}
