/*
 * Declares the callbacks HelpDetailPresenter2 uses to return video good details and comment
 * results, with one success and one error method for each action, on top of LoadingView's loading
 * methods.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.VideoGoodDetailsBean;

interface HelpDetailView2 extends LoadingView {
    void showVideoGoodDetails(VideoGoodDetailsBean bean);

    void showReleaseComment(HelpDetailReleaseCommentBean bean);

    void showAddComment(HelpDetailAddCommentBean bean);

    void showDeleteComment(HelpDetailDeleteCommentBean bean);

    /**
     * Takes the same bean type as showDeleteComment; only the presenter's choice of callback
     * separates removal from deletion.
     */
    void showRemoveComment(HelpDetailDeleteCommentBean bean);

    void showLoadError(String message);

    void showReleaseError(String message);

    void showAddError(String message);

    void showDeleteError(String message);

    void showRemoveError(String message);
}
