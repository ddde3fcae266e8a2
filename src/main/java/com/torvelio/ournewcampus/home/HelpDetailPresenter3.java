/*
 * Drives a help post's detail screen through five requests: the detail load and four comment
 * actions. Each public method passes its request string to CampusHelpDetailModel along with an
 * RxSubscriber whose callbacks go to a matching HelpDetailView3 method. Each request shows its
 * waiting text from onStart, then hides loading and passes either the bean or the error message to
 * its own view method. Every Subscription is added to rxManager, inherited from BasePresenter, and
 * the five calls do not depend on one another.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.BasePresenter;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.home.bean.CampusHelpDetailBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReplyCommentBean;

class HelpDetailPresenter3 extends BasePresenter<HelpDetailView3, CampusHelpDetailModel> {
    /**
     * Binds the view and a fresh model through attachView; every load method below uses both, so
     * they rely on this constructor having run.
     */
    public HelpDetailPresenter3(HelpDetailView3 view) {
        attachView(view, new CampusHelpDetailModel());
    }

    /**
     * Requests the post's detail. Unlike the comment actions, its failure goes to showDetailError,
     * so the view can handle a missing detail apart from a failed comment action.
     */
    public void loadDetail(String requestData) {
        // The model subscribes at once and returns the Subscription; it is handed to rxManager
        // instead of being kept in a field of this presenter.
        rxManager.add(model.getCampusHelpDetail(requestData, new RxSubscriber<CampusHelpDetailBean>(context) {

            @Override
            protected void onSuccess(CampusHelpDetailBean campusHelpDetailBean) {
                // hideLoading comes first in both callbacks, so the view leaves its loading state
                // before it renders the detail or the error.
                view.hideLoading();
                view.showDetail(campusHelpDetailBean);
            }

            @Override
            protected void onFailure(String errorMsg) {
                view.hideLoading();
                view.showDetailError(errorMsg);
            }

            @Override
            public void onStart() {
                // super.onStart runs before the waiting text so the base subscriber's own start
                // handling is not skipped.
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Posts a comment on the post that requestData names.
     */
    public void releaseComment(String requestData) {
        rxManager.add(model.releaseComment(requestData, new RxSubscriber<HelpDetailReleaseCommentBean>(context) {

            @Override
            protected void onSuccess(HelpDetailReleaseCommentBean bean) {
                view.hideLoading();
                view.showReleaseCommentResult(bean);
            }

            @Override
            protected void onFailure(String errorMsg) {
                view.hideLoading();
                view.showReleaseError(errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在发表评论,请稍后...");
            }
        }));
    }


    /**
     * requestData names the comment, not the post as in releaseComment. It uses the same waiting text.
     */
    public void addComment(String requestData) {
        rxManager.add(model.addComment(requestData, new RxSubscriber<HelpDetailAddCommentBean>(context) {

            @Override
            protected void onSuccess(HelpDetailAddCommentBean bean) {
                view.hideLoading();
                // Routes to the add-specific callbacks, so the view can tell this result apart
                // from a release or a reply even though the waiting text is shared.
                view.showAddCommentResult(bean);
            }

            @Override
            protected void onFailure(String errorMsg) {
                view.hideLoading();
                view.showAddError(errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在发表评论,请稍后...");
            }
        }));
    }

    /**
     * Deletes the comment that requestData names. Failures go to showDeleteError, never to the detail error
     * callback.
     */
    public void deleteComment(String requestData) {
        rxManager.add(model.deleteComment(requestData, new RxSubscriber<HelpDetailDeleteCommentBean>(context) {

            @Override
            protected void onSuccess(HelpDetailDeleteCommentBean bean) {
                view.hideLoading();
                view.showDeleteCommentResult(bean);
            }

            @Override
            protected void onFailure(String errorMsg) {
                view.hideLoading();
                view.showDeleteError(errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Delete is the only request with its own waiting text; the others share the
                // loading or posting text.
                view.showMessage("正在删除,请稍后...");
            }
        }));
    }

    /**
     * Replies to the comment that requestData names. It reuses the generic loading text.
     */
    public void replyComment(String requestData) {
        rxManager.add(model.replyComment(requestData, new RxSubscriber<HelpDetailReplyCommentBean>(context) {

            @Override
            protected void onSuccess(HelpDetailReplyCommentBean bean) {
                view.hideLoading();
                view.showReplyCommentResult(bean);
            }

            @Override
            protected void onFailure(String errorMsg) {
                view.hideLoading();
                view.showReplyError(errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

}
