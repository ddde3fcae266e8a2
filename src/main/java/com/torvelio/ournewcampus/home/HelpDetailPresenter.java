/*
 * Drives the help-detail screen. Each public method passes the request string and an anonymous
 * RxSubscriber to HelpDetailModel, then registers the returned Subscription with rxManager. Every
 * subscriber follows one pattern: onStart shows a progress message through the view, and success
 * or failure first calls hideLoading and then the view method for that operation. View and model
 * are set by attachView in the constructor. Calls may overlap because each one has its own
 * subscriber.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.BasePresenter;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReplyCommentBean;

class HelpDetailPresenter extends BasePresenter<HelpDetailView, HelpDetailModel> {
    /**
     * Creates its own HelpDetailModel, so callers supply only the view; the later methods reach
     * both through the view and model that attachView sets.
     */
    public HelpDetailPresenter(HelpDetailView helpDetailView) {
        attachView(helpDetailView, new HelpDetailModel());
    }

    /**
     * 帮扶对象详情接口
     */
    public void loadHelpDetail(String requestData) {
        // The Subscription is handed to rxManager and not kept here, so the presenter holds no
        // per-request state and two loads can run side by side.
        rxManager.add(model.fetchHelpDetail(requestData,
                new RxSubscriber<HelpDetailBean>(context) {
                    @Override
                    protected void onSuccess(HelpDetailBean data) {
                        // hideLoading runs before the result or error reaches the view in both
                        // callbacks, so the loading state is cleared whichever way the call ends.
                        view.hideLoading();
                        view.showHelpDetail(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showDetailError(message);
                    }

                    @Override
                    public void onStart() {
                        // super.onStart() keeps RxSubscriber's own start handling. RxJava calls
                        // onStart when subscribe is invoked, so the message appears before any
                        // result can arrive.
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                }));
    }

    /**
     * 帮扶对象评论发表
     */
    public void releaseComment(String requestData) {
        // Release, add, delete and reply differ from the detail load only in bean type, view
        // callbacks and progress text. Release and add share one text, and reply reuses the detail
        // load's text.
        rxManager.add(model.releaseComment(requestData,
                new RxSubscriber<HelpDetailReleaseCommentBean>(context) {
                    @Override
                    protected void onSuccess(HelpDetailReleaseCommentBean data) {
                        view.hideLoading();
                        view.showReleaseCommentResult(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showReleaseError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在发表评论,请稍后...");
                    }
                }));
    }

    /**
     * 帮扶对象评论再次评论
     */
    public void addComment(String requestData) {
        // Failure goes to showAddCommentError, not showReleaseError, so the view can tell a
        // follow-up comment's error from a new comment's error.
        rxManager.add(model.addComment(requestData,
                new RxSubscriber<HelpDetailAddCommentBean>(context) {
                    @Override
                    protected void onSuccess(HelpDetailAddCommentBean data) {
                        view.hideLoading();
                        view.showAddCommentResult(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showAddCommentError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在发表评论,请稍后...");
                    }
                }));
    }

    /***
     * 删除评论
     */
    public void deleteComment(String requestData) {
        // On success the view receives a delete result bean and on failure only the message
        // string. The presenter does not change any list itself.
        rxManager.add(model.deleteComment(requestData,
                new RxSubscriber<HelpDetailDeleteCommentBean>(context) {
                    @Override
                    protected void onSuccess(HelpDetailDeleteCommentBean data) {
                        view.hideLoading();
                        view.showDeleteCommentResult(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showDeleteCommentError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在删除,请稍后...");
                    }
                }));
    }

    /**
     * 回复评论
     */
    public void replyComment(String requestData) {
        rxManager.add(model.replyComment(requestData,
                new RxSubscriber<HelpDetailReplyCommentBean>(context) {
                    @Override
                    protected void onSuccess(HelpDetailReplyCommentBean data) {
                        view.hideLoading();
                        view.showReplyCommentResult(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showReplyError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                }));
    }

}
