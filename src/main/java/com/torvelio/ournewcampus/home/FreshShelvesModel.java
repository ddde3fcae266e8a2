package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.FreshShelvesBean;

import rx.Subscription;

class FreshShelvesModel {
    /**
     * Loads the fresh shelves and returns the subscription so the presenter can track it.
     */
    Subscription fetchFreshShelves(String requestData, RxSubscriber<FreshShelvesBean> subscriber) {
        return ApiClient.getInstance().apiService.getFreshShelves(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }


}
