/*
 * Starts the two cash-withdrawal API calls, fetching the info and submitting a withdrawal, each
 * taking a request string the caller has already built.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MineCashWithdrawalBean;

import rx.Subscription;

public class CashWithdrawalModel {
    Subscription fetchWithdrawalInfo(String requestData, RxSubscriber<MineCashWithdrawalBean> observer) {
        // The result goes through RxHelper.handleResult() before reaching observer, and the
        // Subscription is returned so the caller can hold or cancel it.
        return ApiClient.getInstance().apiService.getCashWithdrawalInfo(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }

    Subscription submitWithdrawal(String requestData, RxSubscriber<MineCashWithdrawalBean> observer) {
        return ApiClient.getInstance().apiService.submitCashWithdrawal(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }
}
