/*
 * Issues the campus headline network calls: the list, the detail, likes, the comment list, adding
 * a detail and replies. Each method passes the request string to the matching method of the shared
 * ApiClient service, applies RxHelper.transformer() and subscribes the caller's subscriber at
 * once, so the request starts when the method is called. The returned Subscription lets the
 * presenter cancel it.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailAddBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailCommentDataBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailGiveALikeBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailReplyBean;

import rx.Subscription;

/**
 * Holds no state, and every method follows the same three steps, so a new endpoint needs only a
 * service method and one more wrapper of this shape.
 */
class CampusHeadlinesModel {
    Subscription getCampusHeadlines(String requestData, RxSubscriber<CampusHeadlinesBean> subscriber) {
        // The shared transformer is applied to every call here, so whatever it does to threading
        // or responses is the same for each endpoint.
        return ApiClient.getInstance().apiService.getCampusHeadlines(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription getCampusHeadlinesDetail(String requestData, RxSubscriber<CampusHeadlinesDetailBean> subscriber) {
        return ApiClient.getInstance().apiService.getCampusHeadlinesDetail(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription giveALike(String requestData, RxSubscriber<CampusHeadlinesDetailGiveALikeBean> subscriber) {
        return ApiClient.getInstance().apiService.giveCampusHeadlinesLike(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription getCommentData(String requestData, RxSubscriber<CampusHeadlinesDetailCommentDataBean> subscriber) {
        return ApiClient.getInstance().apiService.getCampusHeadlinesCommentData(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription addDetail(String requestData, RxSubscriber<CampusHeadlinesDetailAddBean> subscriber) {
        return ApiClient.getInstance().apiService.addCampusHeadlinesDetail(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription getReply(String requestData, RxSubscriber<CampusHeadlinesDetailReplyBean> subscriber) {
        return ApiClient.getInstance().apiService.getCampusHeadlinesReply(requestData)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }
}
