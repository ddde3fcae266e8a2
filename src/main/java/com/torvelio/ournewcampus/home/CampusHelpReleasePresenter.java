/*
 * Drives the help-release screen. Each action asks CampusHelpReleaseModel for a request, supplies
 * an RxSubscriber that forwards the outcome to the attached CampusHelpReleaseView, and adds the
 * returned Subscription to rxManager. The constructor must attach the view and model before any
 * action runs, because the callbacks read view, model and context from BasePresenter. For each
 * request, onStart shows an in-progress message, and success or error then calls hideLoading
 * before the matching view method.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.CampusHelpReleaseTypeBean;

import java.io.File;
import java.util.List;

class CampusHelpReleasePresenter extends BasePresenter<CampusHelpReleaseView, CampusHelpReleaseModel> {

    CampusHelpReleasePresenter(CampusHelpReleaseView view) {
        attachView(view, new CampusHelpReleaseModel());
    }

    void loadReleaseTypes(String requestData) {
        rxManager.add(model.loadReleaseType(requestData, new RxSubscriber<CampusHelpReleaseTypeBean>(context) {
            @Override
            protected void onSuccess(CampusHelpReleaseTypeBean bean) {
                // hideLoading runs before the types are delivered, so the in-progress state is
                // cleared before the view renders them.
                view.hideLoading();
                view.showReleaseTypes(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showLoadError(msg);
            }

            @Override
            public void onStart() {
                // Calling super first keeps the base RxSubscriber start handling in place before
                // the message is shown.
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * requestData is sent as the form field "requestData", and type picks the content type as in
     * CampusHelpReleaseModel.uploadImages.
     */
    public void uploadImages(String requestData, List<File> file, int type) {
        rxManager.add(model.uploadImages(requestData, file, type, new RxSubscriber<String>(context) {
            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showUploadError(msg);
            }

            @Override
            protected void onSuccess(String bean) {
                view.hideLoading();
                view.showUploadSuccess(bean);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在上传,请稍后...");
            }
        }));
    }
}
