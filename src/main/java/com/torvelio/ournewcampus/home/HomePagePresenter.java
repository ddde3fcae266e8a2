/*
 * Connects the home page view to HomePageModel. loadHomePageData shows a progress message on
 * start. After hideLoading, it passes either the HomePageDataBean or the failure message to the
 * view. The Subscription goes to rxManager, so nothing about the request is stored here.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.BasePresenter;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.home.bean.HomePageDataBean;

class HomePagePresenter extends BasePresenter<HomePageView,HomePageModel> {
    /**
     * Builds its own model and attaches the view here, before loadHomePageData can be used.
     */
    HomePagePresenter(HomePageView homePageView) {
        attachView(homePageView, new HomePageModel());
    }

    void loadHomePageData(String requestData) {
        rxManager.add(model.fetchHomePageData(requestData,
                new RxSubscriber<HomePageDataBean>(context) {
                    @Override
                    protected void onSuccess(HomePageDataBean data) {
                        view.hideLoading();
                        view.showHomePageData(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showHomePageError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                }));
    }
}
