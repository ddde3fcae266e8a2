/*
 * Sends the trade password query. requestData goes through ApiClient's apiService and
 * RxHelper.handleResult() to the caller's subscriber, and the returned Subscription lets the
 * caller cancel it; the class keeps no state.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.TradePassWordBean;

import rx.Subscription;

/**
 * Description:我的页面,交易密码的Model
 */

public class TradePassWordModel {


    public TradePassWordModel() {
    }

    /**
     * @description 请求交易密码
     */
    Subscription queryTradePassWord(String requestData, RxSubscriber<TradePassWordBean> mineSubscriber) {
        return ApiClient.getInstance()
                .apiService
                .getTradePassWord(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(mineSubscriber);
    }
}
