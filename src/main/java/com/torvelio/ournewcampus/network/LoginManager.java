/*
 * Keeps the signed-in flag and user record for the whole app and announces changes on the default
 * EventBus. A lazily created singleton holds the application context, which every method uses to
 * reach SpUtils for a boolean login flag and CacheUtils for the LoginBean. Login and logout write
 * storage before posting an AuthEvent, so subscribers that call isLoggedIn while handling the
 * event already see the new state.
 */
package com.torvelio.ournewcampus.network;

import android.content.Context;

import com.torvelio.base.utils.CacheUtils;
import com.torvelio.base.utils.SpUtils;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.event.LoginKey;
import com.torvelio.ournewcampus.home.bean.LoginBean;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class LoginManager {

    public static LoginManager instance = null;
    private static WeakReference<Context> contextRef = null;
    private static Context appContext = null;

    private LoginManager() {
    }

    /**
     * Only the first caller's context is kept, and any later context is ignored. The second null
     * check inside the lock stops two threads from both creating an instance.
     */
    public static LoginManager getInstance(Context context) {

        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                    contextRef = new WeakReference<>(context);
                    appContext = contextRef.get().getApplicationContext();
                }
            }
        }

        return instance;
    }

    /**
     * 保存登录状态信息
     */
    private void saveLoginStatus(Boolean loginStatus) {
        // The key is LoginKey's class name plus a fixed suffix. isLoggedIn reads the same key,
        // with false as the default.
        SpUtils.getInstance(appContext).putBoolean(LoginKey.class.getName() + ".ournewcampusloginStatus", loginStatus);
    }

    /**
     * 清除登录缓存信息
     */
    private void clearLoginCache() {
        SpUtils.getInstance(appContext).clear();
    }


    /**
     * 登录系统
     */
    public void login(LoginBean bean) {
        saveLoginBean(bean);
        saveLoginStatus(true);
        EventBus.getDefault().post(new AuthEvent(AuthEvent.FLAG_AUTHED));
    }

    /**
     * 判断当前是否已经登录
     *
     * @return true | false
     */
    public boolean isLoggedIn() {
        return SpUtils.getInstance(appContext).getBoolean(LoginKey.class.getName() + ".ournewcampusloginStatus", false);
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * 登出系统
     */
    public void logout() {
        // The clear runs before false is written, so the flag is present again after logout.
        clearLoginCache();
        saveLoginStatus(false);
        EventBus.getDefault().post(new AuthEvent(AuthEvent.FLAG_LOGOUT));
    }


    /**
     * 保存登录用户信息
     */
    public void saveLoginBean(LoginBean bean) {
        CacheUtils.getInstance(appContext).saveObject(bean);
    }


    /**
     * 取得登录用户信息
     */
    public LoginBean getLoginBean() {
        LoginBean bean = CacheUtils.getInstance(appContext).getObject(LoginBean.class);

        return bean;
    }

    /**
     * 更新登录用户信息
     */
    public void refreshLogin(LoginBean bean) {
        saveLoginBean(bean);
        saveLoginStatus(true);
        // Posts LoginStatusEvent instead of AuthEvent, so only LoginStatusEvent subscribers hear
        // about a refresh.
        EventBus.getDefault().post(new LoginStatusEvent(true));
    }
}
