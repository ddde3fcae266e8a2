/*
 * Runs the account screens of the mine package under Robolectric against a BackendStub server,
 * checking both what each screen shows and what the server's user record holds afterwards. setUp
 * starts the server, registers this object on the default EventBus so onAuthEvent records every
 * AuthEvent code, and logs user 1 in locally through LoginManager. Flows that cross screens go
 * through next, which takes the Intent the previous screen started and builds the target activity
 * from it, so the extras arrive as the app sent them. Work that finishes later, such as toasts and
 * screens closing, is waited on with idleUntil before each assertion. tearDown destroys every
 * activity built by open, then unregisters and stops the server.
 */
package com.torvelio.ournewcampus.mine;

import static com.torvelio.ournewcampus.TestSupport.text;
import static com.torvelio.ournewcampus.TestSupport.clickAgain;
import static com.torvelio.ournewcampus.TestSupport.click;
import static com.torvelio.ournewcampus.TestSupport.type;
import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.LoginFragment;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;
import com.torvelio.ournewcampus.webview.SimpleWebActivity;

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
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** Settings, the phone, the login and the trade password, each job run from its screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsScreensTest {
    /**
     * Fresh server per test; user() and smsCodeFor read its state directly.
     */
    private BackendStub server;
    /**
     * Every controller built by open is kept here so tearDown can pause, stop and destroy it;
     * activities built any other way are not cleaned up.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Codes are appended in arrival order and never removed, so the tests check them with
     * contains. JUnit makes a new instance for each test, so the list starts empty every time.
     */
    public final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onAuthEvent(AuthEvent event) {
        // The code is narrowed to int before boxing because List.contains compares with equals. A
        // boxed Long would never equal the Integer literals 5 and 4, or (int)
        // AuthEvent.FLAG_LOGOUT, used in the assertions.
        events.add((int) event.getCode());
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Registered before the login call so that an event posted during the login would also be
        // recorded.
        EventBus.getDefault().register(this);
        // The local session holds only uid, mobile and is_zfpw "0". The settings screen shows the
        // mobile as given and the trade-password status as not set.
        login().login(new Gson().fromJson(
                "{\"info\":{\"uid\":\"1\",\"mobile\":\"13800000001\",\"is_zfpw\":\"0\"}}", LoginBean.class));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private LoginManager login() {
        return LoginManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The map returned is the one the server serves from, so a put or remove on it changes the
     * server's next answer, as the password removal later in the login-password test does.
     */
    private Map<String, Object> user() {
        return server.state.find("users", "uid", "1");
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume; a null intent lets
        // Robolectric build a default one.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that the given one started, with its extras. */
    private <A extends Activity> A next(Activity from, Class<A> type) {
        // getNextStartedActivity removes the intent it returns from the queue, so each call to
        // next uses up one start made by the given screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here when the screen started a different activity; a screen that started nothing
        // gives a null intent and a NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static void awaitToast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Repeats the check so that the test fails at this point if idleUntil returns without the
        // toast having appeared.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private String smsCodeFor(String mobile) throws InterruptedException {
        // The code is read only after the send toast appears, because before the reply arrives
        // smsCodes may have no entry for the number and get(mobile) would return null.
        awaitToast("请注意查收验证码");
        return server.state.smsCodes.get(mobile).code;
    }

    private MineSettingActivity openSettings() throws InterruptedException {
        MineSettingActivity settings = open(MineSettingActivity.class, null);
        // The status text stays empty until the screen's load returns, and the tests assert on it
        // right after opening.
        idleUntil(() -> !text(settings, R.id.tv_setting_jypassword_status).isEmpty());
        return settings;
    }

    /** Logs in on the login screen; true when it closes logged in. */
    private boolean logsIn(String mobile, String password) throws InterruptedException {
        MemberLoginActivity screen = open(MemberLoginActivity.class, null);
        View form = null;
        // If several LoginFragment instances are attached, the last one found is used. If there
        // are none, form stays null and the next line throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) form = f.getView();
        }
        ((EditText) form.findViewById(R.id.login_ed_phone)).setText(mobile);
        ((EditText) form.findViewById(R.id.login_ed_pwd)).setText(password);
        // Clears any toast left by earlier steps; otherwise the wait below would end at once on
        // that stale toast.
        ShadowToast.reset();
        form.findViewById(R.id.login_tv_commit).performClick();
        // Either outcome ends the wait: the screen finishing on success, or any toast, which this
        // screen shows on failure.
        idleUntil(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return screen.isFinishing();
    }

    @Test
    public void settingsShowTheAccountAndLogOut() throws Exception {
        MineSettingActivity settings = openSettings();
        assertEquals("未设置", text(settings, R.id.tv_setting_jypassword_status));
        assertEquals("13800000001", text(settings, R.id.tv_setting_amend_amendmobile));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_setting_amend_loginpassword).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_setting_set_loginpassword).getVisibility());

        click(settings, R.id.tv_setting_amend_tclogin);
        // Confirms the logout in the dialog the tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.commdialog_tv_accpet).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(events.contains((int) AuthEvent.FLAG_LOGOUT));
        assertFalse(login().isLoggedIn());
        assertNull(login().getLoginBean()); // the cached login is cleared
        assertTrue(JPushInterface.isPushStopped(settings));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() throws Exception {
        MineAboutAsActivity about = open(MineAboutAsActivity.class, null);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The label is "V" followed by the versionName from the package manager.
        assertEquals("V" + version, text(about, R.id.about_tv_version));
        click(about, R.id.about_lr_xy);
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        // The agreement page is asked for through the "type" extra given to SimpleWebActivity.
        assertEquals("4", web.getStringExtra("type"));
    }

    @Test
    public void changeThePhoneWithACodeSentToTheOldOne() throws Exception {
        MineSettingActivity settings = openSettings();
        click(settings, R.id.ll_setting_amend_amendmobile);
        MineAmendMobileActivity first = next(settings, MineAmendMobileActivity.class);
        assertEquals("原手机号:13800000001", text(first, R.id.tv_mine_amend_mobile_oidmobile));
        click(first, R.id.tv_mine_amend_mobile_xyb);
        // A tap with no code entered is refused with a toast before any request is sent.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(first, R.id.tv_mine_amend_mobile_hqyzm);
        type(first, R.id.et_mine_amend_mobile_sryzm, smsCodeFor("13800000001"));
        clickAgain(first, R.id.tv_mine_amend_mobile_xyb);

        MineSettingAmendPhoneQdActivity second = next(first, MineSettingAmendPhoneQdActivity.class);
        // Seven digits fail the format check on the screen, so no request is made.
        type(second, R.id.et_mine_setting_amendphoneqd_srxmobile, "1390000");
        click(second, R.id.tv_mine_setting_amendphoneqd_qd);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(second, R.id.et_mine_setting_amendphoneqd_srxmobile, "13900000002");
        clickAgain(second, R.id.tv_mine_setting_amendphoneqd_qd);
        // The second screen finishing is the sign that the change went through; the checks below
        // then look at the server record and the local session.
        idleUntil(second::isFinishing);
        assertEquals("13900000002", user().get("mobile"));
        assertFalse(login().isLoggedIn());
        assertTrue(first.isFinishing() && settings.isFinishing()); // AuthEvent 1 closes the chain
        assertEquals(MemberLoginActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeTheLoginPasswordThenSetOneWhereNoneIs() throws Exception {
        MineSettingActivity settings = openSettings();
        click(settings, R.id.ll_setting_amend_loginpassword);
        MineAmendLoginPassWordActivity change = next(settings, MineAmendLoginPassWordActivity.class);
        // The new password and its confirmation differ here, so the first submit is stopped on the
        // screen with the mismatch toast.
        type(change, R.id.et_amend_loginpassword_ymm, "654321");
        type(change, R.id.et_amend_loginpassword_xmm, "newpass1");
        type(change, R.id.et_amend_loginpassword_qrxmm, "newpass2");
        click(change, R.id.tv_amend_loginpassword_tj);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_amend_loginpassword_qrxmm, "newpass1");
        click(change, R.id.tv_amend_loginpassword_tj);
        // "654321" is not the record's current password, so the server refuses the change and the
        // screen stays open.
        awaitToast("错误你原密码错误");
        // "123456" matches the record, so this submit succeeds and the screen closes.
        type(change, R.id.et_amend_loginpassword_ymm, "123456");
        click(change, R.id.tv_amend_loginpassword_tj);
        idleUntil(change::isFinishing);
        assertTrue(events.contains(5) && !events.contains(4)); // not the "paid" code
        // logsIn builds a new login screen each time, so the old password is checked first and
        // refused, and then the new one succeeds.
        assertFalse(logsIn("13800000001", "123456"));
        assertTrue(logsIn("13800000001", "newpass1"));

        // With no password on the record, the reopened settings screen shows the set row instead
        // of the change row, and the same activity opens with the old-password field hidden.
        user().remove("password");
        settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_setting_set_loginpassword).getVisibility());
        click(settings, R.id.ll_setting_set_loginpassword);
        MineAmendLoginPassWordActivity set = next(settings, MineAmendLoginPassWordActivity.class);
        assertEquals(View.GONE, set.findViewById(R.id.et_amend_loginpassword_ymm).getVisibility());
        type(set, R.id.et_amend_loginpassword_xmm, "second2");
        type(set, R.id.et_amend_loginpassword_qrxmm, "second2");
        click(set, R.id.tv_amend_loginpassword_tj);
        idleUntil(set::isFinishing);
        assertEquals("second2", user().get("password"));
    }

    @Test
    public void setChangeAndRetrieveTheTradePassword() throws Exception {
        MineSettingActivity settings = openSettings();
        // With is_zfpw "0", this row leads straight to the screen that sets a first trade
        // password.
        click(settings, R.id.ll_setting_amend_jypassword);
        TradePassWordActivity set = next(settings, TradePassWordActivity.class);
        type(set, R.id.et_trade_password_password, "246810");
        type(set, R.id.et_trade_password_sure_password, "246810");
        click(set, R.id.tv_trade_password_qd);
        idleUntil(() -> text(settings, R.id.tv_setting_jypassword_status).equals("已设置"));
        assertEquals("已设置", text(settings, R.id.tv_setting_jypassword_status)); // reloaded on the event
        assertTrue(events.contains(5) && !events.contains(4)); // a payment screen would take 4 as paid

        click(settings, R.id.ll_setting_amend_jypassword);
        // The status is now set, so the same row opens the trade-password menu instead.
        TransactionPasswordSettingActivity menu = next(settings, TransactionPasswordSettingActivity.class);
        click(menu, R.id.transaction_pwd_set_ll_amend_jy_mm);
        ChangeTransactionPasswordActivity change = next(menu, ChangeTransactionPasswordActivity.class);
        // "111111" is not the trade password just stored, so the server refuses the change.
        type(change, R.id.change_transaction_pwd_et_old_pwd, "111111");
        type(change, R.id.change_transaction_pwd_et_new_pwd, "135790");
        type(change, R.id.change_transaction_pwd_et_sure_new_pwd, "135790");
        click(change, R.id.change_transaction_pwd_tv_qd);
        awaitToast("错误你原交易密码错误");
        type(change, R.id.change_transaction_pwd_et_old_pwd, "246810");
        click(change, R.id.change_transaction_pwd_tv_qd);
        idleUntil(change::isFinishing);
        assertEquals("135790", user().get("pay_password"));
        // A successful change closes the menu along with the change screen.
        assertTrue(menu.isFinishing());

        clickAgain(settings, R.id.ll_setting_amend_jypassword);
        menu = next(settings, TransactionPasswordSettingActivity.class);
        click(menu, R.id.transaction_pwd_set_ll_back_jy_mm);
        RetrieveTransactionPasswordActivity retrieve = next(menu, RetrieveTransactionPasswordActivity.class);
        // A number other than the bound mobile is refused on the screen before any code is asked
        // for.
        type(retrieve, R.id.retrieve_transactionpassword_et_phone, "13900000009");
        click(retrieve, R.id.retrieve_transactionpassword_tv_hqyzm);
        assertEquals("与绑定手机号不一致", ShadowToast.getTextOfLatestToast());
        type(retrieve, R.id.retrieve_transactionpassword_et_phone, "13800000001");
        click(retrieve, R.id.retrieve_transactionpassword_tv_hqyzm);
        type(retrieve, R.id.retrieve_transactionpassword_et_yzm, smsCodeFor("13800000001"));
        click(retrieve, R.id.retrieve_transactionpassword_tv_xyb);
        RetrieveTransactionPasswordNextActivity again = next(retrieve, RetrieveTransactionPasswordNextActivity.class);
        type(again, R.id.retrieve_transactionpassword_et_password, "975310");
        type(again, R.id.retrieve_transactionpassword_et_qrmm, "975310");
        click(again, R.id.retrieve_transactionpassword_tv_qd);
        idleUntil(again::isFinishing);
        assertEquals("975310", user().get("pay_password"));
        // Finishing the last step closes the whole retrieve chain, including the menu.
        assertTrue(retrieve.isFinishing() && menu.isFinishing());
    }

    @Test
    public void theKeypadScreenAsksForTheSameDigitsTwice() throws Exception {
        MineModifyPayPassWordActivity first = open(MineModifyPayPassWordActivity.class, null);
        GridView keypad = first.findViewById(R.id.back_paypwd_gridView);
        // Grid positions 0 to 8 type digits 1 to 9 and position 10 types 0, so this entry is
        // 123450. After six digits the screen starts a second copy of itself to confirm them.
        for (int key : new int[]{0, 1, 2, 3, 4, 10}) keypad.performItemClick(null, key, key); // 1 2 3 4 5 0
        MineModifyPayPassWordActivity second = next(first, MineModifyPayPassWordActivity.class);
        assertTrue(first.isFinishing());
        GridView keypad2 = second.findViewById(R.id.back_paypwd_gridView);
        // 123456 differs from the first entry 123450, so the confirming screen stays open and
        // clears the boxes.
        for (int key : new int[]{0, 1, 2, 3, 4, 5}) keypad2.performItemClick(null, key, key); // 1 2 3 4 5 6
        assertFalse(second.isFinishing());
        assertEquals("", text(second, R.id.back_paypwd_1_textView)); // emptied for another try
        // The same six positions as the first entry match, so the change succeeds and no further
        // screen is started.
        for (int key : new int[]{0, 1, 2, 3, 4, 10}) keypad2.performItemClick(null, key, key);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
