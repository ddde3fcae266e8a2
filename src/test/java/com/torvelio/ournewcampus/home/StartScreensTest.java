/*
 * Exercises MainActivity's tab bar, update check, home page and push handling under Robolectric,
 * with a BackendStub started fresh for each test. setUp grants the location, storage and
 * phone-state permissions and saves a city before any activity is built, so the home page loads
 * that city's data on start. Every activity is built through open, which records its controller so
 * tearDown can destroy it before the server stops. Started screens are read from the application's
 * queue of started intents through nextStarted, one per click and in order. Push tests call
 * MyReceiver directly and inspect the notifications it posts.
 */
package com.torvelio.ournewcampus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.base.utils.SpUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.campusmission.CampusMissionActivity;
import com.torvelio.ournewcampus.mainnavigatetabbar.widget.MainNavigateTabBar;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.mine.MineMyOrderActivity;
import com.torvelio.ournewcampus.mine.MineRealNameAuthenticationActivity;
import com.torvelio.ournewcampus.mine.MineServiceEntranceActivity;
import com.torvelio.ournewcampus.mine.MineSystemMessageActivity;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.receiver.MyReceiver;
import com.torvelio.ournewcampus.server.BackendStub;
import com.torvelio.ournewcampus.specialservice.SpecialServiceFindActivity;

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

