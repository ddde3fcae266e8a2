/*
 * Loads the fresh-shelves data through FreshShelvesModel and reports to FreshShelvesView. onStart
 * shows an in-progress message, success calls hideLoading then showFreshShelves, and failure calls
 * hideLoading then showError. The Subscription is added to rxManager, and the constructor must
 * attach the view before loadFreshShelves runs.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.FreshShelvesBean;

class FreshShelvesPresenter extends BasePresenter<FreshShelvesView, FreshShelvesModel> {
    FreshShelvesPresenter(FreshShelvesView view) {
        attachView(view, new FreshShelvesModel());
    }

    void loadFreshShelves(String requestData) {
        rxManager.add(model.fetchFreshShelves(requestData, new RxSubscriber<FreshShelvesBean>(context) {
            @Override
            protected void onSuccess(FreshShelvesBean bean) {
                view.hideLoading();
                view.showFreshShelves(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showError(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

}
