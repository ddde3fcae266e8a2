package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;

import rx.Subscription;

public class LoginModel {
    /**
     * Sends the nickname to the login endpoint.
     */
    Subscription login(String nickname, RxSubscriber<LoginBean> subscriber) {
        return ApiClient.getInstance().apiService.login(nickname)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * Requests a verification code for loginPhone; the result comes back as a VerifyingCodeBean.
     */
    Subscription getVerifyingCode(String loginPhone, RxSubscriber<VerifyingCodeBean> subscriber) {
        return ApiClient.getInstance().apiService.getVerifyingCode(loginPhone)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

}
