/*
 * Drives the start screen's topics tab and the topic pages against the in-process backend. It
 * checks list contents, paging, states that depend on login, follow toggling, posting and detail
 * navigation. Screens go through open, which records their controllers so tearDown can destroy
 * them newest first before stopping the server. Helpers reach the pager's HotFragment pages
 * through the adapter, render list rows straight from adapters, and read a loading layout's error
 * state. Backend rows are edited through server.state to prove that a refresh fetches again.
 */
package com.torvelio.ournewcampus.conversation;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.home.HelpDetailActivity;
import com.torvelio.ournewcampus.home.MainActivity;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.home.bean.LoginBean;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The topics tab of the start screen (hot and followed topics), a topic's page, following it and its posts. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {
    private BackendStub server;
    /**
     * Controllers in the order they were opened. tearDown walks the list backwards so later
     * screens are destroyed first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Destroying newest first takes down screens opened on top before the start screen beneath
        // them.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        server.stop();
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // One idle so work posted during setup has run before the caller inspects the screen.
        idleUntil(() -> true);
        return controller.get();
    }

    /**
     * Logs in as an existing backend user by wrapping that user's stored row as the info field of
     * a LoginBean.
     */
    private void login(String uid) {
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":" + new Gson().toJson(server.state.find("users", "uid", uid)) + "}", LoginBean.class));
    }

    /** The start screen on its topics tab, its hot page listed. */
    private MainActivity topicsTab() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(1).performClick();
        // Fragments attach and load asynchronously, so this waits for the pager, the first page's
        // view and at least one listed row.
        idleUntil(() -> main.findViewById(R.id.frg_topic_conversation_vp) != null && page(main, 0).getView() != null
                && page(main, 0).frg_hot_grid.getCount() > 0);
        return main;
    }

    private static HotFragment page(Activity main, int index) {
        ViewPager pager = main.findViewById(R.id.frg_topic_conversation_vp);
        // Casts every page to HotFragment; the hot page and the followed page are both read
        // through it by index, 0 and 1.
        return (HotFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static View row(AdapterView<?> list, int position) {
        // Builds a fresh row view for the position from the adapter, independent of what the list
        // has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the loading layout's error state, or null while it is hidden. */
    private static String error(ViewGroup loading) {
        ViewGroup state = errorState(loading);
        // The state's second child is read as the message. Any visibility other than VISIBLE
        // counts as no error and yields null.
        return state.getVisibility() == View.VISIBLE ? ((TextView) state.getChildAt(1)).getText().toString() : null;
    }

    /** The loading layout's error state, which it adds last. */
    private static ViewGroup errorState(ViewGroup loading) {
        return (ViewGroup) loading.getChildAt(loading.getChildCount() - 1);
    }

    private static String started(Activity screen) {
        // Pops the next started intent, so two calls see different intents. null means nothing
        // further was started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void topicsTabListsHotAndFollowedTopicsAndAsksToLogIn() throws Exception {
        MainActivity main = topicsTab();
        HotFragment hot = page(main, 0);
        // Two hot topics are listed. The first row shows its title, its follow count 2 and its
        // post count 1.
        assertEquals(2, hot.frg_hot_grid.getCount());
        View first = row(hot.frg_hot_grid, 0);
        assertEquals("校园美食", text(first, R.id.item_mine_topicconcern_grid_tv));
        assertEquals("2", text(first, R.id.item_mine_topic_tv_gz));
        assertEquals("1", text(first, R.id.item_mine_topic_tv_tz));
        // Tapping a topic while logged out opens the login screen instead of the topic page.
        first.findViewById(R.id.item_mine_topicconcern_grid_img).performClick();
        assertEquals(MemberLoginActivity.class.getName(), started(main));

        // The reset makes the wait below react only to the load-more toast.
        ShadowToast.reset();
        // Loading more when there is no next page toasts and leaves the count at 2.
        hot.onLoadMore(hot.frg_hot_refresh);
        idleUntil(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, hot.frg_hot_grid.getCount());
        // Retitling cate 2 in the backend shows up in row 1 after a pull refresh, and the count
        // stays 2. This proves a refresh replaces the list rather than appending to it.
        server.state.find("topic_cates", "cate_id", "2").put("title", "考研");
        hot.onRefresh(hot.frg_hot_refresh);
        idleUntil(() -> "考研".equals(text(row(hot.frg_hot_grid, 1), R.id.item_mine_topicconcern_grid_tv)));
        assertEquals(2, hot.frg_hot_grid.getCount());

        HotFragment followed = page(main, 1);
        login("1"); // heard by the followed page before it is first shown
        // User 1 follows one topic in the backend data, hence a count of 1.
        idleUntil(() -> followed.frg_hot_grid.getCount() == 1);
        assertEquals(1, followed.frg_hot_grid.getCount());
        ((ViewPager) main.findViewById(R.id.frg_topic_conversation_vp)).setCurrentItem(1);
        // Showing the page after it loaded keeps that same row.
        idleUntil(() -> true);
        assertEquals("校园美食", text(row(followed.frg_hot_grid, 0), R.id.item_mine_topicconcern_grid_tv));
        ShadowToast.reset();
        followed.onLoadMore(followed.frg_hot_refresh);
        idleUntil(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));

        // Logging out switches the followed page to its login-prompt error state. Tapping that
        // state opens the login screen. Logging in again hides the state and reloads the one
        // topic.
        LoginManager.getInstance(main).logout();
        idleUntil(() -> error(followed.frg_hot_loading) != null);
        assertEquals("还未登录，请先登录", error(followed.frg_hot_loading));
        errorState(followed.frg_hot_loading).performClick();
        assertEquals(MemberLoginActivity.class.getName(), started(main));
        login("1");
        idleUntil(() -> error(followed.frg_hot_loading) == null);
        assertEquals(null, error(followed.frg_hot_loading));
        assertEquals(1, followed.frg_hot_grid.getCount());
    }

    @Test
    public void topicPageFollowsUnfollowsReleasesAndOpensAPost() throws Exception {
        // Logging in before the start screen opens makes topic taps go to the topic page rather
        // than to login.
        login("1");
        MainActivity main = topicsTab();
        HotFragment hot = page(main, 0);
        // Row 1 is cate 2. Robolectric only records started activities, so the topic page is built
        // by hand from the captured intent.
        row(hot.frg_hot_grid, 1).findViewById(R.id.item_mine_topicconcern_grid_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("conversation_cate_id"));
        TopicHomePageActivity topic = open(TopicHomePageActivity.class, intent);
        idleUntil(() -> topic.topic_homepage_list.getCount() > 0);
        assertEquals("考研交流", text(topic.getWindow().getDecorView(), R.id.topic_homepage_tv_name));
        // Before following, the follower count is 1 and the button offers to follow.
        assertEquals("1", text(topic.getWindow().getDecorView(), R.id.topic_homepage_tv_gz));
        assertEquals("关注", text(topic.getWindow().getDecorView(), R.id.topic_homepage_tv_select_gz));
        assertEquals(1, topic.topic_homepage_list.getCount());

        // Following relabels the button, raises the count from 1 to 2 and writes a topic_follows
        // row. The followed page then lists two topics once it is shown.
        topic.findViewById(R.id.topic_homepage_tv_select_gz).performClick();
        idleUntil(() -> "已关注".equals(text(topic.getWindow().getDecorView(), R.id.topic_homepage_tv_select_gz)));
        assertEquals("2", text(topic.getWindow().getDecorView(), R.id.topic_homepage_tv_gz));
        assertTrue(followsTopic("1", "2"));
        HotFragment followed = page(main, 1);
        ((ViewPager) main.findViewById(R.id.frg_topic_conversation_vp)).setCurrentItem(1);
        idleUntil(() -> followed.frg_hot_grid.getCount() == 2);
        assertEquals(2, followed.frg_hot_grid.getCount());

        // Unfollowing reverses all of this and shows a toast. The followed page only drops back to
        // one topic after an explicit refresh.
        topic.findViewById(R.id.topic_homepage_tv_select_gz).performClick();
        idleUntil(() -> "关注".equals(text(topic.getWindow().getDecorView(), R.id.topic_homepage_tv_select_gz)));
        assertEquals("1", text(topic.getWindow().getDecorView(), R.id.topic_homepage_tv_gz));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(followsTopic("1", "2"));
        followed.onRefresh(followed.frg_hot_refresh);
        idleUntil(() -> followed.frg_hot_grid.getCount() == 1);
        assertEquals(1, followed.frg_hot_grid.getCount());

        // Release is started for a result. The result code the release screen set is then handed
        // back by hand, so the topic page reloads its posts.
        topic.findViewById(R.id.topic_homepage_img_release).performClick();
        Intent release = shadowOf(topic).getNextStartedActivityForResult().intent;
        ReleaseTopicActivity releasing = open(ReleaseTopicActivity.class, release);
        ((TextView) releasing.findViewById(R.id.et_release_topic)).setText("二战的同学来交流");
        releasing.findViewById(R.id.tv_right).performClick();
        idleUntil(releasing::isFinishing);
        shadowOf(topic).receiveResult(release, shadowOf(releasing).getResultCode(), null);
        idleUntil(() -> topic.topic_homepage_list.getCount() == 2);
        // The new post is listed first and the post count becomes 2.
        View post = row(topic.topic_homepage_list, 0);
        assertEquals("二战的同学来交流", text(post, R.id.item_home_page_list_tv_content));
        assertEquals("2", text(topic.getWindow().getDecorView(), R.id.topic_homepage_tv_tz));

        // Tapping the post's top area opens the help detail screen, which loads the same content.
        post.findViewById(R.id.item_home_page_list_lr_top).performClick();
        Intent details = shadowOf(topic).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), details.getComponent().getClassName());
        HelpDetailActivity detail = open(HelpDetailActivity.class, details);
        idleUntil(() -> "二战的同学来交流".equals(text(detail.getWindow().getDecorView(), R.id.help_detail_tv_content)));
        assertEquals("二战的同学来交流", text(detail.getWindow().getDecorView(), R.id.help_detail_tv_content));

        // An unknown cate id 99 produces the backend's not-found toast. The loading layout is left
        // in its retry error and the follow button is disabled.
        TopicHomePageActivity missing = open(TopicHomePageActivity.class, new Intent().putExtra("conversation_cate_id", "99"));
        idleUntil(() -> "该话题不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络异常，点击重试", error(missing.topic_homepage_loading));
        assertFalse(missing.topic_homepage_tv_select_gz.isEnabled());
    }

    /**
     * Scans topic_follows for a row carrying both ids. The values are compared as strings.
     */
    private boolean followsTopic(String uid, String cateId) {
        for (Map<String, Object> f : server.state.table("topic_follows")) {
            if (uid.equals(f.get("uid")) && cateId.equals(f.get("cate_id"))) return true;
        }
        return false;
    }
}
