/*
 * Performs the network calls for video good details and their comments, reusing the HelpDetail
 * comment bean types. Each method forwards the request string to a video-good endpoint of the
 * ApiClient service, applies RxHelper.transformer() and subscribes the caller's subscriber
 * immediately, returning the Subscription so the presenter can cancel it.
 */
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
 * Comment results share their bean classes with CampusHelpDetailModel, so changing those beans
 * affects both.
 */
class HelpDetailModel2 {
    Subscription fetchVideoGoodDetails(String requestData, RxSubscriber<VideoGoodDetailsBean> subscriber) {
        return ApiClient.getInstance().apiService.getVideoGoodDetails(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription releaseComment(String requestData, RxSubscriber<HelpDetailReleaseCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.releaseVideoGoodComment(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription addComment(String requestData, RxSubscriber<HelpDetailAddCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.addVideoGoodComment(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    /**
     * deleteComment and removeComment call different endpoints but return the same bean type, so
     * the presenter tells them apart only by which view callback it invokes.
     */
    Subscription deleteComment(String requestData, RxSubscriber<HelpDetailDeleteCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.deleteVideoGoodComment(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription removeComment(String requestData, RxSubscriber<HelpDetailDeleteCommentBean> subscriber) {
        return ApiClient.getInstance().apiService.removeVideoGoodComment(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }
}
