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
 * Builds the campus headline requests. Each method applies the shared RxHelper transformer,
 * subscribes the given subscriber immediately and returns the Subscription, so the presenter can
 * register it for cleanup. The single String argument is passed unchanged to the matching
 * apiService call.
 */
class CampusHeadlinesModel {
    Subscription getCampusHeadlines(String r_channel, RxSubscriber<CampusHeadlinesBean> subscriber) {
        return ApiClient.getInstance().apiService.getCampusHeadlines(r_channel)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription getCampusHeadlinesDetail(String news_nums, RxSubscriber<CampusHeadlinesDetailBean> subscriber) {
        return ApiClient.getInstance().apiService.getCampusHeadlinesDetail(news_nums)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription giveALike(String p_type, RxSubscriber<CampusHeadlinesDetailGiveALikeBean> subscriber) {
        return ApiClient.getInstance().apiService.giveCampusHeadlinesLike(p_type)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription getCommentData(String nums, RxSubscriber<CampusHeadlinesDetailCommentDataBean> subscriber) {
        return ApiClient.getInstance().apiService.getCampusHeadlinesCommentData(nums)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription addDetail(String re_content, RxSubscriber<CampusHeadlinesDetailAddBean> subscriber) {
        return ApiClient.getInstance().apiService.addCampusHeadlinesDetail(re_content)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }

    Subscription getReply(String re_pid, RxSubscriber<CampusHeadlinesDetailReplyBean> subscriber) {
        return ApiClient.getInstance().apiService.getCampusHeadlinesReply(re_pid)
                .compose(RxHelper.transformer())
                .subscribe(subscriber);
    }
}
