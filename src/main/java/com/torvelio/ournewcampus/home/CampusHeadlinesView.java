/*
 * Declares the callbacks CampusHeadlinesPresenter uses to return headline results to the screen: a
 * success method and an error method for each of six requests, plus showMessage and hideLoading
 * inherited from LoadingView.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailAddBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailCommentDataBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailGiveALikeBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailReplyBean;

/**
 * The presenter calls hideLoading just before each of these methods, so implementers do not have
 * to hide loading themselves.
 */
interface CampusHeadlinesView extends LoadingView {
    void showHeadlines(CampusHeadlinesBean bean);

    void showAddDetail(CampusHeadlinesDetailAddBean campusHeadlinesDetailBean);

    void showHeadlinesDetail(CampusHeadlinesDetailBean bean);

    void showComments(CampusHeadlinesDetailCommentDataBean bean);

    void showGiveALike(CampusHeadlinesDetailGiveALikeBean campusHeadlinesDetailGiveALikeBean);

    void showReply(CampusHeadlinesDetailReplyBean bean);

    /**
     * Each error method receives the message text passed to the subscriber's onError for that
     * request.
     */
    void showHeadlinesError(String message);

    void showDetailError(String message);

    void showLikeError(String message);

    void showCommentsError(String message);

    void showAddError(String message);

    void showReplyError(String message);
}
