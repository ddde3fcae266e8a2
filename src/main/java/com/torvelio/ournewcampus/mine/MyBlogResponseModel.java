/*
 * Fetches the user's blog responses. The request string is sent through
 * apiService.getMyBlogResponses and composed with RxHelper.handleResult, the chain is subscribed
 * to the caller's subscriber, and the Subscription is returned.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyResponseDataBean;

import rx.Subscription;

public class MyBlogResponseModel {
    Subscription loadMyBlogResponses(String requestData, RxSubscriber<MyBlogMyResponseDataBean> subscriber) {
        return ApiClient.getInstance().apiService.getMyBlogResponses(requestData)
                .compose(RxHelper.<MyBlogMyResponseDataBean>handleResult())
                .subscribe(subscriber);
    }
}
