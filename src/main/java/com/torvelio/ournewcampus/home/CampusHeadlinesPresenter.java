/*
 * Connects CampusHeadlinesView to CampusHeadlinesModel for six headline requests. Each action
 * starts a model call with a new RxSubscriber built on the presenter's context and adds the
 * returned Subscription to the inherited rxManager, where it is kept with the presenter's other
 * subscriptions. At start the view receives a loading message. On success or failure loading is
 * hidden first, then the result or error text goes to a method specific to that request, so the
 * view can tell which request it belongs to.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailAddBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailCommentDataBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailGiveALikeBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailReplyBean;

/**
 * The type arguments bind the inherited view and model fields that every action below uses.
 */
class CampusHeadlinesPresenter extends BasePresenter<CampusHeadlinesView, CampusHeadlinesModel> {
    CampusHeadlinesPresenter(CampusHeadlinesView headlinesView) {
        // view and model are supplied here, and every action reads them.
        attachView(headlinesView, new CampusHeadlinesModel());
    }

    /**
     * Loads the headline list; its errors go to showHeadlinesError.
     */
    void loadHeadlines(String requestData) {
        rxManager.add(
                model.getCampusHeadlines(requestData, new RxSubscriber<CampusHeadlinesBean>(context) {

                    @Override
                    protected void onSuccess(CampusHeadlinesBean res) {
                        // Loading is hidden before the result is delivered, in both the success
                        // and error paths, so the view's handler runs after the indicator is gone.
                        view.hideLoading();
                        view.showHeadlines(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showHeadlinesError(message);
                    }

                    @Override
                    public void onStart() {
                        // super.onStart keeps the base subscriber's start behavior; the loading
                        // message is shown after it.
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                })
        );
    }

    /**
     * Loads one headline's detail; its errors go to showDetailError.
     */
    void loadHeadlinesDetail(String requestData) {
        rxManager.add(
                model.getCampusHeadlinesDetail(requestData, new RxSubscriber<CampusHeadlinesDetailBean>(context) {

                    @Override
                    protected void onSuccess(CampusHeadlinesDetailBean res) {
                        view.hideLoading();
                        view.showHeadlinesDetail(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showDetailError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                })
        );
    }

    /**
     * Sends a like; a failure reaches showLikeError, not showHeadlinesError, so each request keeps
     * its own error path.
     */
    void giveALike(String requestData) {
        rxManager.add(
                model.giveALike(requestData, new RxSubscriber<CampusHeadlinesDetailGiveALikeBean>(context) {

                    @Override
                    protected void onSuccess(CampusHeadlinesDetailGiveALikeBean res) {
                        view.hideLoading();
                        view.showGiveALike(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showLikeError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                })
        );
    }

    /**
     * Loads the comment list for a headline; its errors go to showCommentsError.
     */
    void loadComments(String requestData) {
        rxManager.add(
                model.getCommentData(requestData, new RxSubscriber<CampusHeadlinesDetailCommentDataBean>(context) {

                    @Override
                    protected void onSuccess(CampusHeadlinesDetailCommentDataBean res) {
                        view.hideLoading();
                        view.showComments(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showCommentsError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                })
        );
    }

    /**
     * Posts an addition through the model's addDetail; the result goes to showAddDetail and a
     * failure to showAddError.
     */
    void addDetail(String requestData) {
        rxManager.add(
                model.addDetail(requestData, new RxSubscriber<CampusHeadlinesDetailAddBean>(context) {

                    @Override
                    protected void onSuccess(CampusHeadlinesDetailAddBean res) {
                        view.hideLoading();
                        view.showAddDetail(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showAddError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                })
        );
    }

    /**
     * Loads replies and, unlike the other actions, is public; results reach showReply and failures
     * showReplyError.
     */
    public void loadReply(String requestData) {
        rxManager.add(
                model.getReply(requestData, new RxSubscriber<CampusHeadlinesDetailReplyBean>(context) {

                    @Override
                    protected void onSuccess(CampusHeadlinesDetailReplyBean res) {
                        view.hideLoading();
                        view.showReply(res);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                        view.showReplyError(message);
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
