/*
 * Fetches a SelectSchoolBean through a SelectSchoolModel made in the constructor and adds the
 * returned Subscription to rxManager. Each response first calls hideLoading, then hands the bean
 * to showSelectSchool or the message to showError; onStart shows a wait message after
 * super.onStart. view has no null check in these callbacks.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.SelectSchoolBean;

class SelectSchoolPresenter extends BasePresenter<SelectSchoolView, SelectSchoolModel> {
    SelectSchoolPresenter(SelectSchoolView view) {
        super.attachView(view, new SelectSchoolModel());
    }

    void loadSelectSchool(String requestData) {
        rxManager.add(model.fetchSelectSchool(requestData, new RxSubscriber<SelectSchoolBean>(context) {
            @Override
            protected void onSuccess(SelectSchoolBean selectSchoolBean) {
                view.hideLoading();
                view.showSelectSchool(selectSchoolBean);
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
