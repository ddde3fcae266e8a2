/*
 * Drives DataModificationView with two requests: loading service-entrance data and submitting a
 * data modification. Each hands its Subscription to rxManager. Each uses a subscriber that shows a
 * loading message on start, then hides it before calling that request's own success or error
 * callback.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.MineDataModificationBean;
import com.torvelio.ournewcampus.mine.bean.ServiceEntranceSetBeforeBean;

public class DataModificationPresenter extends BasePresenter<DataModificationView, DataModificationModel> {
    DataModificationPresenter(DataModificationView view) {
        // The constructor is package-private while the two request methods are public, so
        // instances come from this package but may be called from anywhere.
        attachView(view, new DataModificationModel());
    }

    public void loadServiceEntrance(String requestData) {
        // Results go to showServiceEntrance or showLoadError, keeping load failures apart from
        // modification failures.
        rxManager.add(model.requestServiceEntrance(requestData, new RxSubscriber<ServiceEntranceSetBeforeBean>(context) {
            @Override
            protected void onSuccess(ServiceEntranceSetBeforeBean serviceEntranceSetBeforeBean) {
                view.hideLoading();
                view.showServiceEntrance(serviceEntranceSetBeforeBean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showLoadError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    public void modifyData(String requestData) {
        // Results go to showModificationResult on success and showModifyError on failure.
        rxManager.add(model.requestDataModification(requestData, new RxSubscriber<MineDataModificationBean>(context) {
            @Override
            protected void onSuccess(MineDataModificationBean mineDataModificationBean) {
                view.hideLoading();
                view.showModificationResult(mineDataModificationBean);
            }

            @Override
            protected void onFailure(String message) {
                // hideLoading comes before the error callback, so the indicator is gone even if
                // the view reacts to the error by leaving the screen.
                view.hideLoading();
                view.showModifyError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
