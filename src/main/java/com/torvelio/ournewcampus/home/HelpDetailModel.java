/*
 * Sends each help-detail request to the server. Every method takes a request string, gets the
 * matching call from the shared ApiClient service, applies RxHelper.handleResult() and subscribes
 * the caller's RxSubscriber. The Subscription goes back to the caller, HelpDetailPresenter in this
 * package, which registers it. No state is kept, so the calls are independent.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReplyCommentBean;

import rx.Subscription;

/**
 * Has no fields, so its methods can be called in any order and any number of times; each call
 * starts its own request.
 */
class HelpDetailModel {

    /**
     * 帮扶对象详情接口
     */
    Subscription fetchHelpDetail(String requestData, RxSubscriber<HelpDetailBean> subscriber) {
        // The four comment methods below repeat these same three steps and differ only in the
        // service method called and the bean type delivered to the subscriber.
        return ApiClient.getInstance().apiService.getHelpDetail(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    Subscription releaseComment(String requestData, RxSubscriber<HelpDetailReleaseCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.releaseComment(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    Subscription addComment(String requestData, RxSubscriber<HelpDetailAddCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.addComment(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    Subscription deleteComment(String requestData, RxSubscriber<HelpDetailDeleteCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.deleteComment(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    Subscription replyComment(String requestData, RxSubscriber<HelpDetailReplyCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.replyComment(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
