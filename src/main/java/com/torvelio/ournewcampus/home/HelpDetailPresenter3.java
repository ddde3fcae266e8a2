package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.BasePresenter;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.home.bean.CampusHelpDetailBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReplyCommentBean;

/**
 * Presenter for the help-post detail screen. Every request is registered with rxManager and
 * reports back through its own success or error callback on the view.
 */
class HelpDetailPresenter3 extends BasePresenter<HelpDetailView3, CampusHelpDetailModel> {
    public HelpDetailPresenter3(HelpDetailView3 view) {
        // Each presenter creates its own model.
        attachView(view, new CampusHelpDetailModel());
    }

    /**
     * Loads the post detail. Both outcomes call hideLoading first, then pass the bean or the
     * message to the view.
     */
    public void loadDetail(String post_id) {
        rxManager.add(model.getCampusHelpDetail(post_id, new RxSubscriber<CampusHelpDetailBean>(context) {

            @Override
            protected void onSuccess(CampusHelpDetailBean campusHelpDetailBean) {
                view.hideLoading();
                view.showDetail(campusHelpDetailBean);
            }

            @Override
            protected void onFailure(String errorMsg) {
                view.hideLoading();
                view.showDetailError(errorMsg);
            }

            // The base handling runs first, then the waiting text is shown. onSuccess and
            // onFailure both end with hideLoading.
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Posts a comment on the post given by post_id.
     */
    public void releaseComment(String post_id) {
        rxManager.add(model.releaseComment(post_id, new RxSubscriber<HelpDetailReleaseCommentBean>(context) {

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
     * Keyed by comment_id, not post_id as in releaseComment. It uses the same waiting text.
     */
    public void addComment(String comment_id) {
        rxManager.add(model.addComment(comment_id, new RxSubscriber<HelpDetailAddCommentBean>(context) {

            @Override
            protected void onSuccess(HelpDetailAddCommentBean bean) {
                view.hideLoading();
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
     * Deletes a comment by comment_id. Failures go to showDeleteError, never to the detail error
     * callback.
     */
    public void deleteComment(String comment_id) {
        rxManager.add(model.deleteComment(comment_id, new RxSubscriber<HelpDetailDeleteCommentBean>(context) {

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
                view.showMessage("正在删除,请稍后...");
            }
        }));
    }

    /**
     * Replies to comment cid. It reuses the generic loading text.
     */
    public void replyComment(String cid) {
        rxManager.add(model.replyComment(cid, new RxSubscriber<HelpDetailReplyCommentBean>(context) {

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
