/*
 * Fetches a SecondHandSpareBean through a SecondHandSpareModel made in the constructor, adding the
 * Subscription to rxManager. Both the class and its constructor have package access, so it can
 * only be built inside this package. On start a wait message is shown; success or error calls
 * hideLoading, then showSecondHandSpare or showError.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.SecondHandSpareBean;

class SecondHandSparePresenter extends BasePresenter<SecondHandSpareView, SecondHandSpareModel> {
    SecondHandSparePresenter(SecondHandSpareView view) {
        super.attachView(view, new SecondHandSpareModel());
    }

    void loadSecondHandSpare(String requestData) {
        rxManager.add(model.fetchSecondHandSpare(requestData, new RxSubscriber<SecondHandSpareBean>(context) {
            @Override
            protected void onSuccess(SecondHandSpareBean secondHandSpareBean) {
                view.hideLoading();
                view.showSecondHandSpare(secondHandSpareBean);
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
