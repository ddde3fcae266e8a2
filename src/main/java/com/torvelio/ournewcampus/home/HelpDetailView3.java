/*
 * Callbacks through which HelpDetailPresenter3 reports to the detail screen: one success method
 * per request taking that request's parsed bean, and one error method per request taking the
 * message, with loading control coming from LoadingView.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.CampusHelpDetailBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReplyCommentBean;

interface HelpDetailView3 extends LoadingView {
    void showDetail(CampusHelpDetailBean campusHelpDetailBean);
    void showAddCommentResult(HelpDetailAddCommentBean bean);
    void showDeleteCommentResult(HelpDetailDeleteCommentBean bean);
    void showReleaseCommentResult(HelpDetailReleaseCommentBean bean);
    void showReplyCommentResult(HelpDetailReplyCommentBean bean);

    /**
     * Each error method belongs to one request, so a failed comment action can be shown without
     * disturbing the loaded detail.
     */
    void showDetailError(String errorMsg);
    void showReleaseError(String errorMsg);
    void showAddError(String errorMsg);
    void showDeleteError(String errorMsg);
    void showReplyError(String errorMsg);

}
