/*
 * Issues two independent requests: the service-entrance list and an open-service call. Each passes
 * the request string to its own apiService method, composes RxHelper.handleResult and subscribes
 * the given subscriber at once. Both methods are package-private, so only code in this package,
 * such as MineServicePresenter, can call them.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;
import com.torvelio.ournewcampus.mine.bean.OpenServiceBean;

import rx.Subscription;

public class MineServiceModel {
    Subscription loadMineServiceEntrance(String requestData, RxSubscriber<MineServiceEntranceBean> subscriber) {
        return ApiClient.getInstance().apiService.getMineServiceEntrance(requestData)
                .compose(RxHelper.<MineServiceEntranceBean>handleResult())
                .subscribe(subscriber);
    }

    Subscription loadOpenService(String requestData, RxSubscriber<OpenServiceBean> subscriber) {
        return ApiClient.getInstance().apiService.getOpenService(requestData)
                .compose(RxHelper.<OpenServiceBean>handleResult())
                .subscribe(subscriber);
    }
}
