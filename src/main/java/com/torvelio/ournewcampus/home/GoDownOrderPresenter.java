/*
 * Runs the order screen's load, commit and pay requests through GoDownOrderModel and reports each
 * outcome to GoDownOrderView. Every action registers its Subscription with rxManager and uses a
 * subscriber that shows an in-progress message when it starts. That subscriber then calls
 * hideLoading before the matching result or error callback. The three actions are independent and
 * the presenter keeps no order state, so the requestData for commit or pay must already carry
 * everything the request needs.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.GoDownOrderBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;

class GoDownOrderPresenter extends BasePresenter<GoDownOrderView, GoDownOrderModel> {

    GoDownOrderPresenter(GoDownOrderView view) {
        attachView(view, new GoDownOrderModel());
    }

    /**
     * Loads the order and hands it to showGoDownOrder; error text goes to showGoDownOrderError.
     */
    void loadGoDownOrder(String requestData) {
        rxManager.add(model.getGoDownOrder(requestData, new RxSubscriber<GoDownOrderBean>(context) {
            @Override
            protected void onSuccess(GoDownOrderBean bean) {
                view.hideLoading();
                view.showGoDownOrder(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showGoDownOrderError(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Success goes to showCommitResult. Error text goes to view.showCommitError(msg).
     */
    void commitGoDownOrder(String requestData) {
        rxManager.add(model.commitGoDownOrder(requestData, new RxSubscriber<GoDownOrderCommitBean>(context) {
            @Override
            protected void onSuccess(GoDownOrderCommitBean bean) {
                view.hideLoading();
                view.showCommitResult(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showCommitError(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Commit reuses the load message, so the view sees the same in-progress text while
                // loading and while committing.
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Payment results go to showPayResult as a GoDownOrderPayBean, and failures go to
     * showPayError. Nothing from an earlier commit call is used.
     */
    void payGoDownOrder(String requestData) {
        rxManager.add(model.payGoDownOrder(requestData, new RxSubscriber<GoDownOrderPayBean>(context) {
            @Override
            protected void onSuccess(GoDownOrderPayBean bean) {
                view.hideLoading();
                view.showPayResult(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showPayError(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Paying is the only action in this presenter with its own in-progress text.
                view.showMessage("正在支付,请稍后...");
            }
        }));
    }
}
