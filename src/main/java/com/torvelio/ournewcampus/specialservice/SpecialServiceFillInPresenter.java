/*
 * Drives the three requests of the fill-in screen through the same sequence. The model starts the
 * call, onStart shows a loading message, and success or error first hides the loading and then
 * passes the result or message to the view. Each Subscription is added to rxManager together with
 * the presenter's other subscriptions. View and model are attached once in the constructor, so a
 * presenter serves one view for its whole life.
 */
package com.torvelio.ournewcampus.specialservice;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.specialservice.bean.SpecialServiceFillInBean;
import com.torvelio.ournewcampus.specialservice.bean.SpecialServiceFillInCommitBean;

class SpecialServiceFillInPresenter extends BasePresenter<SpecialServiceFillInView, SpecialServiceFillInModel> {

    SpecialServiceFillInPresenter(SpecialServiceFillInView view) {
        super.attachView(view, new SpecialServiceFillInModel());
    }

    void loadFillIn(String requestData) {
        rxManager.add(model.fetchFillIn(requestData, new RxSubscriber<SpecialServiceFillInBean>(context) {
            @Override
            protected void onSuccess(SpecialServiceFillInBean bean) {
                view.hideLoading();
                view.showFillInInfo(bean);
            }

            @Override
            protected void onError(String msg) {
                // The three requests differ in how errors reach the user. Load failures go to
                // showMessage, commit failures to showTip and payment failures to showWarning.
                view.hideLoading();
                view.showMessage(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                // super.onStart runs first, so the base subscriber's own start handling happens
                // before the loading message appears.
                view.showLoading("正在加载,请稍后...");
            }
        }));
    }

    void commitFillIn(String requestData) {
        rxManager.add(model.commitFillIn(requestData, new RxSubscriber<SpecialServiceFillInCommitBean>(context) {
            @Override
            protected void onSuccess(SpecialServiceFillInCommitBean bean) {
                view.hideLoading();
                view.showCommitResult(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showTip(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading("正在加载,请稍后...");
            }
        }));
    }

    void payOrder(String requestData) {
        rxManager.add(model.payOrder(requestData, new RxSubscriber<GoDownOrderPayBean>(context) {
            @Override
            protected void onSuccess(GoDownOrderPayBean bean) {
                view.hideLoading();
                view.showPayParams(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showWarning(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Payment shows its own loading text, while loading and committing share one.
                view.showLoading("正在支付,请稍后...");
            }
        }));
    }
}
