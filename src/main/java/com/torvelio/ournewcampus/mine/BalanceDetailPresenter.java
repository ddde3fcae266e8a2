/*
 * Connects BalanceDetailView to BalanceDetailModel for two requests: one balance detail, and a
 * list of details. Each load method passes a request string to the model and hands the returned
 * Subscription to rxManager. The outcome comes back through an inline RxSubscriber. That
 * subscriber shows a loading message when it starts and hides it on success or failure, before
 * calling the matching view method.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailBean;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailsBean;

class BalanceDetailPresenter extends BasePresenter<BalanceDetailView, BalanceDetailModel> {
    BalanceDetailPresenter(BalanceDetailView view) {
        // attachView stores the view and a new model, which both load methods read through the
        // view and model fields, so it must run before either load is called.
        attachView(view, new BalanceDetailModel());
    }

    void loadBalanceDetail(String requestData) {
        rxManager.add(model.fetchBalanceDetail(requestData, new RxSubscriber<MineBalanceDetailBean>(context) {
            @Override
            protected void onSuccess(MineBalanceDetailBean mineBalanceDetailBean) {
                view.hideLoading();
                view.showBalanceDetail(mineBalanceDetailBean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showBalanceDetailError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    void loadBalanceDetailList(String requestData) {
        // Same flow as loadBalanceDetail, but results go to showBalanceDetails and
        // showLoadDetailsError, so list errors reach the view apart from single-detail errors.
        rxManager.add(model.fetchBalanceDetails(requestData, new RxSubscriber<MineBalanceDetailsBean>(context) {
            @Override
            protected void onSuccess(MineBalanceDetailsBean mineBalanceDetailsBean) {
                view.hideLoading();
                view.showBalanceDetails(mineBalanceDetailsBean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showLoadDetailsError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