/** The start's jobs (tab bar, update check, home page, push), each run from its screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * Started in setUp; tests read and edit rows in its state to set up and check the data the app
     * sees.
     */
    private BackendStub server;
    /**
     * Controllers of every activity built by open, so tearDown can take each through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The permissions the launcher asks for, and the city picked on an earlier start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The city-picker test later checks that this same key is overwritten.
        SpUtils.getInstance(app).putString("location_city", "北京市");
    }

    @After
    public void tearDown() {
        // Activities are torn down in the order they were opened, and all of them before the
        // server stops.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume to visible; null extras leave
     * the intent with only its component.
     */
    private <A extends Activity> ActivityController<A> open(Class<A> cls, Bundle extras) throws InterruptedException {
        Intent intent = new Intent(app, cls);
        if (extras != null) intent.putExtras(extras);
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    /**
     * Waits until the text 晴 appears anywhere in the window, the sign that the home page has
     * received its server data; tests that need loaded data start here.
     */
    private MainActivity openMain() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null).get();
        TestSupport.idleUntil(() -> texts(main.getWindow().getDecorView()).contains("晴"));
        return main;
    }

    /**
     * Depth-first, parent before children; EditTexts and Buttons count as TextViews, and empty
     * texts are added as "".
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Returns the first view in depth-first order whose whole text matches exactly, or null, so a
     * caller that dereferences the result fails with a NullPointerException when the text is not
     * shown.
     */
    private static View viewWithText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Each call consumes the oldest unread start, or returns null when none is left, so an
     * unexpected extra start shifts every later read.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tabBarSwitchesTabsAndThePostButtonOpensTheReleaseMenu() throws Exception {
        MainActivity main = openMain();
        MainNavigateTabBar bar = main.findViewById(R.id.mainTabBar);
        assertEquals(0, bar.getCurrentSelectedTab());
        ((View) viewWithText(bar, "部落").getParent()).performClick();
        // Indices follow the bar's order: the home tab is 0, 部落 is 1, 订单 is 2 and 我的 is 3.
        TestSupport.idleUntil(() -> bar.getCurrentSelectedTab() == 1);
        assertEquals(1, bar.getCurrentSelectedTab());
        // Each tab's fragment is tagged with that tab's own label text.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("部落").isVisible());
        TestSupport.idleUntil(() -> texts(main.getWindow().getDecorView()).contains("考研交流"));
        assertTrue("the hot topics show", texts(main.getWindow().getDecorView()).contains("考研交流"));
        ((View) viewWithText(bar, "我的").getParent()).performClick();
        TestSupport.idleUntil(() -> bar.getCurrentSelectedTab() == 3);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("我的").isVisible());
        // Switching tabs hides the previous fragment instead of leaving it visible under the new
        // one.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("部落").isVisible());
        // The post button sits outside the tab bar and starts a screen instead of selecting a tab.
        main.findViewById(R.id.act_main_post_icon).performClick();
        assertEquals(ReleaseActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity main = openMain();
        // The first press only shows the exit toast. The second press, made with no pause,
        // finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(app.getString(R.string.exit_str), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckDownloadsTheNewerApkTheStandInNames() throws Exception {
        openMain();
        // The dialog opens because the server's version row reads 2. The next test shows that a
        // row reading 1 brings no dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("检查有新版本，是否去更新？", ((TextView) dialog.findViewById(R.id.commdialog_tv_content)).getText().toString());
        dialog.findViewById(R.id.commdialog_tv_accpet).performClick();
        // The live row map inside the server's state, so the downloads value read after the click
        // reflects what the server counted.
        Map<String, Object> version = server.state.find("app_versions", "now_nums", "2");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // String.valueOf lets the wait work whether the count is stored as a number or as a
        // string. The assert then requires exactly one download, stored as a Long.
        TestSupport.idleUntil(() -> !"0".equals(String.valueOf(version.get("downloads"))));
        assertEquals(1L, version.get("downloads"));
        // Lets about a second of real time pass while looping, so the download's follow-up work
        // can run before the checks below.
        long until = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
        // The stand-in's apk is not signed like the app, so AppUpdater's signature check throws it
        // away and offers no install.
        assertEquals("", AppUpdater.getLocalApkPath("ournewcampus2.apk"));
        // No notification with id 4387 is posted.
        assertNull(shadowOf(manager).getNotification(4387));
    }

    @Test
    public void noUpdateDialogWhenTheStandInHasNoNewerVersion() throws Exception {
        // Lowering the row before MainActivity starts means the check finds nothing newer.
        server.state.find("app_versions", "now_nums", "2").put("now_nums", "1");
        openMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homePageShowsTheCityDataAndItsGridOpensTheScreens() throws Exception {
        MainActivity main = openMain();
        List<String> shown = texts(main.getWindow().getDecorView());
        // Every value checked here comes from the server's data for the city saved in setUp.
        assertTrue(shown.contains("北京市"));
        assertTrue(shown.contains("18°"));
        assertTrue(shown.contains("图书馆周末延长开放至22点"));
        assertTrue(shown.contains("有一起去图书馆自习备考的同学吗？每天早上八点。"));
        // A headline opens campus news; a post of the list asks a logged-out user to log in first.
        viewWithText(main.findViewById(R.id.frg_home_page_upview), "图书馆周末延长开放至22点").performClick();
        assertEquals(CampusHeadlinesActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((View) viewWithText(main.findViewById(R.id.frg_home_page_scroll_list), "有一起去图书馆自习备考的同学吗？每天早上八点。").getParent()).findViewById(R.id.item_home_page_list_lr_top).performClick();
        assertEquals(MemberLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        AdapterView<?> grid = main.findViewById(R.id.frg_home_page_scroll_grid);
        // Expected screens by grid position. The null at position 4 marks the item that opens the
        // server's h5/find.html page as a data URI instead of a named activity.
        Class<?>[] screens = {SpecialPersonBuyActivity.class, SpecialServiceFindActivity.class,
                CampusMissionActivity.class, SecondHandSpareActivity.class, null, CampusHelpActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Position and id are both i, and each click must start exactly one intent, which is
            // read right after it.
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent started = nextStarted();
            if (screens[i] == null) {
                assertEquals(server.url() + "h5/find.html", started.getDataString());
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }
        // Another city picked in the city picker loads that city's page.
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        // Calls the fragment directly with request code 233 and a picked_city extra of 上海市. The
        // page then reloads for that city, shows 21° and 多云, and saves the city under
        // location_city.
        home.onActivityResult(233, Activity.RESULT_OK, new Intent().putExtra("picked_city", "上海市"));
        TestSupport.idleUntil(() -> texts(main.getWindow().getDecorView()).contains("21°"));
        assertTrue(texts(main.getWindow().getDecorView()).contains("多云"));
        assertEquals("上海市", SpUtils.getInstance(app).getString("location_city"));
    }

    /** A push sent the way the push host delivers it: a broadcast with the extras MyReceiver reads. */
    private Notification push(String contentType, String params) {
        // Cancelling first means the returned notification is the one this push posted, or null if
        // it posted none.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Intent broadcast = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.TITLE", "我们的新校园")
                .putExtra("cn.jpush.android.MESSAGE", "推送 " + contentType)
                .putExtra("cn.jpush.android.EXTRA", "{\"content_type\":\"" + contentType + "\",\"params\":" + params + "}");
        // onReceive runs on the test thread, so any notification is already posted when the next
        // line reads the list.
        new MyReceiver().onReceive(app, broadcast);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.isEmpty() ? null : all.get(0);
    }

    @Test
    public void pushBecomesANotificationWhoseTapOpensTheScreenItsTypeNames() throws Exception {
        // Each row gives the content type, the params JSON, the expected activity, the extra it
        // must carry and that extra's value.
        Object[][] cases = {
                {"5", "{\"topic_id\":\"1\",\"title\":\"考研交流\"}", HelpDetailActivity.class, "topic_detail_id", "1"},
                {"7", "{}", MineSystemMessageActivity.class, "jpush_content_type", "7"},
                {"8", "{\"idle_id\":\"2\",\"type\":\"1\",\"name\":\"周同学\"}", VideoGoodDetailsActivity.class, "idle_id", "2"},
                {"10", "{\"help_id\":\"1\",\"title\":\"求借\"}", CampusHelpDetailActivity.class, "topic_detail_id", "1"},
                {"12", "{\"head_id\":\"2\"}", CampusHeadlinesDetailActivity.class, "head_line_id", "2"},
        };
        for (Object[] c : cases) {
            Notification n = push((String) c[0], (String) c[1]);
            assertEquals("推送 " + c[0], shadowOf(n).getContentText().toString());
            // Sending the PendingIntent queues a start, which nextStarted then reads.
            n.contentIntent.send();
            Intent opened = nextStarted();
            assertEquals(((Class<?>) c[2]).getName(), opened.getComponent().getClassName());
            assertEquals(c[4], opened.getStringExtra((String) c[3]));
        }
        assertNull("an unknown type posts nothing", push("99", "{}"));

        Notification first = push("5", "{\"topic_id\":\"1\",\"title\":\"考研交流\"}");
        // Without the pause, both pushes could share an id, and the second notification would
        // replace the first.
        Thread.sleep(2); // a notification's id is the time of its push
        push("5", "{\"topic_id\":\"2\",\"title\":\"二手书\"}");
        first.contentIntent.send();
        assertEquals("an older push still opens its own post", "1", nextStarted().getStringExtra("topic_detail_id"));
    }

    /**
     * Acts as a tap on a delivered notification: the receiver routes by the jpush_content_type
     * extra, and the class it starts is returned.
     */
    private String opened(String contentType) {
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("jpush_content_type", contentType));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void anOpenedOrderPushGoesToTheOrdersOrToTheCheckTheUserStillNeeds() throws Exception {
        // While logged out, type 2 leads to the login screen.
        assertEquals(MemberLoginActivity.class.getName(), opened("2"));
        // A copy of the users row, so setting is_realname below changes only the local login and
        // not the server's record.
        Map<String, Object> user = new java.util.LinkedHashMap<>(server.state.find("users", "uid", "1"));
        // Wraps the row as the info object of a LoginBean and logs in locally, with no request
        // made.
        LoginManager.getInstance(app).login(new Gson().fromJson("{\"info\":" + new Gson().toJson(user) + "}", LoginBean.class));
        assertEquals(MineMyOrderActivity.class.getName(), opened("2"));
        assertEquals("the user is no service worker yet", MineServiceEntranceActivity.class.getName(), opened("3"));
        user.put("is_realname", "0");
        LoginManager.getInstance(app).login(new Gson().fromJson("{\"info\":" + new Gson().toJson(user) + "}", LoginBean.class));
        // With is_realname set to "0", type 2 leads to real-name authentication instead of the
        // orders.
        assertEquals(MineRealNameAuthenticationActivity.class.getName(), opened("2"));
    }

    @Test
    public void homePagePushSelectsTheHomeTab() throws Exception {
        // Built without openMain, so the test does not wait for the home data before switching
        // tabs.
        ActivityController<MainActivity> controller = open(MainActivity.class, null);
        MainNavigateTabBar bar = controller.get().findViewById(R.id.mainTabBar);
        ((View) viewWithText(bar, "订单").getParent()).performClick();
        assertEquals(2, bar.getCurrentSelectedTab());
        push("4", "{}").contentIntent.send();
        // Delivers the started intent to the MainActivity that is already running, through
        // onNewIntent, which selects tab 0.
        controller.newIntent(nextStarted());
        TestSupport.idleUntil(() -> bar.getCurrentSelectedTab() == 0);
        assertEquals(0, bar.getCurrentSelectedTab());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("首页").isVisible());
    }
}
