/*
 * Account screen with a three-page pager (login, register, forgot password) and QQ login. An
 * AuthEvent with code 9, received through EventBus between onCreate and onDestroy, sets loginType
 * and starts the QQ SDK login with a QqLoginListener. The listener stores openId, sets the token,
 * fetches the QQ profile into qqUser and nickname, then calls requestLogin, which sends these
 * fields to presenter.register. The answer comes back in showLogin, which opens the bind-phone
 * screen or finishes the login depending on is_bd, reading the openId and qqUser saved earlier.
 */
package com.torvelio.ournewcampus.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.status.StatusBarHelper;
import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.base.tablayout.listener.OnTabSelectListener;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campuscircle.adapter.CampusCirclePagerAdapter;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.bean.BindPhoneBean;
import com.torvelio.ournewcampus.home.bean.ForgetPwdBean;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.MineSetLoginPassWordBean;
import com.torvelio.ournewcampus.home.bean.PersonalDataBean;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;
import com.torvelio.ournewcampus.mine.bean.MineAmendLoginPassWordBean;
import com.torvelio.ournewcampus.mine.bean.QQBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户登录
 */

public class MemberLoginActivity extends BaseActivity<AccountPresenter> implements AccountView, OnTabSelectListener {
    @BindView(R.id.member_login_tl)
    SlidingTabLayout mMemberLoginTl;
    @BindView(R.id.member_login_vp)
    ViewPager mMemberLoginVp;
    @BindView(R.id.member_login_img_bg)
    ImageView member_login_img_bg;
    @BindView(R.id.member_login_lr_top)
    LinearLayout member_login_lr_top;
    private List<Fragment> fragments;
    private CampusCirclePagerAdapter pagerAdapter;
    private List<String> tabTitles;

