/*
 * Runs the login screen, with a phone/password login, a WeChat authorization request and a QQ
 * login started over EventBus. loginType records which path is in progress, login sends the
 * collected parameters through the presenter, and showLogin branches on loginType when the result
 * arrives. On every successful login, the push alias is set to the user's uid. The fragment
 * registers on EventBus in onCreate and unregisters in onDestroy, and an AuthEvent whose code is 0
 * closes the host activity.
 */
package com.torvelio.ournewcampus.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.torvelio.base.bases.BaseApplication;
import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.promptlibrary.LoadingDialog;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.bean.BindPhoneBean;
import com.torvelio.ournewcampus.home.bean.ForgetPwdBean;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.MineSetLoginPassWordBean;
import com.torvelio.ournewcampus.home.bean.PersonalDataBean;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineAmendLoginPassWordBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment<AccountPresenter> implements AccountView {


    @BindView(R.id.login_ed_phone)
    EditText mLoginEdPhone;
    @BindView(R.id.login_ed_pwd)
    EditText mLoginEdPwd;
    @BindView(R.id.login_tv_commit)
    TextView mLoginTvCommit;
    @BindView(R.id.login_img_wx)
    ImageView mLoginImgWx;
    @BindView(R.id.login_img_qq)
    ImageView mLoginImgQq;
    private IWXAPI wxApi;
    /**
     * The password button sets this to "1" and the QQ icon sets it to "3", while the WeChat path
     * leaves it unchanged. It is null until one of those is pressed, and showLogin calls equals on
     * it.
     */
    private String loginType;
    private Tencent tencentApi;
    private String qqAppId = "YOUR_QQ_APP_ID";
    /**
     * This is passed to BindPhoneNumberActivity as "OPENID" when a QQ login has no bound phone.
     */
    private String qqOpenId;
    /**
     * This and sex are added to the login parameters only when they are non-empty.
     */
    private String avatarUrl;
    private String sex;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_login;
    }

    /**
     * The message argument is ignored and a fixed loading prompt is shown instead. promptDialog is
     * created in lazyLoadData, so that must have run first.
     */
    @Override
    public void showMessage(String message) {
        promptDialog.showLoading("正在登录...请稍后", false);
    }

    @Override
    public void initView() {
        presenter = new AccountPresenter(this);
    }

    @Override
    public void showLogin(LoginBean bean) {
        // Push is initialized, and resumed if it was stopped, before the alias is set, so the
        // alias applies to an active push service.
        JPushInterface.init(getActivity());
        if (JPushInterface.isPushStopped(getActivity())) {
            JPushInterface.resumePush(getActivity());
        }
        JPushInterface.setAlias(getActivity(), bean.getInfo().getUid(), new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tag) {
                Log.i("JPush", "Login:");
            }
        });
        // A result for type "1" finishes the screen at once. A result for "3" is first checked for
        // a bound phone.
        if (loginType.equals("1")) {
            ToastUtils.show(getActivity(), "登录成功");
            LoginManager.getInstance(getActivity()).login(bean);
            getActivity().finish();
        } else if (loginType.equals("3")) {
            LoginManager.getInstance(getActivity()).login(bean);
            // An is_mobile of "0" opens phone binding and "1" finishes the activity. An empty or
            // any other value leaves the screen open.
            if (!StringUtils.isEmpty(bean.getInfo().getIs_mobile())) {
                if (bean.getInfo().getIs_mobile().equals("0")) {
                    ToastUtils.show(getActivity(), "未绑定手机号");
                    Bundle bundle = new Bundle();
                    bundle.putString("OPENID", qqOpenId);
                    bundle.putString("QqLogin", "qq_login");
                    openActivity(BindPhoneNumberActivity.class, bundle);
                } else if (bean.getInfo().getIs_mobile().equals("1")) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void showBindPhone(BindPhoneBean bean) {

    }

    @Override
    public void onRegisterError(String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void onAmendPasswordError(String message) {
    }

    @Override
    public void onBindPhoneError(String message) {
    }

    @Override
    public void showForgetPwd(ForgetPwdBean bean) {

    }

    @Override
    public void onForgetPwdError(String message) {
    }

    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean bean) {

    }

    @Override
    public void onSetPasswordError(String message) {
    }

    @Override
    public void showPersonalData(PersonalDataBean bean) {

    }

    @Override
    public void onPersonalDataError(String message) {
    }

    @Override
    public void showSchoolList(SchoolListBean bean) {

    }

    @Override
    public void onSchoolListError(String message) {
    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean bean) {

    }

    @Override
    public void onVerifyCodeError(String message) {
    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean bean) {

    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    protected void lazyLoadData() {
        // The QQ instance and the loading dialog are created here. Both must exist before a QQ
        // login or showMessage uses them.
        tencentApi = Tencent.createInstance(qqAppId, BaseApplication.getContext());
        promptDialog = new LoadingDialog(activity);
    }

    @OnClick({R.id.login_img_qq, R.id.login_img_wx, R.id.login_tv_commit})
    public void onClick(View view) {
        // The checks run in order and stop at the first failure: empty phone, invalid format,
        // empty password, then a password shorter than 6 characters. For example, a valid phone
        // with password "12345" shows only the length toast.
        switch (view.getId()) {
            case R.id.login_tv_commit:
                loginType = "1";
                String phone = mLoginEdPhone.getText().toString();
                String pwd = mLoginEdPwd.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(getActivity(), "请输入手机号");
                } else if (StringUtils.isInvalidPhone(phone)) {
                    ToastUtils.show(getActivity(), "手机号格式不正确");
                } else if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.show(getActivity(), "请输入密码");
                } else if (pwd.length() < 6) {
                    ToastUtils.show(getActivity(), "密码不能小于6位数");
                } else {
                    // The openid and nickname are passed empty, so login leaves them out of the
                    // parameters.
                    login(phone, pwd, "", "");
                }
                break;
            case R.id.login_img_wx:
                // The WeChat API is created and registered on every tap. This method only sends
                // the authorization request and does not wait for a reply.
                wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
                Log.e("WXEntryActivity.APP_ID", "YOUR_WECHAT_APP_ID");
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                if (wxApi == null || !wxApi.isWXAppInstalled()) {
                    Toast.makeText(getActivity(), "用户未安装微信", Toast.LENGTH_SHORT).show();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test_neng";
                    wxApi.sendReq(req);
                    Log.e("wx_loginnull", "wx_loginnullnullnull");
                }
                break;
            case R.id.login_img_qq:
                loginType = "3";
                // The event is also delivered to this fragment's onLoginEvent, which acts only
                // when getCode() is 0.
                EventBus.getDefault().post(new AuthEvent((byte) 0x09));
                break;

        }
    }

    /**
     * Builds the request map for every login type. "type" is always present, and each other key is
     * added only when its value is non-empty. For example, a password login yields type=1, mobile
     * and password, plus avatar and sex if they are set. The map is wrapped in an AtomicReference
     * because that is the form passed to RequestBuilder.build.
     */
    private void login(String phone, String pwd, String openid, String nickname) {
        Map<String, String> params = new HashMap<>();
        AtomicReference<Map<String, String>> params2 = new AtomicReference<>(params);
        params2.get().put("type", loginType);
        if (!StringUtils.isEmpty(phone)) {
            params2.get().put("mobile", phone);
        }
        if (!StringUtils.isEmpty(pwd)) {
            params2.get().put("password", pwd);
        }
        if (!StringUtils.isEmpty(openid)) {
            params2.get().put("openid", openid);
        }
        if (!StringUtils.isEmpty(avatarUrl)) {
            params2.get().put("avatar", avatarUrl);
        }
        if (!StringUtils.isEmpty(sex)) {
            params2.get().put("sex", sex);
        }
        if (!StringUtils.isEmpty(nickname)) {
            params2.get().put("nickname", nickname);
        }
        presenter.register(RequestBuilder.build(getActivity(),"10002", params2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so events stop reaching
        // the fragment once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent event) {
        // Only code 0 closes the host activity and plays the exit animation, and any other code is
        // ignored.
        if (event.getCode() == 0) {
            getActivity().finish();
            exitAnimation();
        }
    }

}
