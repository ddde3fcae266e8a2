/*
 * Each call passes the request string to CashWithdrawalModel and registers the returned
 * Subscription with rxManager. It answers through a subscriber that shows a loading message on
 * start and hides it on either outcome.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.MineCashWithdrawalBean;

/**
 * Drives CashWithdrawalView with two requests, the withdrawal info and the withdrawal itself, which share the
 * MineCashWithdrawalBean type.
 */
public class CashWithdrawalPresenter extends BasePresenter<CashWithdrawalView, CashWithdrawalModel> {
    CashWithdrawalPresenter(CashWithdrawalView view) {
        // attachView must run first because both request methods read the view and model fields it
        // fills.
        attachView(view, new CashWithdrawalModel());
    }

    void loadWithdrawalInfo(String requestData) {
        // On success or failure the loading indicator is hidden first, then the info or its error
        // goes to the info-specific callbacks.
        rxManager.add(model.fetchWithdrawalInfo(requestData, new RxSubscriber<MineCashWithdrawalBean>(context) {
            @Override
            protected void onSuccess(MineCashWithdrawalBean mineCashWithdrawalBean) {
                view.hideLoading();
                view.showWithdrawalInfo(mineCashWithdrawalBean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showWithdrawalInfoError(message);
            }

            @Override
            public void onStart() {
                // super.onStart() keeps RxSubscriber's own start handling before the loading
                // message is shown.
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    void submitWithdrawal(String requestData) {
        // Uses the same bean type as loadWithdrawalInfo but reports through its own success and error
        // callbacks.
        rxManager.add(model.submitWithdrawal(requestData, new RxSubscriber<MineCashWithdrawalBean>(context) {
            @Override
            protected void onSuccess(MineCashWithdrawalBean mineCashWithdrawalBean) {
                view.hideLoading();
                // The submit response goes to showWithdrawalResult, not showWithdrawalInfo, even
                // though both carry a MineCashWithdrawalBean.
                view.showWithdrawalResult(mineCashWithdrawalBean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showWithdrawalError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
