/*
 * Starts two order API calls, fetching orders and performing an order operation. Each passes its
 * result through RxHelper.handleResult() before the caller's observer.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MineOrderBean;
import com.torvelio.ournewcampus.mine.bean.MineOrderOperationBean;

import rx.Subscription;

class MineOrderModel {
    Subscription requestOrders(String requestData, RxSubscriber<MineOrderBean> observer) {
        return ApiClient.getInstance().apiService.mineOrder(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }

    /**
     * Uses the mineOrderOperation endpoint and yields a MineOrderOperationBean, a separate type
     * from the order list.
     */
    Subscription requestOrderOperation(String requestData, RxSubscriber<MineOrderOperationBean> observer) {
        return ApiClient.getInstance().apiService.mineOrderOperation(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }
}
