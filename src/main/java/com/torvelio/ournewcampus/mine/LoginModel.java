/*
 * Sends the login request string through the API client and returns the Subscription. Its result
 * type is LoginBean from the home bean package.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.LoginBean;

import rx.Subscription;

class LoginModel {
    Subscription requestLogin(String requestData, RxSubscriber<LoginBean> observer) {
        return ApiClient.getInstance().apiService.login(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }
}
