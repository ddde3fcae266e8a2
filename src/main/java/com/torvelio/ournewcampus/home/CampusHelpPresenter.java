package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.BasePresenter;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.home.bean.CampusHelpBean;

class CampusHelpPresenter extends BasePresenter<CampusHelpView, CampusHelpModel> {
    CampusHelpPresenter(CampusHelpView view) {
        attachView(view, new CampusHelpModel());
    }

    /**
     * Loads the help list for post_id. Success and failure both call hideLoading before showing
     * the result, so the indicator does not stay up after a response.
     */
    void loadHelpList(String post_id) {
        rxManager.add(model.fetchHelpList(post_id, new RxSubscriber<CampusHelpBean>(context) {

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
