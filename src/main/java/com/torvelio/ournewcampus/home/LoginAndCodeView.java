/*
 * Declares a success callback and a string-error callback for a LoginBean result and for a
 * VerifyingCodeBean result, on top of LoadingView's methods.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;

public interface LoginAndCodeView extends LoadingView {
    void showLogin(LoginBean loginBean);
    void showVerifyCode(VerifyingCodeBean bean);
    void showLoginError(String error);
    void showVerifyCodeError(String error);
}
