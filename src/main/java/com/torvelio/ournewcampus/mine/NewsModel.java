/*
 * Starts the news request and the error-message request through the API client, each through
 * RxHelper.handleResult().
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.NewsBean;

import rx.Subscription;

class NewsModel {
    Subscription requestNews(String requestData, RxSubscriber<NewsBean> observer) {
        return ApiClient.getInstance().apiService.news(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }

    Subscription requestErrorMessage(String requestData, RxSubscriber<ErrorMessag> observer) {
        // This call yields ErrorMessag, a type from the base package rather than the mine bean
        // package.
        return ApiClient.getInstance().apiService.newsMessage(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }
}
