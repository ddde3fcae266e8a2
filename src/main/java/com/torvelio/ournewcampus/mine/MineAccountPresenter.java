/*
 * Runs the account screen's recharge and login requests through MineAccountModel and reports them
 * to MineAccountView. Each request shows the same progress text from onStart, then calls
 * hideLoading followed by the result or error method. Subscriptions go to rxManager, and the
 * model, view and context come from BasePresenter through the constructor's attachView call.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.mine.bean.MineAccountRechargeBean;

/**
 * 作用:我的账号
 */

class MineAccountPresenter extends BasePresenter<MineAccountView, MineAccountModel> {
    /**
     * Package-private, so only classes in this package can create the presenter.
     */
    MineAccountPresenter(MineAccountView view) {
        attachView(view, new MineAccountModel());
    }

    /**
     * @description 充值
     */
    void recharge(String requestData) {
        rxManager.add(model.rechargeAccount(requestData, new RxSubscriber<MineAccountRechargeBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }

            @Override
            protected void onSuccess(MineAccountRechargeBean mineAccountRechargeBeanBaseEntity) {
                view.hideLoading();
                view.showRechargeResult(mineAccountRechargeBeanBaseEntity);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showRechargeError(message);

            }
        }));
    }

    /**
     * @description 请求登录信息
     */
    void login(String requestData) {
        // Login shares recharge's progress text, so the view cannot tell from the message which
        // request is running. Its result type is the home package's LoginBean.
        rxManager.add(model.requestLogin(requestData, new RxSubscriber<LoginBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }

            @Override
            protected void onSuccess(LoginBean mineAccountLoginRequest) {
                view.hideLoading();
                view.showLoginInfo(mineAccountLoginRequest);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showLoginError(message);

            }
        }));
    }
}
