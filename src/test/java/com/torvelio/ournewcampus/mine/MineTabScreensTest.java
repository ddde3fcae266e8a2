/*
 * Opens the mine tab and the screens it leads to under Robolectric, against a BackendStub seeded
 * for each test and logged in as user "1" from setUp. Each test reads what a screen shows after
 * the server's first answer (texts, row counts, the current pager page, the next started
 * activity), and for deletes and updates it also checks the server's tables. logIn builds a
 * LoginBean straight from a user row, open starts a screen with string extras, and rows, shown and
 * page wait for asynchronous answers before reading. Controllers are collected in opened so
 * tearDown can destroy every screen before stopping the server.
 */
package com.torvelio.ournewcampus.mine;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.widgets.dialog.SchoolSelectDialog;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;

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

/** The mine tab and the screens it opens: each shows what the stand-in answers its first request. */
@RunWith(RobolectricTestRunner.class)
public class MineTabScreensTest {
    /**
     * Created in setUp; tests change its tables directly, and those rows are what later requests
     * return.
     */
    private BackendStub server;
    /** Screens opened by the test; destroyed after it, so none stays registered with EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Every test starts logged in as seeded user "1"; tests that need someone else log in
        // again or log out.
        logIn("1");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    /** Logs the seeded user in as the stand-in's login answer does. */
    private void logIn(String uid) {
        // Copies the row so the seeded data is untouched, sets is_mobile to "1", then wraps it as
        // {"info": row} and parses that with Gson into a LoginBean. An unknown uid makes find
        // return null, and the copy constructor throws.
        Map<String, Object> info = new LinkedHashMap<>(server.state.find("users", "uid", uid));
        info.put("is_mobile", "1");
        LoginManager.getInstance(RuntimeEnvironment.getApplication())
                .login(new Gson().fromJson("{\"info\":" + new Gson().toJson(info) + "}", LoginBean.class));
    }

    /**
     * The extras are key/value pairs: ("mine_personal_user_id", "2") adds one string extra. An odd
     * count runs past the array end at extras[i + 1].
     */
    private <A extends Activity> A open(Class<A> type, String... extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idleUntil(() -> true);
        return controller.get();
    }

    /**
     * The view must be a TextView; any other type fails with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the row at this position of a list or grid, as its adapter draws it. */
    private static View row(View root, int listId, int position) {
        // getView with a null convertView builds a fresh row from the adapter rather than
        // returning one on screen, so its texts and clicks come from the adapter's binding.
        AdapterView<?> list = root.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /** The rows a list or grid shows once the stand-in's answer has landed. */
    private static int rows(View root, int listId) throws InterruptedException {
        AdapterView<?> list = root.findViewById(listId);
        // Waits for at least one row, so this helper only suits lists that are expected to have
        // rows.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list.getAdapter().getCount();
    }

    /** The text of a view once the stand-in's answer has filled it. */
    private static String shown(View root, int id) throws InterruptedException {
        // Waits until the text is non-empty, so it only suits views the answer fills with some
        // text.
        idleUntil(() -> !text(root, id).isEmpty());
        return text(root, id);
    }

    /** The view of the page at this position of a screen's tab pager. */
    private static View page(Activity screen, int position) throws InterruptedException {
        // Every paged screen tested here uses the id mine_myorder_vp for its pager.
        ViewPager pager = screen.findViewById(R.id.mine_myorder_vp);
        pager.setCurrentItem(position, false);
        idleUntil(() -> true);
        // The page's fragment is fetched from the pager's adapter at that position, after
        // selecting the page and letting the screen settle.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return fragment.getView();
    }

    /** The mine tab in a host activity, as MainActivity adds it. */
    private MineFragment mineTab(ActivityController<FragmentActivity> host) {
        // The host is recorded here, so callers that pass a freshly built controller still have it
        // destroyed in tearDown.
        opened.add(host);
        MineFragment tab = new MineFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void mineTabRefreshesTheLoginAndMarksUnreadMessages() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment tab = mineTab(host);
        // Opening the tab refreshes the login from the server; the test waits until that refresh
        // has filled gg_count1 in the stored bean.
        idleUntil(() -> LoginManager.getInstance(host.get()).getLoginBean().getInfo().getGg_count1() != null);
        assertEquals("林同学", text(tab.getView(), R.id.mine_tv_header_name));
        assertEquals("北湖大学", text(tab.getView(), R.id.mine_tv_header_school));
        assertEquals("1", LoginManager.getInstance(host.get()).getLoginBean().getInfo().getGg_count1());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.mine_view_red_boll).getVisibility());

