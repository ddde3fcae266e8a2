/*
 * Starts two API calls, one for the service-entrance data and one for a data modification. Each
 * passes its result through RxHelper.handleResult() and returns the Subscription.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MineDataModificationBean;
import com.torvelio.ournewcampus.mine.bean.ServiceEntranceSetBeforeBean;

import rx.Subscription;

public class DataModificationModel {
    /**
     * Typed to ServiceEntranceSetBeforeBean, so observer receives that bean after handleResult().
     */
    Subscription requestServiceEntrance(String requestData, RxSubscriber<ServiceEntranceSetBeforeBean> observer) {
        return ApiClient.getInstance().apiService.serviceEntranceSetBefore(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }

    /**
     * Same chain as requestServiceEntrance, but against the dataModification endpoint and yielding
     * a MineDataModificationBean.
     */
    Subscription requestDataModification(String requestData, RxSubscriber<MineDataModificationBean> observer) {
        return ApiClient.getInstance().apiService.dataModification(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }
}
