/*
 * Fetches a SpecialBuyBean through a SpecialBuyModel made in the constructor and keeps the
 * returned Subscription in rxManager. The subscriber shows a wait message on start, and on either
 * outcome calls hideLoading before showSpecialBuy or showError; view is used without null checks.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.SpecialBuyBean;

class SpecialBuyPresenter extends BasePresenter<SpecialBuyView, SpecialBuyModel> {
    SpecialBuyPresenter(SpecialBuyView view) {
        super.attachView(view, new SpecialBuyModel());
    }

    void loadSpecialBuy(String requestData) {
        rxManager.add(model.fetchSpecialBuy(requestData, new RxSubscriber<SpecialBuyBean>(context) {
            @Override
            protected void onSuccess(SpecialBuyBean specialBuyBean) {
                view.hideLoading();
                view.showSpecialBuy(specialBuyBean);
            }

            @Override
            protected void onError(String message) {
                view.hideLoading();
                view.showError(message);

            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");

            }
        }));
    }
}
