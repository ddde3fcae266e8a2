/*
 * Wraps the help detail network calls: fetching the detail and releasing, adding, deleting and
 * replying to comments. Each method passes the request string to the matching method of the
 * ApiClient service, applies RxHelper.transformer() and subscribes the given subscriber, which
 * starts the request at once and returns a Subscription that can cancel it.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.CampusHelpDetailBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReplyCommentBean;

import rx.Subscription;

/**
 * Holds no state, and the request string is passed through unchanged, so callers must already have
 * it in the form the service expects.
 */
class CampusHelpDetailModel {
    Subscription getCampusHelpDetail(String requestData, RxSubscriber<CampusHelpDetailBean> subscriber) {
        return ApiClient.getInstance().apiService.getCampusHelpDetail(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    /**
     * releaseComment and addComment call different service methods and return different bean
     * types.
     */
    Subscription releaseComment(String requestData, RxSubscriber<HelpDetailReleaseCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.releaseHelpComment(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription addComment(String requestData, RxSubscriber<HelpDetailAddCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.addHelpComment(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription deleteComment(String requestData, RxSubscriber<HelpDetailDeleteCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.deleteHelpComment(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription replyComment(String requestData, RxSubscriber<HelpDetailReplyCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.replyHelpComment(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

}
