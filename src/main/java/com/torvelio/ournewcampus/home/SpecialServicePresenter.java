/*
 * Fetches a SpecialServiceBean through a SpecialServiceModel made in the constructor and adds the
 * Subscription to rxManager. On start it calls super.onStart, then shows a wait message; on
 * success or error it calls hideLoading before showSpecialService or showError. Everything here
 * has package access, and view has no null check.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.SpecialServiceBean;

class SpecialServicePresenter extends BasePresenter<SpecialServiceView, SpecialServiceModel> {
    SpecialServicePresenter(SpecialServiceView view) {
        super.attachView(view, new SpecialServiceModel());
    }

    void loadSpecialService(String requestData) {
        rxManager.add(model.fetchSpecialService(requestData, new RxSubscriber<SpecialServiceBean>(context) {
            @Override
            protected void onSuccess(SpecialServiceBean specialServiceBean) {
                view.hideLoading();
                view.showSpecialService(specialServiceBean);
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
