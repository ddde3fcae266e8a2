package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.BaseSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;
import com.torvelio.ournewcampus.mine.bean.OpenServiceBean;

import rx.Subscription;

/**
 * Each method returns the Subscription built from its request chain, so the presenter can register
 * it and unsubscribe a pending request later.
 */
public class MineServiceModel {
    Subscription loadMineServiceEntrance(String requestData, BaseSubscriber<MineServiceEntranceBean> subscriber) {
        return ApiClient.getInstance().apiService.getMineServiceEntrance(requestData)
                .a(RxHelper.<MineServiceEntranceBean>handleResult())
                .b(subscriber);
    }

    Subscription loadOpenService(String requestData, BaseSubscriber<OpenServiceBean> subscriber) {
        return ApiClient.getInstance().apiService.getOpenService(requestData)
                .a(RxHelper.<OpenServiceBean>handleResult())
                .b(subscriber);
    }
}