        // Each pair is a clickable id and the activity it must open. getNextStartedActivity
        // consumes the intent, so each check sees only what its own click started; when nothing
        // starts, a null is compared with the expected name so the failure still names the class.
        Object[][] entries = {{R.id.ll_mine_addressmanage, MineAddressBookActivity.class},
                {R.id.ll_mine_head, MinePersonalDataActivity.class}, {R.id.mine_ll_my_setting, MineSettingActivity.class},
                {R.id.ll_mine_my_wallet, MineMyWalletActivity.class}, {R.id.fl_mine_news, MineNewsActivity.class},
                {R.id.ll_mine_smrz, MineRealNameAuthenticationActivity.class},
                {R.id.ll_mine_complaints, MineComplaintsSuggestionsActivity.class},
                {R.id.mine_ll_my_service, MineServiceEntranceActivity.class}, {R.id.mine_ll_my_order, MineMyOrderActivity.class},
                {R.id.mine_ll_my_idle, MineMySpareActivity.class}, {R.id.mine_ll_my_help, MineMyForHelpActivity.class},
                {R.id.mine_ll_my_tribes, MineMyBlogActivity.class}, {R.id.mine_text_grzy, MinePersonalHomePageActivity.class}};
        for (Object[] entry : entries) {
            tab.getView().findViewById((Integer) entry[0]).performClick();
            Intent next = shadowOf(host.get()).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next == null ? null : next.getComponent().getClassName());
        }

        // Logging out switches the header to the login prompt without any waiting.
        LoginManager.getInstance(host.get()).logout();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.mine_tv_login).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.mine_tv_header_name).getVisibility());
        Thread.sleep(810);
        // Once logged out, the wallet entry sends the user to the login screen instead.
        tab.getView().findViewById(R.id.ll_mine_my_wallet).performClick();
        assertEquals(MemberLoginActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        // Logging in as user "2" updates the tab that is already attached, without building it
        // again.
        logIn("2");
        idleUntil(() -> "周同学".equals(text(tab.getView(), R.id.mine_tv_header_name)));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.mine_tv_header_name).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.mine_tv_login).getVisibility());
    }

    @Test
    public void aFreshStartLoggedOutOffersTheLogin() throws Exception {
        // Logs out before the tab is created, so the tab's first layout is the logged-out header.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        View header = mineTab(Robolectric.buildActivity(FragmentActivity.class).setup()).getView();
        assertEquals(View.VISIBLE, header.findViewById(R.id.mine_tv_login).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.mine_tv_header_name).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.mine_tv_header_school).getVisibility());
    }

    @Test
    public void myOrdersAskForTheRealNameCheckFirst() throws Exception {
        // find returns the stored row itself, so this put changes what the server holds; logging
        // in again carries is_realname "0" into the bean.
        server.state.find("users", "uid", "1").put("is_realname", "0");
        logIn("1");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        mineTab(host).getView().findViewById(R.id.mine_ll_my_order).performClick();
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(MineRealNameAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // Default -1 separates a missing extra from the status 0 passed for an unverified user.
        assertEquals(0, next.getExtras().getInt("real_name_status", -1));
    }

    @Test
    public void messageCentreOpensTheSystemMessagesAndReadsThem() throws Exception {
        MineNewsActivity centre = open(MineNewsActivity.class);
        centre.findViewById(R.id.ll_mine_news_system).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(MineSystemMessageActivity.class.getName(), next.getComponent().getClassName());

        MineSystemMessageActivity messages = open(MineSystemMessageActivity.class);
        // Two rows are listed; opening the list marks message "2" as read on the server.
        assertEquals(2, rows(messages.getWindow().getDecorView(), R.id.list_mine_systemmessage));
        assertEquals("订单已完成", text(row(messages.getWindow().getDecorView(), R.id.list_mine_systemmessage, 0),
                R.id.item_system_message_tv_title));
        assertEquals("1", server.state.find("system_messages", "id", "2").get("read"));

        AdapterView<?> list = messages.findViewById(R.id.list_mine_systemmessage);
        // A long press on row 0 asks for confirmation; accepting deletes message "2" on the server
        // and leaves one row.
        list.getAdapter().getView(0, null, list).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commdialog_tv_accpet).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertNull(server.state.find("system_messages", "id", "2"));
        // The right-hand title button clears the rest, after which the list is empty and the empty
        // view is shown.
        messages.findViewById(R.id.tv_right).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, server.state.table("system_messages").size());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ll_news_null).getVisibility());
    }

    @Test
    public void homepageShowsAnotherUserAndItsLists() throws Exception {
        // The homepage is for user "2", given by the extra, while user "1" is logged in.
        MinePersonalHomePageActivity home = open(MinePersonalHomePageActivity.class, "mine_personal_user_id", "2");
        assertEquals("周同学", shown(home.getWindow().getDecorView(), R.id.personal_home_page_tv_name));
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.personal_home_page_tv_tz));
        assertEquals("2", text(home.getWindow().getDecorView(), R.id.personal_home_page_tv_xz));

        // The topic list is opened for user "9", and the post and idle lists for user "2".
        View topics = open(MineTopicConcernActivity.class, "mine_personal_user_id", "9").getWindow().getDecorView();
        assertEquals(2, rows(topics, R.id.grid_mine_topicconcern));
        View posts = open(MineReleasePostActivity.class, "mine_personal_user_id", "2").getWindow().getDecorView();
        assertEquals(1, rows(posts, R.id.frg_release_forhelp_list));
        assertEquals("12月", text(row(posts, R.id.frg_release_forhelp_list, 0), R.id.item_frg_release_forhelp_tv_month));
        View idles = open(MineReleaseIdleActivity.class, "mine_personal_user_id", "2").getWindow().getDecorView();
        assertEquals(2, rows(idles, R.id.list_mine_releaseidle));
    }

    @Test
    public void myBlogHelpAndIdleTabsListTheUsersRows() throws Exception {
        MineMyBlogActivity blog = open(MineMyBlogActivity.class);
        assertEquals(1, rows(page(blog, 0), R.id.frg_release_forhelp_list));
        View comments = page(blog, 1);
        assertEquals(1, rows(comments, R.id.frg_release_forhelp_list));
        assertEquals("摄影社招新啦，周三晚上活动室见。", text(row(comments, R.id.frg_release_forhelp_list, 0), R.id.item_frg_my_response_tv_huifu));

        server.state.find("help_comments", "id", "1").put("id", "5"); // my comment 5 on help request 1
        MineMyForHelpActivity help = open(MineMyForHelpActivity.class);
        // the comments tab loads once when it is first shown, not twice
        View helpComments = page(help, 1);
        assertEquals(1, rows(helpComments, R.id.frg_release_forhelp_list));
        AdapterView<?> list = helpComments.findViewById(R.id.frg_release_forhelp_list);
        // Clicking the list's only comment opens the help request it belongs to, which is passed
        // as topic_detail_id "1".
        list.performItemClick(row(helpComments, R.id.frg_release_forhelp_list, 0), 0, 0);
        assertEquals("1", shadowOf(help).getNextStartedActivity().getStringExtra("topic_detail_id"));

        MineMySpareActivity spare = open(MineMySpareActivity.class);
        // Page 1 of the idle screen lists one row for user "1".
        assertEquals(1, rows(page(spare, 1), R.id.list_frg_my_release));
    }

    @Test
    public void myHelpRequestsListByDay() throws Exception {
        logIn("2");
        // Page 0 of the help screen lists one request for user "2".
        View mine = page(open(MineMyForHelpActivity.class), 0);
        assertEquals(1, rows(mine, R.id.frg_release_forhelp_list));
    }

    @Test
    public void deletingMyIdleItemRemovesItsRow() throws Exception {
        logIn("2");
        View mine = page(open(MineMySpareActivity.class), 0);
        // User "2" starts with two idle items; deleting row 0 and confirming removes item "1" from
        // the server, and the remaining row becomes row 0.
        assertEquals(2, rows(mine, R.id.list_frg_for_service));
        AdapterView<?> list = mine.findViewById(R.id.list_frg_for_service);
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_mine_myspare_tv_sc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commdialog_tv_accpet).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, server.state.table("idles").size());
        assertNull(server.state.find("idles", "id", "1"));
        assertEquals("蓝牙耳机 用了半年", text(row(mine, R.id.list_frg_for_service, 0), R.id.item_mine_myspare_tv_title));
    }

    @Test
    public void serviceEntranceShowsTheWorkersDashboard() throws Exception {
        // For user "1" the service entrance shows the application row; user "101" then sees the
        // worker's dashboard with its counts and a two-row list.
        assertEquals(View.VISIBLE, open(MineServiceEntranceActivity.class)
                .findViewById(R.id.service_entrance_apply_for_liner).getVisibility());
        logIn("101");
        MineServiceEntranceActivity entrance = open(MineServiceEntranceActivity.class);
        assertEquals("陈明", shown(entrance.getWindow().getDecorView(), R.id.service_personal_info_tv_name));
        assertEquals("0", text(entrance.getWindow().getDecorView(), R.id.service_entrance_ll_waitservice_num));
        assertEquals("2", text(entrance.getWindow().getDecorView(), R.id.service_entrance_ll_old_complete_num));
        assertEquals(2, rows(entrance.getWindow().getDecorView(), R.id.service_personal_info_list));
    }

    @Test
    public void applyServiceShowsTheRealNameAndTheLabels() throws Exception {
        MineApplyServiceActivity apply = open(MineApplyServiceActivity.class);
        assertEquals("林晓", shown(apply.getWindow().getDecorView(), R.id.mine_apply_service_name));
        assertEquals("13800000001", text(apply.getWindow().getDecorView(), R.id.mine_apply_service_phone));
        ViewGroup tags = apply.findViewById(R.id.flow_mine_apply_service);
        // The labels from the server fill four children in the flow layout.
        assertEquals(4, tags.getChildCount());

        apply.findViewById(R.id.tv_mine_apply_service_tjsq).performClick();
        // Submitting before a school is chosen is refused on the screen with a toast.
        assertEquals("请选择所在学校", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.mine_apply_service_school).performClick();
        // The school dialog appears after its data loads, so the test waits until it is the latest
        // dialog before confirming its choice.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SchoolSelectDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.school_select_tv_sure).performClick();
        ((TextView) apply.findViewById(R.id.mine_apply_service_address_edit)).setText("梅园");
        ((TextView) apply.findViewById(R.id.mine_apply_service_address_edit_qs)).setText("3-201");
        // Selecting the label at index 1 is what the server later stores as service_label "2".
        tags.getChildAt(1).performClick();
        Thread.sleep(810);
        apply.findViewById(R.id.tv_mine_apply_service_tjsq).performClick();
        idleUntil(apply::isFinishing);
        assertEquals("提交申请成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.state.find("users", "uid", "1");
        // The submission updates the server row and the stored login bean alike, so both read
        // types "5".
        assertEquals("5", user.get("types"));
        assertEquals("3-201", user.get("dorm_number"));
        assertEquals("2", user.get("service_label"));
        assertEquals("5", LoginManager.getInstance(apply).getLoginBean().getInfo().getTypes());
    }

    @Test
    public void workerPausesAndRestartsTheService() throws Exception {
        logIn("101");
        MineServiceEntranceActivity entrance = open(MineServiceEntranceActivity.class);
        TextView button = entrance.findViewById(R.id.mine_service_entrance_button);
        // The button first shows the pause text; each click flips its text and changes the user's
        // types on the server, to "10" after the first click and back to "9" after the second.
        idleUntil(() -> "暂停服务".contentEquals(button.getText()));
        button.performClick();
        idleUntil(() -> "开启服务".contentEquals(button.getText()));
        assertEquals("暂停服务成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10", server.state.find("users", "uid", "101").get("types"));
        Thread.sleep(810);
        button.performClick();
        idleUntil(() -> "暂停服务".contentEquals(button.getText()));
        assertEquals("9", server.state.find("users", "uid", "101").get("types"));
    }

    @Test
    public void myOrdersOpenOnTheTabTheirFlagNames() throws Exception {
        logIn("9"); // my orders are the tasks I took
        // With my_order_start_flag "2" the pager opens on page 1, while page 0 still lists three
        // rows for user "9".
        MineMyOrderActivity orders = open(MineMyOrderActivity.class,
                "my_order_start_flag", "2", "my_order_start_flag_tiaozhuan", "2");
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.mine_myorder_vp)).getCurrentItem());
        View waiting = page(orders, 0);
        assertEquals(3, rows(waiting, R.id.list_frg_for_service));
        // The first row's order-number text includes 202612150008.
        assertTrue(text(row(waiting, R.id.list_frg_for_service, 0), R.id.item_frg_for_service_tv_ordernumber).contains("202612150008"));

        Intent again = new Intent(orders, MineMyOrderActivity.class); // the screen reused for a new start
        again.putExtra("my_order_start_flag", "3");
        again.putExtra("my_order_start_flag_tiaozhuan", "1");
        // The last controller in opened is this orders screen, so the new intent reaches it. Flag
        // "3" selects page 2, so in both starts the page is one less than the flag, and that
        // page's fragment receives mine_service_type_jump "1".
        opened.get(opened.size() - 1).newIntent(again);
        idleUntil(() -> true);
        ViewPager pager = orders.findViewById(R.id.mine_myorder_vp);
        assertEquals(2, pager.getCurrentItem());
        Fragment cancelled = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        assertEquals("1", cancelled.getArguments().getString("mine_service_type_jump"));
    }
}
