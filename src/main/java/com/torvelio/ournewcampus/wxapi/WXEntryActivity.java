/*
 * Completes a WeChat sign-in for the app. The WeChat SDK delivers its reply to this activity's
 * intent, and handleIntent passes it to onResp. On success, a worker thread trades the one-time
 * code for an access token and openid, then fetches the WeChat profile. postThirdPartyLogin sends
 * that profile to the app's own server. Based on the reply, the app either opens phone-number
 * binding or finishes the login. wxApi is created in onCreate and reused by onNewIntent, and every
 * failure path goes through loginFailed, which toasts and closes the screen.
 */
package com.torvelio.ournewcampus.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.utils.JsonUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.BindPhoneNumberActivity;
import com.torvelio.ournewcampus.home.bean.AccessTokenBean;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.UserThirthInfoBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/**
 * As the IWXAPIEventHandler, each wxApi.handleIntent call leads back into onReq or onResp here.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Assigned in onCreate, so onNewIntent relies on onCreate having run first.
     */
    private IWXAPI wxApi;


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        initStatusBar();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("666onCreate", "onCreate");
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // handleIntent parses the launching intent and calls onResp on this activity when it
        // carries a sign-in reply.
        wxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when a reused instance receives a new reply, and that
        // newer intent is the one dispatched.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {

        Log.e("onResp=", baseResp.errCode + "==");
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://等于0，分享/登录成功
                // The success branch treats the reply as a sign-in reply and forwards its one-time
                // code to the token exchange.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                if (resp != null) {
                    String code = resp.code;

                    requestAccessToken(code);
                    Log.e("sendRespcode", code + "");
                }
                // This toast appears before the token request finishes; the screen stays open
                // until the network chain ends in finish or loginFailed.
                showToast("微信授权成功");
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED://分享/登录被拒绝
                Log.e("sendRespcode", "发送被拒绝");
                showToast("微信授权被拒绝");
                finish();
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL://登录/取消分享
                Log.e("sendRespcode", "发送取消");
                showToast("微信授权取消");
                finish();
                break;


            // Other error codes neither toast nor finish, so the activity stays open.
            default:
                break;
        }

    }

    /** WeChat's sign-in API, a setting: the system property ournewcampus.wechat.api. */
    static String wechatApi() {
        // The default value ends in a slash because callers append paths such as "sns/userinfo"
        // with no leading slash.
        return System.getProperty("ournewcampus.wechat.api", "https://api.weixin.qq.com/");
    }

    private void requestAccessToken(final String code) {
        // The worker thread also runs getWXUserInfo, so anything from this chain that touches the
        // UI must go through runOnUiThread.
        new Thread(() -> {
            String urlString = wechatApi() + "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";

            try {
                byte[] data = ScreenUtils.fetchBytes(urlString);//根据地址得到字节数组
                String jsonObject = new String(data);//根据字节数组得到字符串数据
                Log.e("666jsonObject", "received " + jsonObject.length() + " chars");
                // If the body is empty, nothing further happens: there is no toast, no next
                // request and no finish.
                if (!StringUtils.isEmpty(jsonObject)) {
                    AccessTokenBean tokenBean = JsonUtils.fromJson(jsonObject, AccessTokenBean.class);
                    String access_token = tokenBean.getAccess_token();//拿到token了呀
                    String openId = tokenBean.getOpenid();//拿到openid
                    //继续执行下一步获取用户的基本信息；
                    getWXUserInfo(access_token, openId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The failure is posted to the UI thread because loginFailed shows a toast and
                // closes the activity.
                runOnUiThread(this::loginFailed);
            }

        }).start();
    }

    // fetches the WeChat user profile and logs in with it
    private void getWXUserInfo(String access_token, String openId) {
        // This request reuses the access token and openid from the first exchange as query
        // parameters against the same base address.
        String url = wechatApi() + "sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        try {
            byte[] data = ScreenUtils.fetchBytes(url);//根据地址得到字节数组
            String userInfo = new String(data);//根据字节数组得到字符串数据
            if (!StringUtils.isEmpty(userInfo)) {
                Log.e("userinfor", userInfo + "");
                UserThirthInfoBean wxuserInfo = JsonUtils.fromJson(userInfo, UserThirthInfoBean.class);
                // WeChat's error reply (a code or token it refuses) names no openid.
                if (StringUtils.isEmpty(wxuserInfo.getOpenid())) throw new IllegalStateException(userInfo);
                // Sex is not sent to the server. It is carried only so that it can be passed on to
                // the binding screen.
                postThirdPartyLogin(wxuserInfo.getOpenid(), wxuserInfo.getNickname(), wxuserInfo.getHeadimgurl(),wxuserInfo.getSex());
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(this::loginFailed);
        }

    }

    /** A failed sign-in request is shown, and this blank screen closes. */
    private void loginFailed() {
        showToast("请求接口失败");
        finish();
    }

    private void postThirdPartyLogin(final String openid, final String nickname, final String img,String sex) {
        Map<String, String> stringMap = new HashMap<>();
        // The map is wrapped only because RequestBuilder.build takes an AtomicReference. Openid,
        // nickname and type "2" are the only fields sent; the avatar goes solely to the binding
        // screen.
        AtomicReference<Map<String, String>> mapAtomicReference = new AtomicReference<>(stringMap);
        mapAtomicReference.get().put("openid", openid);
        mapAtomicReference.get().put("nickname", nickname);
        mapAtomicReference.get().put("type", "2");


        OkHttpUtils
                .post()
                .url(ApiClient.baseUrl() + "app.php?m=App&c=api&a=processing")
                .addParams("requestData", RequestBuilder.build(this, "10002", mapAtomicReference))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport error takes the same path as the WeChat failures: toast,
                        // then close.
                        loginFailed();
                    }

                    @Override
                    public void onResponse(Call call, Object response) {
                        handleLoginResponse(call, (String) response);
                    }

                    private void handleLoginResponse(Call call, String response) {
                        Log.e("onResponse=", response);
                        // The server reply is expected to hold a "data" object whose info section
                        // carries is_bd and uid.
                        JSONObject jsonObject = JSON.parseObject(response);
                        String json = jsonObject.getJSONObject("data").toJSONString();

                        LoginBean login_type = JsonUtils.fromJson(json, LoginBean.class);

                        Log.e("QQ登录返回的状态值A：", login_type.getInfo().getIs_bd() + "");
                        // An empty is_bd, or any value other than "0" or "1", leaves the activity
                        // open with no navigation.
                        if (!StringUtils.isEmpty(login_type.getInfo().getIs_bd())) {

                            //等于0，绑定手机号，跳转绑定手机号的界面
                            if (login_type.getInfo().getIs_bd().equals("0")) {
                                showToast("未绑定手机号");
                                // The binding screen receives everything needed to finish the
                                // account: OPENID, sex, avatar, nickname and the "WxLogin" marker.
                                Intent intent = new Intent(WXEntryActivity.this, BindPhoneNumberActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("OPENID", openid);
                                bundle.putString("sex", sex);
                                bundle.putString("avatar", img);
                                bundle.putString("nickname", nickname);
                                bundle.putString("WxLogin", "wx_login");
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Finishing here keeps this blank screen out of the back stack
                                // once the binding screen is on top.
                                finish();

                            } else if (login_type.getInfo().getIs_bd().equals("1")) {

                                //初始化极光推送
                                JPushInterface.init(WXEntryActivity.this);
                                //唤醒极光推送
                                if (JPushInterface.isPushStopped(WXEntryActivity.this)) {
                                    JPushInterface.resumePush(WXEntryActivity.this);
                                }
                                //给推送设置别名
                                JPushInterface.setAlias(WXEntryActivity.this, login_type.getInfo().getUid(),
                                        (code, alias, tags) -> {
                                            Log.i("JPush", "Login:");
                                        });

                                // Subscribers receive this AuthEvent before LoginManager stores
                                // the login.
                                EventBus.getDefault().post(new AuthEvent((byte) 10));
                                LoginManager.getInstance(WXEntryActivity.this).login(login_type);
                                finish();
                            }

                        }


                    }
                });
    }

    private void showToast(String text) {

        // The activity itself is the Context, so callers on worker threads must switch to the UI
        // thread first, as loginFailed's callers do.
        ToastUtils.show(this, text);
    }
}
