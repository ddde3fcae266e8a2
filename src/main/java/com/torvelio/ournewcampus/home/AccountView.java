/*
 * Callback contract that AccountPresenter reports to: for each of its eight requests there is one
 * success method taking the reply bean and one error method taking a message string, while
 * hideLoading and showMessage come from LoadingView. The presenter calls hideLoading just before
 * either method of a pair, so an implementation sees loading cleared when it receives a result.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.BindPhoneBean;
import com.torvelio.ournewcampus.home.bean.ForgetPwdBean;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.MineSetLoginPassWordBean;
import com.torvelio.ournewcampus.home.bean.PersonalDataBean;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;
import com.torvelio.ournewcampus.mine.bean.MineAmendLoginPassWordBean;

/**
 * showLogin and onRegisterError are the pair AccountPresenter.register uses, so the two halves of
 * that flow do not share a name stem; trace it by caller.
 */
public interface AccountView extends LoadingView {

    /**
     * 登录
     */
    void showLogin(LoginBean loginBean);

    /**
     * 获取验证码
     */
    void showVerifyingCode(VerifyingCodeBean verifyingCode);

    /**
     * 登录错误
     */
    void onRegisterError(String errMsg);

    /**
     * 获取验证码错误
     */
    void onVerifyCodeError(String errMsg);


    /**
     * 判断个人信息
     */
    void showPersonalData(PersonalDataBean personalDataBean);

    /**
     * 判断个人信息错误
     */
    void onPersonalDataError(String errMsg);

    /**
     * 判断学校列表
     */
    void showSchoolList(SchoolListBean schoolListBean);

    /**
     * 判断学校列表错误
     */
    void onSchoolListError(String errMsg);

    /**
     * 判断绑定手机
     */
    void showBindPhone(BindPhoneBean bindPhoneBean);

    /**
     * 判断绑定手机错误
     */
    void onBindPhoneError(String errMsg);

    /**
     * 判断忘记问题
     */
    void showForgetPwd(ForgetPwdBean forgetPwdBean);

    /**
     * 判断忘记问题错误
     */
    void onForgetPwdError(String errMsg);

    /**
     * 判断修改登录密码
     */
    void showAmendLoginPassword(MineAmendLoginPassWordBean mineAmendLoginPassWordBean);

    /**
     * 判断修改登录密码错误
     */
    void onAmendPasswordError(String errMsg);

    /**
     * 判断设置登录密码
     */
    void showSetLoginPassword(MineSetLoginPassWordBean mineSetLoginPassWordBean);

    /**
     * 判断设置登录密码错误
     */
    void onSetPasswordError(String errMsg);
}
