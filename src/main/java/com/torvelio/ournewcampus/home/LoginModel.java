package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;

import rx.Subscription;

public class LoginModel {
    /**
     * Sends requestData to the login endpoint.
     */
    Subscription login(String requestData, RxSubscriber<LoginBean> subscriber) {
        return ApiClient.getInstance().apiService.login(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * Requests a verification code for the phone in requestData; the result comes back as a VerifyingCodeBean.
     */
    Subscription getVerifyingCode(String requestData, RxSubscriber<VerifyingCodeBean> subscriber) {
        return ApiClient.getInstance().apiService.getVerifyingCode(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

}
