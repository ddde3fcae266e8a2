/*
 * Runs login and verification-code requests for a LoginAndCodeView through LoginModel. Each method
 * hands the request string and an anonymous RxSubscriber to the model and registers the returned
 * Subscription with rxManager. The subscriber shows a progress message on start. It then calls
 * hideLoading before passing either the bean or the failure message to the view.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.BasePresenter;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;

public class LoginPresenter extends BasePresenter<LoginAndCodeView, LoginModel> {

    /**
     * The constructor is package-private, so only this package can create the presenter. It
     * creates its own LoginModel.
     */
    LoginPresenter(LoginAndCodeView sortView) {
        attachView(sortView, new LoginModel());
    }

    /**
     * 登录方法
     */
    void login(String requestData) {
        rxManager.add(model.login(requestData, new RxSubscriber<LoginBean>(context) {
            @Override
            protected void onSuccess(LoginBean data) {
                view.hideLoading();
                view.showLogin(data);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showLoginError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * 获取验证码
     */
    public void getVerifyingCode(String requestData) {
        // Unlike login, getVerifyingCode is public, and it shows its own progress text. Its errors
        // go to showVerifyCodeError.
        rxManager.add(model.getVerifyingCode(requestData, new RxSubscriber<VerifyingCodeBean>(context) {
            @Override
            protected void onSuccess(VerifyingCodeBean data) {
                view.hideLoading();
                view.showVerifyCode(data);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showVerifyCodeError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在获取验证码,请稍后...");
            }
        }));
    }
}
