/*
 * Sends the update check through AppUpdateModel and reports back to the view: the loading message
 * goes up when the subscriber starts, and both success and failure hide it before handing on the
 * update bean or the error text. The subscription goes to rxManager, which, like view, model and
 * context, comes from BasePresenter.
 */
package com.torvelio.ournewcampus.update;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.AppUpdateBean;

/**
 * Runs the app update check and hands the result to AppUpdateView.
 */
public class AppUpdatePresenter extends BasePresenter<AppUpdateView, AppUpdateModel> {
    public AppUpdatePresenter(AppUpdateView view) {
        attachView(view, new AppUpdateModel());
    }

    public void requestAppUpdate(String requestData) {
        rxManager.add(model.requestAppUpdate(requestData, new RxSubscriber<AppUpdateBean>(context) {
            @Override
            protected void onSuccess(AppUpdateBean bean) {
                view.hideLoading();
                view.handleUpdateInfo(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.onMessage(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading("正在加载,请稍后...");
            }
        }));
    }
}
