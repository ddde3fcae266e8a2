/*
 * Sends one request through a ReleaseTypeModel made in the constructor and reports to
 * ReleaseTypeView. Its subscriber shows a wait message on start, and on success or error calls
 * hideLoading before passing on the bean or the error text; the Subscription goes into rxManager.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.ReleaseTypeBean;

public class ReleaseTypePresenter extends BasePresenter<ReleaseTypeView, ReleaseTypeModel> {
    public ReleaseTypePresenter(ReleaseTypeView view) {
        super.attachView(view, new ReleaseTypeModel());
    }

    public void loadReleaseTypes(String requestData) {
        rxManager.add(model.fetchReleaseTypes(requestData, new RxSubscriber<ReleaseTypeBean>(context) {
            @Override
            protected void onSuccess(ReleaseTypeBean releaseTypeBean) {
                // view is used here and below with no null check.
                view.hideLoading();
                view.showReleaseTypes(releaseTypeBean);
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
