package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.VideoGoodDetailsBean;

import rx.Subscription;

/**
 * Builds the video-good detail and comment requests. Each method applies the shared RxHelper
 * transformer, attaches the given subscriber at once and returns the Subscription so the caller
 * can cancel it.
 */
class HelpDetailModel2 {
    Subscription fetchVideoGoodDetails(String id, RxSubscriber<VideoGoodDetailsBean> subscriber) {
        return ApiClient.getInstance().apiService.getVideoGoodDetails(id)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription releaseComment(String id, RxSubscriber<HelpDetailReleaseCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.releaseVideoGoodComment(id)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription addComment(String id, RxSubscriber<HelpDetailAddCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.addVideoGoodComment(id)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    /**
     * deleteComment and removeComment receive the same response bean but call different endpoints.
     */
    Subscription deleteComment(String id, RxSubscriber<HelpDetailDeleteCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.deleteVideoGoodComment(id)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription removeComment(String id, RxSubscriber<HelpDetailDeleteCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.removeVideoGoodComment(id)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }
}
