/*
 * Wraps three requests for the blog pages: the user's posts, the user's responses and deleting a
 * comment. Each passes the request string to an apiService method, composes RxHelper.handleResult
 * and subscribes the given subscriber. Comment deletion reuses deleteHelpComment and its
 * HelpDetailDeleteCommentBean from the home package.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyPostDataBean;
import com.torvelio.ournewcampus.mine.bean.MyResponseBean;

import rx.Subscription;

public class MyBlogModel {
    Subscription loadMyBlogPosts(String requestData, RxSubscriber<MyBlogMyPostDataBean> subscriber) {
        return ApiClient.getInstance().apiService.getMyBlogPosts(requestData)
                .compose(RxHelper.<MyBlogMyPostDataBean>handleResult())
                .subscribe(subscriber);
    }

    Subscription loadMyBlogResponse(String requestData, RxSubscriber<MyResponseBean> subscriber) {
        return ApiClient.getInstance().apiService.getMyResponse(requestData)
                .compose(RxHelper.<MyResponseBean>handleResult())
                .subscribe(subscriber);
    }

    /**
     * Any change to the deleteHelpComment request or its result type also affects this path.
     */
    Subscription deleteMyBlogComment(String requestData, RxSubscriber<HelpDetailDeleteCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.deleteHelpComment(requestData)
                .compose(RxHelper.<HelpDetailDeleteCommentBean>handleResult())
                .subscribe(subscriber);
    }
}
