package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.mine.bean.MineAccountRechargeBean;

/**
 * 作用:我的 - 账号
 */
interface MineAccountView extends LoadingView {
    /**
     * @description 展示登录信息
     */
    void showLoginInfo(LoginBean bean);

    /**
     * @description 展示充值信息的更新
     */
    void showRechargeResult(MineAccountRechargeBean mineAccountRechargeBean);

    /**
     * @description 展示充值失败信息
     */
    void showRechargeError(String message);

    /**
     * @description 展示login失败
     */
    void showLoginError(String message);
}
