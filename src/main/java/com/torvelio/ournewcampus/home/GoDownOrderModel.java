/*
 * Wraps three order requests: load an order, commit it and pay for it. Each passes requestData to
 * its service call unchanged, composes RxHelper.handleResult and subscribes the given
 * RxSubscriber, returning the Subscription. Nothing here enforces an order between the calls, so
 * any sequencing is left to the caller.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.GoDownOrderBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;

import rx.Subscription;

class GoDownOrderModel {
    Subscription getGoDownOrder(String requestData, RxSubscriber<GoDownOrderBean> subscriber) {
        return ApiClient.getInstance().apiService.getGoDownOrder(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
    Subscription commitGoDownOrder(String requestData, RxSubscriber<GoDownOrderCommitBean> subscriber) {
        return ApiClient.getInstance().apiService.commitGoDownOrder(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * Pay takes the same kind of string payload as commit. Only the endpoint and the result bean
     * differ.
     */
    Subscription payGoDownOrder(String requestData, RxSubscriber<GoDownOrderPayBean> subscriber) {
        return ApiClient.getInstance().apiService.payGoDownOrder(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }


}
