package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.BaseSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyPostDataBean;
import com.torvelio.ournewcampus.mine.bean.MyResponseBean;

import rx.Subscription;

/**
 * The returned Subscriptions let the presenter register and unsubscribe pending requests.
 */
public class MyBlogModel {
    Subscription loadMyBlogPosts(String requestData, BaseSubscriber<MyBlogMyPostDataBean> subscriber) {
        return ApiClient.getInstance().apiService.getMyBlogPosts(requestData)
                .a(RxHelper.<MyBlogMyPostDataBean>handleResult())
                .b(subscriber);
    }

    /**
     * Calls getMyResponse. MyBlogResponseModel uses getMyBlogResponses, a separate endpoint with a
     * different result type.
     */
    Subscription loadMyBlogResponse(String requestData, BaseSubscriber<MyResponseBean> subscriber) {
        return ApiClient.getInstance().apiService.getMyResponse(requestData)
                .a(RxHelper.<MyResponseBean>handleResult())
                .b(subscriber);
    }

    /**
     * Reuses the help-detail comment delete endpoint and its HelpDetailDeleteCommentBean from the
     * home package, so changes there affect this call.
     */
    Subscription deleteMyBlogComment(String requestData, BaseSubscriber<HelpDetailDeleteCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.deleteHelpDetailComment(requestData)
                .a(RxHelper.<HelpDetailDeleteCommentBean>handleResult())
                .b(subscriber);
    }
}
