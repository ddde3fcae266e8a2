/*
 * Fetches a ServicePersonnelInfoBean through a ServicePersonnelInfoModel made in the constructor,
 * adding the Subscription to rxManager. Class, constructor and load method all have package
 * access. On start a wait message is shown; success or error calls hideLoading first, then
 * showServicePersonnelInfo or showError, using view without a null check.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.ServicePersonnelInfoBean;

class ServicePersonnelInfoPresenter extends BasePresenter<ServicePersonnelInfoView, ServicePersonnelInfoModel> {
    ServicePersonnelInfoPresenter(ServicePersonnelInfoView view) {
        super.attachView(view, new ServicePersonnelInfoModel());
    }

   void loadServicePersonnelInfo(String requestData) {
        rxManager.add(model.fetchServicePersonnelInfo(requestData, new RxSubscriber<ServicePersonnelInfoBean>(context) {
            @Override
            protected void onSuccess(ServicePersonnelInfoBean servicePersonnelInfoBean) {
                view.hideLoading();
                view.showServicePersonnelInfo(servicePersonnelInfoBean);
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
