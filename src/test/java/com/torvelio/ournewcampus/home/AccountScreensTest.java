/*
 * Drives the login pager, the WeChat and QQ entry screens, the bind-phone screen and the mine tab
 * under Robolectric, against a BackendStub started fresh for each test. Tests check what the user
 * sees (toasts, finishing screens, the next started activity) and also the rows the server state
 * holds afterwards. Every screen goes through open, which records its controller so tearDown can
 * pause, stop and destroy it before the test leaves EventBus and stops the server. The test
 * subscribes to EventBus in setUp, and onAuthEvent gathers AuthEvent codes so tests can wait on
 * them. fromWeChat replays a WeChat reply into an entry activity; bindPhoneStarted and bindPhone
 * finish the phone-binding step that follows a first social sign-in.
 */
package com.torvelio.ournewcampus.home;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campusmission.CampusMissionActivity;
import com.torvelio.ournewcampus.mine.MineBindMobileActivity;
import com.torvelio.ournewcampus.mine.MineFragment;
import com.torvelio.ournewcampus.mine.MinePersonalDataActivity;
import com.torvelio.ournewcampus.mine.MineRealNameAuthenticationActivity;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;
import com.torvelio.ournewcampus.wxapi.WXEntryActivity;
import com.torvelio.ournewcampus.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The account jobs, each run from its screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Started in setUp and stopped last in tearDown; tests seed and read its state tables
     * directly, and those changes are what the screens are served.
     */
    private BackendStub server;
    /** Screens opened by the test; destroyed after it, so none stays registered with EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** The AuthEvent codes posted during the test. */
    public final List<Integer> events = new ArrayList<>();

    /**
     * EventBus finds this public method by its annotation once setUp registers the test, and calls
     * it for each AuthEvent posted while the test runs.
     */
    @Subscribe
    public void onAuthEvent(AuthEvent event) {
        // The cast matters because List.contains compares boxed values with equals, so only
        // Integer entries can match the int literals 3 and 4 and the cast FLAG_AUTHED the tests
        // look for.
        events.add((int) event.getCode());
    }

    @Before
    public void setUp() throws Exception {
        // The server starts before registering, so nothing can post an event before there is a
        // server to answer.
        server = TestSupport.startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Screens go first so their own EventBus subscriptions end before the test unregisters and
        // the server they call is stopped.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * The same application-wide manager the screens use, so login state set by a screen is visible
     * here and a logout here is visible to later screens.
     */
    private LoginManager login() {
        return LoginManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Tests use page 0 for the login form, 1 for registration and 2 for the forgotten-password
     * form; setCurrentItem with false jumps straight there without a scroll animation.
     */
    private MemberLoginActivity openLogin(int page) throws InterruptedException {
        MemberLoginActivity activity = open(MemberLoginActivity.class, null);
        ((ViewPager) activity.findViewById(R.id.member_login_vp)).setCurrentItem(page, false);
        idleUntil(() -> true);
        return activity;
    }

    /**
     * setup drives the activity through create, start and resume; the controller is kept in opened
     * so tearDown destroys it. A null intent leaves Robolectric to build a default one.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Returns the view of the first attached fragment of that class; if there is none it fails the
     * test with the fragment's name rather than returning null.
     */
    private View page(MemberLoginActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /**
     * Waits for the toast the screen shows once a code was requested, then reads the code the
     * server recorded for that number; if none was recorded, get returns null and reading code
     * throws.
     */
    private String smsCodeFor(String mobile) throws InterruptedException {
        idleUntil(() -> "请注意查收验证码".equals(ShadowToast.getTextOfLatestToast())); // the screen has the answer
        return server.state.smsCodes.get(mobile).code;
    }

    /**
     * An empty phone number is refused on the screen itself, and the assertion follows without
     * waiting; valid credentials then log in seeded user "1", close the login screen and post
     * FLAG_AUTHED.
     */
    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        MemberLoginActivity activity = openLogin(0);
        View form = page(activity, LoginFragment.class);
        type(form, R.id.login_ed_phone, "");
        click(form, R.id.login_tv_commit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(form, R.id.login_ed_phone, "13800000001");
        type(form, R.id.login_ed_pwd, "123456");
        click(form, R.id.login_tv_commit);
        // The login request is answered asynchronously, so the test waits for the screen to finish
        // before checking state.
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertTrue(login().isLoggedIn());
        assertEquals("1", login().getLoginBean().getInfo().getUid());
        assertTrue(events.contains((int) AuthEvent.FLAG_AUTHED));
    }

    @Test
    public void registerWithAnSmsCode() throws Exception {
        // Page 1 is the registration form, and 13900000009 is a number that has no user yet.
        MemberLoginActivity activity = openLogin(1);
        View form = page(activity, RegisterFragment.class);
        type(form, R.id.register_ed_phone, "13900000009");
        click(form, R.id.register_tv_code);
        String code = smsCodeFor("13900000009");
        type(form, R.id.register_ed_new_pwd, "abcdef");

        // The code is chosen so it can never match the real one: a real "000000" gets "111111"
        // typed, and any other real code gets "000000".
        type(form, R.id.register_ed_code, code.equals("000000") ? "111111" : "000000");
        click(form, R.id.register_tv_commit);
        // The wrong code is rejected by the server, so the test waits for the error toast and the
        // form stays open for a second try.
        idleUntil(() -> "错误你验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("错误你验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Retrying with the code the server recorded creates the user, logs it in with that mobile
        // and closes the screen.
        type(form, R.id.register_ed_code, code);
        click(form, R.id.register_tv_commit);
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("13900000009", login().getLoginBean().getInfo().getMobile());
        assertNotNull(server.state.find("users", "mobile", "13900000009"));

        // the new user is not verified: the mine tab says so, and its service entry and grabbing
        // a campus task lead to the real-name check
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Recorded in opened so tearDown destroys this host along with the other screens.
        opened.add(host);
        MineFragment tab = new MineFragment();
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("未认证", ((TextView) tab.getView().findViewById(R.id.tv_real_name_type)).getText().toString());
        // For this unverified user the service entry leads to the real-name screen, not to the
        // service entrance it opens in MineTabScreensTest.
        click(tab.getView(), R.id.mine_ll_my_service);
        assertEquals(MineRealNameAuthenticationActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        // On page 1 of the mission pager the test waits for exactly one task row, then builds row
        // 0 through the adapter and clicks its grab button.
        FragmentActivity missions = open(CampusMissionActivity.class, null);
        ((ViewPager) missions.findViewById(R.id.mine_myorder_vp)).setCurrentItem(1);
        ListView tasks = missions.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.list_frg_for_service);
        idleUntil(() -> tasks.getAdapter().getCount() == 1);
        tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.item_find_pop_things_tv_lj).performClick();
        // Grabbing asks for confirmation first; accepting the dialog is what starts the real-name
        // check.
        ShadowDialog.getLatestDialog().findViewById(R.id.commdialog_tv_accpet).performClick();
        Intent check = shadowOf(missions).getNextStartedActivity();
        assertEquals(MineRealNameAuthenticationActivity.class.getName(), check.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the status 0 that the screen passes
        // for this user.
        assertEquals(0, check.getExtras().getInt("real_name_status", -1));
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        // Page 2 is the forgotten-password form, used here for the seeded number 13800000001.
        MemberLoginActivity activity = openLogin(2);
        View form = page(activity, ForgetPwdFragment.class);
        type(form, R.id.register_ed_phone, "13800000001");
        click(form, R.id.register_tv_code);
        String code = smsCodeFor("13800000001");
        type(form, R.id.register_ed_new_pwd, "newpass1");
        type(form, R.id.register_ed_confirm_pwd, "newpass2");
        type(form, R.id.register_ed_code, code);
        click(form, R.id.register_tv_commit);
        // The two passwords are compared on the screen, so the toast is checked at once without
        // waiting for the server.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        type(form, R.id.register_ed_confirm_pwd, "newpass1");
        click(form, R.id.register_tv_commit);
        // The reset is confirmed by AuthEvent code 3 arriving; after it the pager has returned to
        // page 0, the login form.
        idleUntil(() -> events.contains(3));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.member_login_vp)).getCurrentItem());

        View loginForm = page(activity, LoginFragment.class);
        type(loginForm, R.id.login_ed_phone, "13800000001");
        type(loginForm, R.id.login_ed_pwd, "123456");
        click(loginForm, R.id.login_tv_commit);
        // The old password 123456 is now refused and nobody is logged in; only the new one logs
        // in.
        idleUntil(() -> "错误你密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login().isLoggedIn());
        type(loginForm, R.id.login_ed_pwd, "newpass1");
        click(loginForm, R.id.login_tv_commit);
        idleUntil(activity::isFinishing);
        assertTrue(login().isLoggedIn());
    }

    /** Plays the WeChat app: sends the response to the entry activity the way WeChat does. */
    private <A extends Activity> A fromWeChat(Class<A> entry, BaseResp resp) {
        // The reply is serialised into a bundle and sent through the SDK's MMessageActV2, which
        // starts an activity from the application. Robolectric records that start instead of
        // running it, so the intent is taken back and the real entry activity is built from it.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Package, class and token address the intent to this app's entry activity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark on what it sends
        return open(entry, intent);
    }

    private Intent bindPhoneStarted(Activity from) throws InterruptedException {
        // peek waits without consuming; getNextStartedActivity then consumes the intent, so later
        // checks see only activities started after it.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BindPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private void bindPhone(Intent intent, String mobile) throws InterruptedException {
        // The intent carries the OPENID and login-kind extras the bind screen needs.
        BindPhoneNumberActivity bind = open(BindPhoneNumberActivity.class, intent);
        View root = bind.getWindow().getDecorView();
        type(root, R.id.bind_phone_number_et_sjh, mobile);
        click(root, R.id.bind_phone_number_tv_hqyzm);
        // The code is read only after the code button was clicked and the toast confirmed the
        // request.
        type(root, R.id.bind_phone_number_et_yzm, smsCodeFor(mobile));
        click(root, R.id.bind_phone_number_tv_qr);
        idleUntil(bind::isFinishing);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void signInWithWeChatBindsANewUserThenLogsTheBoundUserIn() throws Exception {
        // Four rounds share one reply: a first sign-in that binds a phone, a second that logs the
        // bound user in, one with an unparsable API reply, and one whose code WeChat refuses.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "c0de";
        WXEntryActivity entry = fromWeChat(WXEntryActivity.class, resp);
        Intent bind = bindPhoneStarted(entry);
        // The openid the bind screen receives is the reply's code prefixed with "wx-", as the
        // assertion expects.
        assertEquals("wx-c0de", bind.getStringExtra("OPENID"));
        assertEquals("wx_login", bind.getStringExtra("WxLogin"));
        bindPhone(bind, "13700000007");
        Map<String, Object> user = server.state.find("users", "mobile", "13700000007");
        // Binding stores that openid on the new user row found by its mobile.
        assertEquals("wx-c0de", user.get("wx_openid"));
        assertTrue(login().isLoggedIn());

        login().logout();
        // The same code now resolves to the bound user, so the entry logs in directly and
        // assertNull confirms no bind screen was started.
        WXEntryActivity again = fromWeChat(WXEntryActivity.class, resp);
        idleUntil(again::isFinishing);
        assertTrue(login().isLoggedIn());
        assertEquals("13700000007", login().getLoginBean().getInfo().getMobile());
        assertNull(shadowOf(again).getNextStartedActivity());

        login().logout();
        // The property is read when the entry calls the API; it keeps this value for the JVM until
        // the test points it back at the server.
        System.setProperty("ournewcampus.wechat.api", server.url() + "gone/"); // a reply that is no JSON
        WXEntryActivity failed = fromWeChat(WXEntryActivity.class, resp);
        idleUntil(failed::isFinishing);
        assertTrue(failed.isFinishing());
        assertEquals("请求接口失败", ShadowToast.getTextOfLatestToast());

        System.setProperty("ournewcampus.wechat.api", server.url());
        resp.code = ""; // WeChat answers a code it refuses with an error reply
        WXEntryActivity refused = fromWeChat(WXEntryActivity.class, resp);
        idleUntil(refused::isFinishing);
        assertTrue(refused.isFinishing());
        // The refused code leaves the user logged out, and the entry still closes.
        assertFalse(login().isLoggedIn());
    }

    @Test
    public void aWeChatAccountWithoutAPhoneBindsOneFromItsProfile() throws Exception {
        // The row is copied into a new map, so the seeded user "1" stays as it was; the copy
        // becomes user "50" with an empty mobile and openid "wx-nophone", which the code "nophone"
        // resolves to under the "wx-" prefix.
        Map<String, Object> user = new LinkedHashMap<>(server.state.find("users", "uid", "1"));
        user.put("uid", "50");
        user.put("mobile", "");
        user.put("wx_openid", "wx-nophone");
        server.state.table("users").add(user);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "nophone";
        // The openid matches an existing user, so the entry logs in directly without a bind
        // screen.
        idleUntil(fromWeChat(WXEntryActivity.class, resp)::isFinishing);
        assertEquals("50", login().getLoginBean().getInfo().getUid());
        MinePersonalDataActivity profile = open(MinePersonalDataActivity.class, null);
        click(profile.getWindow().getDecorView(), R.id.ll_mine_personaldata_phone);
        // With an empty mobile, the phone row of the profile opens the bind-mobile screen.
        assertEquals(MineBindMobileActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInWithQqBindsANewUserThenLogsTheBoundUserIn() throws Exception {
        // Installing a package with QQ's name lets the login screen treat QQ as present.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        MemberLoginActivity activity = openLogin(0);
        click(page(activity, LoginFragment.class), R.id.login_img_qq);
        Intent bind = bindPhoneStarted(activity);
        // The bind screen receives the openid that the QQ sign-in reports, and binding stores it
        // as qq_openid on the new user.
        assertEquals("qq-standin-openid", bind.getStringExtra("OPENID"));
        bindPhone(bind, "13600000006");
        assertEquals("qq-standin-openid", server.state.find("users", "mobile", "13600000006").get("qq_openid"));

        login().logout();
        // Index 0 is the first login screen. It is destroyed now and removed from opened, so
        // tearDown does not destroy it a second time.
        opened.remove(0).pause().stop().destroy();
        MemberLoginActivity second = openLogin(0);
        click(page(second, LoginFragment.class), R.id.login_img_qq);
        // With the openid already bound, the second QQ sign-in logs the user in and closes the
        // login screen without binding again.
        idleUntil(second::isFinishing);
        assertTrue(second.isFinishing());
        assertEquals("13600000006", login().getLoginBean().getInfo().getMobile());
    }

    @Test
    public void aWeChatPayResultPostsItsEventAndCloses() {
        // No waiting is needed: by the time fromWeChat returns, the entry has already handled the
        // pay result, shown its toast, posted event 4 and begun finishing.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXPayEntryActivity entry = fromWeChat(WXPayEntryActivity.class, resp);
        assertTrue(entry.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains(4));
    }
}
