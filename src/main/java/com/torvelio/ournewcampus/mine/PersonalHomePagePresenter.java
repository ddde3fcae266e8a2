/*
 * Loads the personal home page for PersonalHomePageView through PersonalHomePageModel and adds the
 * Subscription to rxManager. The subscriber shows a loading message at start and hides it before
 * showing the page or the error.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.MinePersonalHomePageBean;

class PersonalHomePagePresenter extends BasePresenter<PersonalHomePageView, PersonalHomePageModel> {
    PersonalHomePagePresenter(PersonalHomePageView view) {
        attachView(view, new PersonalHomePageModel());
    }

    void loadHomePage(String requestData) {
        // The view's hideLoading runs on both outcomes, so the loading message never outlives the
        // request's result.
        rxManager.add(model.requestHomePage(requestData, new RxSubscriber<MinePersonalHomePageBean>(context) {
            @Override
            protected void onSuccess(MinePersonalHomePageBean minePersonalHomePageBean) {
                view.hideLoading();
                view.showHomePage(minePersonalHomePageBean);
            }

            @Override
            protected void onFailure(String message) {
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
