package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.BaseSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MyBankCardBean;

import rx.Subscription;

/**
 * Each method returns its Subscription so the presenter can register it and unsubscribe it later.
 */
public class MyBankCardModel {
    Subscription loadBankCard(String requestData, BaseSubscriber<MyBankCardBean> subscriber) {
        return ApiClient.getInstance().apiService.getMyBankCard(requestData)
                .a(RxHelper.<MyBankCardBean>handleResult())
                .b(subscriber);
    }

    /**
     * setDefaultBankCard and deleteBankCard both expect a MyBankCardBean back, the same type as
     * the card list.
     */
    Subscription setDefaultBankCard(String requestData, BaseSubscriber<MyBankCardBean> subscriber) {
        return ApiClient.getInstance().apiService.setDefaultBankCard(requestData)
                .a(RxHelper.<MyBankCardBean>handleResult())
                .b(subscriber);
    }

    Subscription deleteBankCard(String requestData, BaseSubscriber<MyBankCardBean> subscriber) {
        return ApiClient.getInstance().apiService.deleteBankCard(requestData)
                .a(RxHelper.<MyBankCardBean>handleResult())
                .b(subscriber);
    }
}
