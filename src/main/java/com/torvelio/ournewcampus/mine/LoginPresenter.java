/*
 * Runs a login request for MineLoginView through LoginModel and registers the Subscription with
 * rxManager. A subscriber shows a loading message at start and hides it on either outcome.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.LoginBean;

class LoginPresenter extends BasePresenter<MineLoginView, LoginModel> {
    LoginPresenter(MineLoginView view) {
        attachView(view, new LoginModel());
    }

    void login(String requestData) {
        // On success the LoginBean goes to showLogin; on failure the message goes to
        // showLoginError, each after hideLoading.
        rxManager.add(model.requestLogin(requestData, new RxSubscriber<LoginBean>(context) {
            @Override
            protected void onSuccess(LoginBean loginBean) {
                view.hideLoading();
                view.showLogin(loginBean);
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
}
