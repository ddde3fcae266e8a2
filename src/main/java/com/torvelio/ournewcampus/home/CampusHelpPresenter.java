package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.BasePresenter;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.home.bean.CampusHelpBean;

class CampusHelpPresenter extends BasePresenter<CampusHelpView, CampusHelpModel> {
    CampusHelpPresenter(CampusHelpView view) {
        attachView(view, new CampusHelpModel());
    }

    /**
     * Loads the help list. Success and failure both call hideLoading before showing
     * the result, so the indicator does not stay up after a response.
     */
    void loadHelpList(String requestData) {
        rxManager.add(model.fetchHelpList(requestData, new RxSubscriber<CampusHelpBean>(context) {

            @Override
            protected void onSuccess(CampusHelpBean bean) {
                view.hideLoading();
                view.showCampusHelp(bean);
            }

            @Override
            protected void onFailure(String errorMsg) {
                view.hideLoading();
                view.showError(errorMsg);
            }

            // The waiting text is shown after the base handling.
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

}
