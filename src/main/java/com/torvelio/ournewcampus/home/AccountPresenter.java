/*
 * Turns each of its eight request methods into one call on UserAccountModel with a fresh
 * RxSubscriber, and adds the Subscription that call returns to rxManager. Every subscriber keeps
 * one order: onStart calls super.onStart and then shows a wait message, and later onSuccess or
 * onError calls hideLoading first and then hands the bean or error string to the matching
 * AccountView method. view is used without null checks, so it must be set whenever a callback
 * runs.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.BindPhoneBean;
import com.torvelio.ournewcampus.home.bean.ForgetPwdBean;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.MineSetLoginPassWordBean;
import com.torvelio.ournewcampus.home.bean.PersonalDataBean;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;
import com.torvelio.ournewcampus.mine.bean.MineAmendLoginPassWordBean;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class AccountPresenter extends BasePresenter<AccountView, UserAccountModel> {
    public AccountPresenter(AccountView view) {
        // A new UserAccountModel is made per presenter, so presenters built through this
        // constructor never share a model instance.
        super.attachView(view, new UserAccountModel());
    }

    /**
     * 获取验证码
     */
    public void sendVerifyCode(String requestData) {
        // The model call both takes the subscriber and returns the Subscription; only that
        // Subscription is kept, inside rxManager, and the presenter holds no other handle on the
        // request.
        rxManager.add(model.fetchVerifyingCode(requestData, new RxSubscriber<VerifyingCodeBean>(context) {
            @Override
            protected void onSuccess(VerifyingCodeBean verifyingCodeBean) {
                // hideLoading comes before the result so the view has left its loading state when
                // showVerifyingCode runs; each success and error callback in this class uses the
                // same order.
                view.hideLoading();
                view.showVerifyingCode(verifyingCodeBean);
            }

            @Override
            protected void onError(String message) {
                view.hideLoading();
                view.onVerifyCodeError(message);
            }

            @Override
            public void onStart() {
                // Calling super.onStart first keeps whatever RxSubscriber does on start; dropping
                // it from this override would skip that step.
                super.onStart();
                view.showMessage("正在获取验证码,请稍后...");
            }
        }));
    }

    //修改个人信息
    public void updatePersonalData(String requestData, AtomicReference<Map<String, String>> params) {
        // params is handed to the model as the AtomicReference itself, next to requestData; this
        // method neither reads nor replaces the map it holds.
        rxManager.add(model.updatePersonalData(requestData, params, new RxSubscriber<PersonalDataBean>(context) {
            @Override
            protected void onSuccess(PersonalDataBean personalDataBean) {
                view.hideLoading();
                view.showPersonalData(personalDataBean);
            }

            @Override
            protected void onError(String message) {
                view.hideLoading();
                view.onPersonalDataError(message);

            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在修改,请稍后...");

            }
        }));

    }

    /**
     * 用户注册
     */
    void register(String requestData) {
        // register has package access, unlike the other request methods, and sends requestData
        // through the model's login call, so success arrives as a LoginBean at showLogin and
        // failure at onRegisterError.
        rxManager.add(model.login(requestData, new RxSubscriber<LoginBean>(context) {
            @Override
            protected void onSuccess(LoginBean bean) {
                view.hideLoading();
                view.showLogin(bean);
            }

            @Override
            protected void onError(String message) {
                view.hideLoading();
                view.onRegisterError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在获取注册,请稍后...");
            }
        }));

    }

    /**
     * 加载学校列表
     */
    public void loadSchoolList(String requestData) {
        // requestData is passed on exactly as given. A null or empty string is neither checked nor
        // rejected here.
        rxManager.add(model.fetchSchoolList(requestData, new RxSubscriber<SchoolListBean>(context) {
            @Override
            protected void onSuccess(SchoolListBean schoolListBean) {
                view.hideLoading();
                view.showSchoolList(schoolListBean);
            }

            @Override
            protected void onError(String message) {
                view.hideLoading();
                view.onSchoolListError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                // loadSchoolList, bindPhone, forgetPassword, amendLoginPassword and
                // setLoginPassword all show this same wait text, so the message alone does not say
                // which request is running.
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * 绑定手机
     */
    public void bindPhone(String requestData) {
        rxManager.add(model.bindPhone(requestData, new RxSubscriber<BindPhoneBean>(context) {
            @Override
            protected void onSuccess(BindPhoneBean bindPhoneBean) {
                view.hideLoading();
                view.showBindPhone(bindPhoneBean);
            }

            @Override
            protected void onError(String message) {
                view.hideLoading();
                view.onBindPhoneError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(String requestData) {
        rxManager.add(model.forgetPassword(requestData, new RxSubscriber<ForgetPwdBean>(context) {
            @Override
            protected void onSuccess(ForgetPwdBean forgetPwdBean) {
                view.hideLoading();
                view.showForgetPwd(forgetPwdBean);
            }

            @Override
            protected void onError(String message) {
                view.hideLoading();
                view.onForgetPwdError(message);

            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");

            }
        }));
    }

    /**
     * 修改登录密码
     */
    public void amendLoginPassword(String requestData) {
        // Its result type, MineAmendLoginPassWordBean, is imported from the mine.bean package,
        // while every other bean used in this class comes from home.bean.
        rxManager.add(model.amendLoginPassword(requestData, new RxSubscriber<MineAmendLoginPassWordBean>(context) {
            @Override
            protected void onSuccess(MineAmendLoginPassWordBean mineAmendLoginPassWordBean) {
                view.hideLoading();
                view.showAmendLoginPassword(mineAmendLoginPassWordBean);
            }

            @Override
            protected void onError(String message) {
                view.hideLoading();
                view.onAmendPasswordError(message);

            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");

            }
        }));
    }

    /**
     * 设置登录密码
     */
    public void setLoginPassword(String requestData) {
        // Setting and amending a password report through separate view pairs, showSetLoginPassword
        // with onSetPasswordError and showAmendLoginPassword with onAmendPasswordError, so an
        // implementation can tell the two outcomes apart.
        rxManager.add(model.setLoginPassword(requestData, new RxSubscriber<MineSetLoginPassWordBean>(context) {
            @Override
            protected void onSuccess(MineSetLoginPassWordBean mineSetLoginPassWordBean) {
                view.hideLoading();
                view.showSetLoginPassword(mineSetLoginPassWordBean);
            }

            @Override
            protected void onError(String message) {
                view.hideLoading();

                view.onSetPasswordError(message);

            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");

            }
        }));
    }

}
