package com.torvelio.ournewcampus.home;

import static com.torvelio.ournewcampus.TestSupport.awaitCall;
import static com.torvelio.ournewcampus.TestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Presenter -> model -> ApiClient -> backend stand-in -> RxHelper -> view, and the account rules. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private BackendStub server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object[]> calls = new ArrayList<>();
    private AccountPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        presenter = new AccountPresenter(recorder(AccountView.class, calls));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String request(String code, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        return RequestBuilder.build(context, code, new AtomicReference<>(params));
    }

    /** Sends a request through AccountPresenter.register and returns the view's answer. */
    private Object[] send(String code, String... keyValues) throws InterruptedException {
        calls.clear();
        presenter.register(request(code, keyValues));
        return awaitCall(calls, "showLogin", "onRegisterError");
    }

    private String smsCode(String mobile) throws InterruptedException {
        calls.clear();
        presenter.sendVerifyCode(request("10003", "mobile", mobile));
        assertEquals("showVerifyingCode", awaitCall(calls, "showVerifyingCode", "onVerifyCodeError")[0]);
        return server.state.smsCodes.get(mobile).code;
    }

    @Test
    public void loginReachesTheStandInAndTheViewGetsTheUnwrappedBean() throws Exception {
        Object[] answer = send("10002", "type", "1", "mobile", "13800000001", "password", "123456");
        assertEquals("showLogin", answer[0]);
        LoginBean bean = (LoginBean) answer[1];
        assertEquals("1", bean.getInfo().getUid());
        assertEquals("林同学", bean.getInfo().getNickname());
    }

    @Test
    public void aRefusedRequestReachesTheErrorCallbackWithTheServersReason() throws Exception {
        Object[] answer = send("10002", "type", "1", "mobile", "13800000001", "password", "654321");
        assertEquals("onRegisterError", answer[0]);
        assertEquals("错误你密码错误", answer[1]);
    }

    @Test
    public void requestDataCarriesTheCodeTheLoggedInUserAndTheParams() {
        JsonObject out = JsonParser.parseString(request("10008", "page", "2")).getAsJsonObject();
        assertEquals("10008", out.get("pack_no").getAsString());
        assertEquals("", out.get("uid").getAsString());
        assertEquals("2", out.getAsJsonObject("params").get("page").getAsString());

        LoginBean bean = com.torvelio.base.utils.JsonUtils.fromJson("{\"info\":{\"uid\":\"7\"}}", LoginBean.class);
        LoginManager.getInstance(context).login(bean);
        out = JsonParser.parseString(RequestBuilder.build(context, "10008", null)).getAsJsonObject();
        assertEquals("7", out.get("uid").getAsString());
        assertTrue(out.getAsJsonObject("params").entrySet().isEmpty());

        LoginManager.getInstance(context).logout();
        assertEquals(null, LoginManager.getInstance(context).getLoginBean());
        out = JsonParser.parseString(RequestBuilder.build(context, "10008", null)).getAsJsonObject();
        assertEquals("", out.get("uid").getAsString());
    }

    @Test
    public void registerNeedsTheLastSmsCodeInTimeAndANewPhone() throws Exception {
        String mobile = "13900000002";
        String code = smsCode(mobile);
        assertEquals("错误你验证码错误", send("10001", "mobile", mobile, "password", "secret1", "code", "000000".equals(code) ? "111111" : "000000")[1]);
        Object[] ok = send("10001", "mobile", mobile, "password", "secret1", "code", code);
        assertEquals("showLogin", ok[0]);
        assertEquals(mobile, ((LoginBean) ok[1]).getInfo().getMobile());
        assertEquals("错误你该手机号已注册", send("10001", "mobile", mobile, "password", "secret1", "code", smsCode(mobile))[1]);

        server.state.smsLifetimeMillis = -1;
        String late = smsCode("13900000003");
        assertEquals("错误你验证码已过期", send("10001", "mobile", "13900000003", "password", "secret1", "code", late)[1]);
    }
}