    private com.tencent.tauth.Tencent tencentApi;
    private QqLoginListener qqListener;
    private UserInfo userInfo;// qq登录
    private String openId;
    private String nickname;
    private String avatar;
    private String sex;
    private QQBean qqUser;
    /**
     * Set to "3" only by AuthEvent code 9; requestLogin sends it as "type".
     */
    private String loginType;
    /**
     * Builds the request map from type plus only the non-empty values. avatar and sex are read
     * from the fields, not from parameters. Example: the QQ path calls it with empty mobile and
     * password, so the map holds type "3", openid, nickname, and avatar or sex only if those
     * fields are non-empty.
     */
    private void requestLogin(String mobile, String password, String openId, String nickname) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("type", loginType);
        if (!StringUtils.isEmpty(mobile))
            parameter.put("mobile", mobile);
        if (!StringUtils.isEmpty(password))
            parameter.put("password", password);
        if (!StringUtils.isEmpty(openId))
            parameter.put("openid", openId);
        if (!StringUtils.isEmpty(avatar))
            parameter.put("avatar", avatar);
        if (!StringUtils.isEmpty(sex))
            parameter.put("sex", sex);
        if (!StringUtils.isEmpty(nickname))
            parameter.put("nickname", nickname);
        // RequestBuilder.build takes the map wrapped in an AtomicReference.
        AtomicReference<Map<String, String>> parameterAfter = new
                AtomicReference<>(parameter);
        presenter.register(RequestBuilder.build(MemberLoginActivity.this, "10002", parameterAfter));
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_member_login;
    }

    @Override
    public void initView() {
        presenter=new AccountPresenter(this);
    }

    private void initLoginPager() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        tabTitles.add("登录");
        tabTitles.add("注册");
        tabTitles.add("忘记密码");
        // Fragments are added in the same order as tabTitles, so tab i shows fragment i.
        fragments.add(new LoginFragment());
        fragments.add(new RegisterFragment());
        fragments.add(new ForgetPwdFragment());
        pagerAdapter = new CampusCirclePagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        // A limit equal to the page count (3) keeps every page alive while swiping between them.
        mMemberLoginVp.setOffscreenPageLimit(fragments.size());
        mMemberLoginVp.setAdapter(pagerAdapter);
        mMemberLoginTl.setViewPager(mMemberLoginVp);
    }

    @Override
    public void initData() {
        // qqAppId is a field initializer, so it is already set by the time this runs.
        tencentApi = com.tencent.tauth.Tencent.createInstance(qqAppId, this);
        StatusBarHelper.with(this, member_login_lr_top).apply(34);
        // Header image height is 40% of the screen width, e.g. 1080 px gives 432 px.
        int screen_with=ScreenUtils.getScreenWidth(this);
        int img_height= (int) (screen_with*0.4);
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,img_height);
        member_login_img_bg.setLayoutParams(lp);
        initLoginPager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "-->onActivityResult " + requestCode
                + " resultCode=" + resultCode);
        // QQ登录必须写的回调
        if (requestCode == 11101 || requestCode == 10102) {
            // Hands the result to qqListener, which is only assigned in the code-9 branch just
            // before login.
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String qqAppId="YOUR_QQ_APP_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; between the two, onLoginEvent receives
        // AuthEvents.
        EventBus.getDefault().register(this);
    }

    /**
     * Handles the login step of QQ auth, then starts a second request for the user's profile and
     * chains into requestLogin.
     */
    private class QqLoginListener implements com.tencent.tauth.IUiListener {
        @Override
        public void onCancel() {
            promptDialog.dismiss();
            ToastUtils.show(MemberLoginActivity.this, "QQ登录取消");
        }

        @Override
        public void onError(UiError uiError) {
            promptDialog.dismiss();
            ToastUtils.show(MemberLoginActivity.this, "QQ登录失败");
        }

        @Override
        public void onComplete(Object object) {
            // getString throws JSONException if a key is missing; the catch below logs it, and
            // user info is then never requested.
            JSONObject jsonObject = (JSONObject) object;
            try {
                openId = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                // openId and token go on tencentApi before getQQToken, so the UserInfo request
                // carries them.
                tencentApi.setOpenId(openId);
                tencentApi.setAccessToken(accessToken, expires);
                QQToken qqToken = tencentApi.getQQToken();
                userInfo = new UserInfo(MemberLoginActivity.this, qqToken);
                userInfo.getUserInfo(new com.tencent.tauth.IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        Log.e("BaseUiListener", "成功" + response.toString());
                        promptDialog.dismiss();
                        ToastUtils.show(MemberLoginActivity.this, "QQ授权成功");
                        // The profile JSON is parsed with Gson into qqUser, which showLogin later
                        // reads for gender, avatar and nickname.
                        qqUser = new com.google.gson.Gson().fromJson(response.toString(),
                                QQBean.class);
                        nickname = qqUser.getNickname();
                        Log.e("QQopenID为", "QQopenID" + openId);
                        requestLogin("", "", openId, nickname);
                    }

                    @Override
                    public void onError(UiError e) {
                        promptDialog.dismiss();
                        ToastUtils.show(MemberLoginActivity.this, "QQ授权失败");
                        Log.e("onError", "失败" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        promptDialog.dismiss();
                        ToastUtils.show(MemberLoginActivity.this, "QQ授权取消");
                        Log.e("onCancel", "取消");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent event) {
        // Code 9 starts QQ login, 3 shows the login tab, 10 closes this screen, and other codes
        // are ignored.
        switch (event.getCode()) {
            case 9:
                loginType = "3";
                if (ScreenUtils.isQQInstalled(this)) {
                    // The loading dialog is dismissed by the QQ listener callbacks.
                    promptDialog.showLoading("正在登录...请稍后", false);
                    qqListener = new QqLoginListener();
                    tencentApi.login(this, "all", qqListener);
                } else ToastUtils.show(this, "未安装QQ");
                break;
            case 3:
                // Tab 0 is the login page, per the order in initLoginPager.
                mMemberLoginTl.setCurrentTab(0, true);
                break;
            case 10:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Whatever the text of message, it shows the same login loading dialog.
        promptDialog.showLoading("正在登录...请稍后", false);
    }

    @Override
    public void showPersonalData(PersonalDataBean bean) {

    }

    @Override
    public void showSchoolList(SchoolListBean bean) {

    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean bean) {

    }

    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean bean) {

    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean bean) {

    }

    @Override
    public void showLogin(LoginBean bean) {
        // A null info or an empty is_bd leads to nothing; only "0" and "1" are handled.
        if(bean.getInfo()==null){

        }else{
            if(StringUtils.isEmpty(bean.getInfo().getIs_bd())){

            }else{
                // 是否已经绑定手机号，0没有绑定（跳转绑定手机号页面），1已经绑定直接登录
                if(bean.getInfo().getIs_bd().equals("0")){
                    ToastUtils.show(this, "未绑定手机号");
                    Bundle bundle = new Bundle();
                    bundle.putString("OPENID", openId);
                    bundle.putString("QqLogin", "qq_login");
                    if (null != qqUser) {
                        // "男" maps to sex "1" and "女" to "2"; another gender puts no sex key, and
                        // a null qqUser gives "0".
                        if (qqUser.getGender().equals("男")) {
                            bundle.putString("sex", "1");
                        } else if (qqUser.getGender().equals("女")) {
                            bundle.putString("sex", "2");
                        }
                    } else bundle.putString("sex", "0");
                    // avatar takes figureurl_2, and both avatar and nickname are null when qqUser
                    // is null.
                    bundle.putString("avatar", null != qqUser ? qqUser.getFigureurl_2() : null);
                    bundle.putString("nickname", null != qqUser ? qqUser.getNickname() : null);
                    openActivity(BindPhoneNumberActivity.class,bundle);
                }else if(bean.getInfo().getIs_bd().equals("1")){
                    // 极光推送
                    JPushInterface.init(this);
                    if (JPushInterface.isPushStopped(this)) {//返回true表示该app在当前设备的推送服务停止工作
                        JPushInterface.resumePush(this);
                    }
                    // The push alias is the user's uid; the callback only logs.
                    JPushInterface.setAlias(this, bean.getInfo().getUid(), (i, s, set) -> Log.i("JPush","Login:"));
                    // The login result is stored before finish closes this screen.
                    LoginManager.getInstance(this).login(bean);
                    finish();
                }
            }
        }
    }

    @Override
    public void onRegisterError(String error) {
        // Registration errors are shown to the user as a toast.
        ToastUtils.show(this, error);
    }

    @Override
    public void onVerifyCodeError(String error) {

    }

    @Override
    public void onSetPasswordError(String error) {

    }

    @Override
    public void onPersonalDataError(String error) {

    }

    @Override
    public void onSchoolListError(String error) {

    }
    @Override
    public void onBindPhoneError(String error) {

    }

    @Override
    public void onForgetPwdError(String error) {

    }

    @Override
    public void onAmendPasswordError(String error) {

    }

    @Override
    public void showForgetPwd(ForgetPwdBean bean) {

    }

    @Override
    public void showBindPhone(BindPhoneBean bean) {

    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog opened by showMessage or onLoginEvent.
        promptDialog.dismiss();
    }
}
