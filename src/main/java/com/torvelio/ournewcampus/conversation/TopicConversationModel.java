/*
 * Sends the request string to the topic list call, applies RxHelper.handleResult and subscribes
 * the given subscriber. It returns the Subscription so the caller can cancel the request.
 */
package com.torvelio.ournewcampus.conversation;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.conversation.bean.TopicConversationBean;

import rx.Subscription;

/**
 * Fetches a page of topics (service 20004).
 */
class TopicConversationModel {
    Subscription fetchTopicList(String requestData, RxSubscriber<TopicConversationBean> subscriber) {
        return ApiClient.getInstance().apiService.requestTopicConversation(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
