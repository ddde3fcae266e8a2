/*
 * Wraps the topic home page call and the follow call of ApiService the same way. Each passes the
 * request string, applies RxHelper.handleResult, subscribes the given subscriber and returns the
 * Subscription for cancelling.
 */
package com.torvelio.ournewcampus.conversation;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageBean;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageFollowBean;

import rx.Subscription;

/**
 * Fetches a topic's home page (20005) and toggles following it (20006).
 */
class TopicHomePageModel {
    Subscription fetchTopicHome(String requestData, RxSubscriber<TopicHomePageBean> subscriber) {
        return ApiClient.getInstance().apiService.requestTopicHomePage(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * Same shape as fetchTopicHome. Whether the request follows or unfollows is set by the request
     * string the caller builds.
     */
    Subscription followTopic(String requestData, RxSubscriber<TopicHomePageFollowBean> subscriber) {
        return ApiClient.getInstance().apiService.requestTopicHomePageFollow(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
