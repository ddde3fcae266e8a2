/*
 * Connects HelpDetailView2 to HelpDetailModel2 for the video good details and four comment
 * actions. Each action starts a model call with a new RxSubscriber built on the presenter's
 * context and adds the Subscription to the inherited rxManager. At start the view gets a status
 * message: loading, publishing a comment or deleting, depending on the action. Every success or
 * failure hides loading before calling the result or error method that belongs to that action.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.VideoGoodDetailsBean;

/**
 * The type arguments bind the inherited view and model fields that the actions use.
 */
class HelpDetailPresenter2 extends BasePresenter<HelpDetailView2, HelpDetailModel2> {
    public HelpDetailPresenter2(HelpDetailView2 helpDetailView) {
        // view and model come from attachView here, and every action below reads them.
        attachView(helpDetailView, new HelpDetailModel2());
    }

    /**
     * Loads the details; its failures go to showLoadError.
     */
    public void loadVideoGoodDetails(String requestData){
        rxManager.add(
                model.fetchVideoGoodDetails(requestData, new RxSubscriber<VideoGoodDetailsBean>(context) {
                    @Override
                    protected void onSuccess(VideoGoodDetailsBean res) {
                        view.hideLoading();
                        view.showVideoGoodDetails(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showLoadError(message);
                    }

                    @Override
                    public void onStart() {
                        // super.onStart keeps the base subscriber's start behavior before the
                        // message is shown.
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                })
        );
    }

    /**
     * releaseComment and addComment both show the publishing message but call different model
     * methods and report through separate callbacks.
     */
    public void releaseComment(String requestData){
        rxManager.add(
                model.releaseComment(requestData, new RxSubscriber<HelpDetailReleaseCommentBean>(context) {
                    @Override
                    protected void onSuccess(HelpDetailReleaseCommentBean res) {
                        view.hideLoading();
                        view.showReleaseComment(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showReleaseError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在发表评论,请稍后...");
                    }
                })
        );
    }

    public void addComment(String requestData){
        rxManager.add(
                model.addComment(requestData, new RxSubscriber<HelpDetailAddCommentBean>(context) {
                    @Override
                    protected void onSuccess(HelpDetailAddCommentBean res) {
                        view.hideLoading();
                        view.showAddComment(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showAddError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在发表评论,请稍后...");
                    }
                })
        );
    }

    /**
     * Deletion reports through showDeleteComment or showDeleteError and shows the deleting message
     * while it runs.
     */
    public void deleteComment(String requestData){
        rxManager.add(
                model.deleteComment(requestData, new RxSubscriber<HelpDetailDeleteCommentBean>(context) {
                    @Override
                    protected void onSuccess(HelpDetailDeleteCommentBean res) {
                        view.hideLoading();
                        view.showDeleteComment(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showDeleteError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在删除,请稍后...");
                    }
                })
        );
    }

    /**
     * Uses the same bean as deleteComment, but a success reaches showRemoveComment and a failure
     * showRemoveError; unlike deletion it shows the generic loading message.
     */
    public void removeComment(String requestData){
        rxManager.add(
                model.removeComment(requestData, new RxSubscriber<HelpDetailDeleteCommentBean>(context) {
                    @Override
                    protected void onSuccess(HelpDetailDeleteCommentBean res) {
                        view.hideLoading();
                        view.showRemoveComment(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showRemoveError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                })
        );
    }
}
