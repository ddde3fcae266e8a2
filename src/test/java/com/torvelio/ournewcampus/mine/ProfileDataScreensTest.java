/*
 * Robolectric tests for the profile screens: nickname, avatar, sex and school, the phone rows,
 * service labels, the real-name check, suggestions and binding a phone. Each runs against a fresh
 * BackendStub server. logIn turns a users row into the LoginManager login, open starts a screen
 * from an intent, and pick answers a started picker with a real file written to the cache
 * directory. Tests act through TestSupport's type and click helpers, then assert on the server's
 * live rows, its files table and the login bean.
 */
package com.torvelio.ournewcampus.mine;

import static com.torvelio.ournewcampus.TestSupport.text;
import static com.torvelio.ournewcampus.TestSupport.clickAgain;
import static com.torvelio.ournewcampus.TestSupport.click;
import static com.torvelio.ournewcampus.TestSupport.type;
import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;
import com.torvelio.ournewcampus.widgets.SharedState;
import com.torvelio.ournewcampus.widgets.dialog.SchoolSelectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Profile data, the real-name check, complaints and binding a phone, each run from its screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDataScreensTest {
    /**
     * Fresh in each setUp; find returns live rows, so a test can edit a row and see the screens'
     * writes to it.
     */
    private BackendStub server;
    /** Screens opened by the test; destroyed after it, so none stays registered with EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Logs in user 1's live row; tests that change that row call logIn again so the bean
        // follows.
        logIn(server.state.find("users", "uid", "1"));
    }

    @After
    public void tearDown() {
        // Lifecycle order pause, stop, destroy for every screen opened; the server is stopped
        // last.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    private LoginManager login() {
        return LoginManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs the user in as the stand-in's login answer does: its fields, is_mobile by its phone. */
    private void logIn(Map<String, Object> user) {
        // The copy keeps is_mobile out of the server's row.
        Map<String, Object> info = new LinkedHashMap<>(user);
        // Only a mobile of exactly "" gives "0"; a row with no mobile key still gives "1".
        info.put("is_mobile", "".equals(user.get("mobile")) ? "0" : "1");
        login().login(new Gson().fromJson("{\"info\":" + new Gson().toJson(info) + "}", LoginBean.class));
    }

    /**
     * Callers pass null when the screen needs no extras.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idleUntil(() -> true);
        return controller.get();
    }

    /** Answers the picker the screen opened with a picture file holding these bytes. */
    private static void pick(Activity screen, String name, byte[] bytes) throws Exception {
        // The file is written before the result is delivered, so the screen can read its bytes as
        // soon as the Uri arrives.
        File photo = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        ShadowActivity shadow = shadowOf(screen);
        // Must follow the click that started the picker; with no pending request this is null and
        // the call throws.
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void changesTheNickname() throws Exception {
        // The screen is seeded with the current nickname through this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmendNickNameActivity.class)
                .putExtra("mine_personal_update_name", "林同学");
        AmendNickNameActivity screen = open(AmendNickNameActivity.class, intent);
        assertEquals("林同学", text(screen, R.id.et_amend_nickname));
        type(screen, R.id.et_amend_nickname, "北湖小林");
        click(screen, R.id.tv_right);
        idleUntil(screen::isFinishing);
        assertEquals("北湖小林", server.state.find("users", "uid", "1").get("nickname"));
        assertEquals("北湖小林", login().getLoginBean().getInfo().getNickname());
        // The screen returns RESULT_OK with the new name in the same extra key, which the personal
        // data screen reads.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("北湖小林", shadowOf(screen).getResultIntent().getStringExtra("mine_personal_update_name"));
    }

    @Test
    public void editsAvatarSexAndSchoolFromThePersonalDataScreen() throws Exception {
        Map<String, Object> user = server.state.find("users", "uid", "1");
        // The live row is moved to school 3 and logged in again, so the screen starts from a
        // school other than the one the dialog confirms later.
        user.put("school_id", "3");
        user.put("school_name", "东江师范大学");
        logIn(user);
        MinePersonalDataActivity screen = open(MinePersonalDataActivity.class, null);
        assertEquals("林同学", text(screen, R.id.tv_mine_personaldata_nickname));
        assertEquals("男", text(screen, R.id.tv_mine_personaldata_sex));
        assertEquals("东江师范大学", text(screen, R.id.tv_mine_personaldata_school));

        click(screen, R.id.ll_mine_personaldata_head);
        pick(screen, "me.png", new byte[]{7, 8, 9});
        idleUntil(() -> !"".equals(user.get("avatar")));
        String avatar = (String) user.get("avatar");
        // The uploaded file is found by the name now stored in the row's avatar field, and its
        // bytes must match what the picker returned.
        assertArrayEquals(new byte[]{7, 8, 9}, (byte[]) server.state.find("files", "name", avatar).get("bytes"));
        idleUntil(() -> avatar.equals(login().getLoginBean().getInfo().getAvatar()));
        assertEquals(avatar, login().getLoginBean().getInfo().getAvatar());

        click(screen, R.id.ll_mine_personaldata_sex);
        ListView sexes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_help_type_list);
        // Picking position 1 in the dialog's list stores sex "2" on the server and in the login
        // bean.
        sexes.performItemClick(null, 1, 1);
        idleUntil(() -> "女".equals(text(screen, R.id.tv_mine_personaldata_sex)));
        assertEquals("2", user.get("sex"));
        assertEquals("2", login().getLoginBean().getInfo().getSex());

        click(screen, R.id.ll_mine_personaldata_school);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SchoolSelectDialog);
        // Confirming without picking stores school 1 on the row and in the bean.
        ShadowDialog.getLatestDialog().findViewById(R.id.school_select_tv_sure).performClick();
        idleUntil(() -> "北湖大学".equals(text(screen, R.id.tv_mine_personaldata_school)));
        assertEquals("1", user.get("school_id"));
        assertEquals("北湖大学", login().getLoginBean().getInfo().getSchool_name());

        click(screen, R.id.ll_mine_personaldata_nickname);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The nickname row starts the edit screen for a result, passing the name it shows now.
        assertEquals("林同学", asked.getStringExtra("mine_personal_update_name"));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("mine_personal_update_name", "北湖小林"));
        // The result updates the row's text synchronously; no server call is checked here.
        assertEquals("北湖小林", text(screen, R.id.tv_mine_personaldata_nickname));
    }

    @Test
    public void thePhoneRowShowsTheBoundPhoneAndLeadsToChangingIt() throws Exception {
        MinePersonalDataActivity screen = open(MinePersonalDataActivity.class, null);
        click(screen, R.id.ll_mine_personaldata_phone);
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(AmendPhoneActivity.class.getName(), shown.getComponent().getClassName());
        // The screen is opened with the very intent the phone row started.
        AmendPhoneActivity phone = open(AmendPhoneActivity.class, shown);
        assertEquals("13800000001", text(phone, R.id.et_amend_mobile));
        click(phone, R.id.tv_amend_ghsjh);
        assertEquals(MineAmendMobileActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyOrUnchangedNicknameIsNotSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmendNickNameActivity.class)
                .putExtra("mine_personal_update_name", "林同学");
        AmendNickNameActivity screen = open(AmendNickNameActivity.class, intent);
        // The first click still has the unchanged name; only then is the field emptied and sent
        // again.
        click(screen, R.id.tv_right);
        assertEquals("昵称重复", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_amend_nickname, "");
        click(screen, R.id.tv_right);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Neither attempt closes the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void choosesTheServiceLabels() throws Exception {
        // SharedState.value is static and outlives each test, so it is reset so that the final 1
        // can only come from this save.
        SharedState.value = 0;
        MineDataModificationActivity screen = open(MineDataModificationActivity.class, null);
        ViewGroup tags = screen.findViewById(R.id.flow_mine_data_modification);
        idleUntil(() -> tags.getChildCount() == 4);
        assertEquals("林晓", text(screen, R.id.mine_data_modification_name));
        assertEquals("13800000001", text(screen, R.id.mine_data_modification_phone));
        assertTrue(tags.getChildAt(0).isSelected()); // the saved label "1"
        // Adding the label at index 2 to the saved label 1 is stored as "1,3".
        tags.getChildAt(2).performClick();
        click(screen, R.id.tv_right);
        idleUntil(screen::isFinishing);
        assertEquals("1,3", server.state.find("users", "uid", "1").get("service_label"));
        assertEquals(1, SharedState.value);
    }

    @Test
    public void submitsTheRealNameCheckAndShowsItAgain() throws Exception {
        MineRealNameAuthenticationActivity screen = open(MineRealNameAuthenticationActivity.class, null);
        type(screen, R.id.et_mine_real_name_zs_name, "林晓");
        type(screen, R.id.et_mine_real_name_idnumber, "11010520010901123X");
        click(screen, R.id.tv_mine_real_name_tj);
        // Name and id number are not enough; submitting without photos only shows a toast.
        assertEquals("身份证照片不能为空", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.img_mine_real_name_idcard_zm);
        pick(screen, "front.jpg", new byte[]{1, 2, 3});
        click(screen, R.id.img_mine_real_name_idcard_fm);
        pick(screen, "back.jpg", new byte[]{4, 5});
        clickAgain(screen, R.id.tv_mine_real_name_tj);
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Map<String, Object> user = server.state.find("users", "uid", "1");
        assertEquals("11010520010901123X", user.get("id_number"));
        // Submitting sets types "2" on the row and in the login bean.
        assertEquals("2", user.get("types"));
        List<?> photos = (List<?>) user.get("id_card_imgs");
        // id_card_imgs keeps the order of the picks, front first and back second, each naming a
        // stored file.
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) server.state.find("files", "name", (String) photos.get(0)).get("bytes"));
        assertArrayEquals(new byte[]{4, 5}, (byte[]) server.state.find("files", "name", (String) photos.get(1)).get("bytes"));
        assertEquals("2", login().getLoginBean().getInfo().getTypes());

        Intent again = new Intent(RuntimeEnvironment.getApplication(), MineRealNameAuthenticationActivity.class)
                .putExtra("real_name_status", 1);
        MineRealNameAuthenticationActivity status = open(MineRealNameAuthenticationActivity.class, again);
        idleUntil(() -> !text(status, R.id.et_mine_real_name_idnumber).isEmpty());
        assertEquals("林晓", text(status, R.id.et_mine_real_name_zs_name));
        assertEquals("11010520010901123X", text(status, R.id.et_mine_real_name_idnumber));
    }

    @Test
    public void sendsASuggestionButNotAnEmptyOne() throws Exception {
        MineComplaintsSuggestionsActivity screen = open(MineComplaintsSuggestionsActivity.class, null);
        click(screen, R.id.tv_right);
        assertEquals("请填写您宝贵的意见", ShadowToast.getTextOfLatestToast());
        // The empty submit stores nothing in the complaints table.
        assertTrue(server.state.table("complaints").isEmpty());

        type(screen, R.id.et_mine_complaints_suggestions, "食堂代买希望增加夜宵时段");
        clickAgain(screen, R.id.tv_right);
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Map<String, Object> stored = server.state.table("complaints").get(0);
        assertEquals("食堂代买希望增加夜宵时段", stored.get("content"));
        // The stored suggestion carries the logged-in user's uid.
        assertEquals("1", stored.get("uid"));
    }

    @Test
    public void bindsAPhoneToAnAccountWithoutOne() throws Exception {
        Map<String, Object> qqUser = new LinkedHashMap<>();
        qqUser.put("uid", "20");
        // An empty mobile makes logIn mark the account as having no phone.
        qqUser.put("mobile", "");
        qqUser.put("nickname", "QQ用户");
        qqUser.put("qq_openid", "qq-standin-openid");
        server.state.table("users").add(qqUser);
        logIn(qqUser);
        MineBindMobileActivity screen = open(MineBindMobileActivity.class, null);
        // The bind button stays disabled until a code has been requested.
        assertFalse(screen.findViewById(R.id.tv_bind_mobile_ljbind).isEnabled());
        type(screen, R.id.et_bind_mobile, "1380000");
        click(screen, R.id.tv_bind_mobile_hqyzm);
        // A seven-digit number is rejected before any code is requested.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_bind_mobile, "13900000002");
        click(screen, R.id.tv_bind_mobile_hqyzm);
        idleUntil(() -> "请注意查收验证码".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read back from the server's record for that number, as a user would receive
        // it.
        type(screen, R.id.et_bind_mobile_yzm, server.state.smsCodes.get("13900000002").code);
        click(screen, R.id.tv_bind_mobile_ljbind);
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("13900000002", qqUser.get("mobile"));
        assertEquals("13900000002", login().getLoginBean().getInfo().getMobile());
        // The bean ends up with the new mobile and is_mobile "1", on top of the server row.
        assertEquals("1", login().getLoginBean().getInfo().getIs_mobile());
    }
}
