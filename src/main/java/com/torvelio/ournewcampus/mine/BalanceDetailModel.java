/*
 * Issues two balance requests, getBalanceDetail and getBalanceDetails, each sending requestData
 * through ApiClient's apiService and RxHelper.handleResult() to the caller's subscriber. The class
 * is package-private with no fields, so only code in this package can create it and calls share no
 * state.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailBean;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailsBean;

import rx.Subscription;

/**
 * 作用:用来处理余额明细和提现明细的model层
 */

class BalanceDetailModel {
    /**
     * @description 请求余额明细
     */
    Subscription fetchBalanceDetail(String requestData, RxSubscriber<MineBalanceDetailBean> rxBalanceSubscriber) {
        // Delivers MineBalanceDetailBean, whereas fetchBalanceDetails delivers
        // MineBalanceDetailsBean; the singular and plural method names call different apiService
        // methods.
        return ApiClient.getInstance()
                .apiService
                .getBalanceDetail(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(rxBalanceSubscriber);
    }

    /**
     * Same requestData-only shape. Subscribing starts the request at once.
     */
    Subscription fetchBalanceDetails(String requestData, RxSubscriber<MineBalanceDetailsBean> rxSubscriber) {
        return ApiClient.getInstance()
                .apiService
                .getBalanceDetails(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(rxSubscriber);
    }
}
