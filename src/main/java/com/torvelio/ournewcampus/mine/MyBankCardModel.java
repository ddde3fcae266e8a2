/*
 * Wraps three bank-card requests: listing, unbinding and adding. Each forwards the request string
 * to its apiService method, composes RxHelper.handleResult, subscribes the caller's subscriber and
 * returns the Subscription for MyBankCardPresenter to hold. The model keeps no state of its own,
 * so it imposes no order on these calls.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MyBankCardBean;

import rx.Subscription;

public class MyBankCardModel {
    Subscription loadBankCard(String requestData, RxSubscriber<MyBankCardBean> subscriber) {
        return ApiClient.getInstance().apiService.getMyBankCard(requestData)
                .compose(RxHelper.<MyBankCardBean>handleResult())
                .subscribe(subscriber);
    }

    /**
     * unbindBankCard and addBankCard both expect a MyBankCardBean back, the same type as
     * the card list.
     */
    Subscription unbindBankCard(String requestData, RxSubscriber<MyBankCardBean> subscriber) {
        return ApiClient.getInstance().apiService.unbindBankCard(requestData)
                .compose(RxHelper.<MyBankCardBean>handleResult())
                .subscribe(subscriber);
    }

    /**
     * Same chain as the other two methods; only the apiService method differs.
     */
    Subscription addBankCard(String requestData, RxSubscriber<MyBankCardBean> subscriber) {
        return ApiClient.getInstance().apiService.addBankCard(requestData)
                .compose(RxHelper.<MyBankCardBean>handleResult())
                .subscribe(subscriber);
    }
}
