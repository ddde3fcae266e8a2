/*
 * Package-private callbacks that deliver a LoginBean or a login failure message, on top of
 * LoadingView.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.LoginBean;

interface MineLoginView extends LoadingView {
    void showLogin(LoginBean bean);

    void showLoginError(String message);
}
