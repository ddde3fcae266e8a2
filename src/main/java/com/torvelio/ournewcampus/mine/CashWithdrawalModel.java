package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MineCashWithdrawalBean;

import rx.Subscription;

/**
 * Cash withdrawal calls. Each one passes the response through RxHelper.handleResult, subscribes
 * the given observer at once and returns the subscription for the caller to track.
 */
public class CashWithdrawalModel {
    Subscription requestWithdrawal(String id, RxSubscriber<MineCashWithdrawalBean> observer) {
        return ApiClient.getInstance().apiService.cashWithdrawal(id)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }

    Subscription requestWithdrawalHistory(String id, RxSubscriber<MineCashWithdrawalBean> observer) {
        return ApiClient.getInstance().apiService.cashWithdrawalHistory(id)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }
}
