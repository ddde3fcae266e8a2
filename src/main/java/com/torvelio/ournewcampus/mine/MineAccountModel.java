package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.mine.bean.MineAccountRechargeBean;

import rx.Subscription;

/**
 * 作用:我的账号
 */

class MineAccountModel {
    /**
     * @description 充值接口
     */
    Subscription rechargeAccount(String requestData, RxSubscriber<MineAccountRechargeBean> rxSubscriber) {
        // The request takes only requestData. Subscribing starts it, and the returned Subscription lets
        // the caller cancel it.
        return ApiClient.getInstance()
                .apiService
                .accountRecharge(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(rxSubscriber);
    }

    /**
     * @description 请求登录信息
     */
    Subscription requestLogin(String requestData,RxSubscriber<LoginBean> rxSubscriber){
       // Fetches the login info. The result is LoginBean from the home package, not a mine
       // bean.
       return ApiClient.getInstance()
                .apiService
                .login(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(rxSubscriber);
    }
}
