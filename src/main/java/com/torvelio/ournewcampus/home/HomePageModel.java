/*
 * Loads the home page. fetchHomePageData sends the request string through the shared ApiClient
 * service, applies RxHelper.handleResult(), subscribes the given subscriber and returns the
 * Subscription so the presenter can register it.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.HomePageDataBean;

import rx.Subscription;

public class HomePageModel {
    /**
     * 首页接口
     */
    Subscription fetchHomePageData(String requestData, RxSubscriber<HomePageDataBean> subscriber) {
        return ApiClient.getInstance().apiService.getHomePageData(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
