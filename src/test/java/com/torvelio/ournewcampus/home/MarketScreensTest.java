/*
 * Exercises the second-hand market screens under Robolectric against a BackendStub started before
 * each test. The tests seed, read and change the stub's in-memory tables directly. Screens are
 * built through open, which records every controller so tearDown can pause, stop and destroy them
 * before the server stops. follow turns the intent a screen just fired into the next screen, so
 * extras travel as they do in the app. list and idleUntil wait for loads that finish after the
 * screen opens, and row asks adapters for row views directly so they can be read or tapped. login
 * puts a user row from the stub into LoginManager.
 */
package com.torvelio.ournewcampus.home;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;
import com.torvelio.ournewcampus.widgets.MarqueeView;
import com.torvelio.ournewcampus.widgets.dialog.CallPhoneDialog;
import com.torvelio.ournewcampus.widgets.dialog.ReplyDeleteDialog;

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

/** The second-hand market: its home, search, an item's details (comments, replies, collect, call) and the lists by type. */
@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {
    /**
     * Backend for one test; setUp replaces it each time and tearDown stops it after the screens
     * are gone.
     */
    private BackendStub server;
    /**
     * Every controller that open builds, so tearDown can destroy each screen before the server
     * goes away.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    /**
     * Logs in as the stub's user with this uid by serialising that users row with Gson and
     * wrapping it as the info object of a LoginBean, so the session holds the same fields the
     * server has for that user.
     */
    private void login(String uid) {
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":" + new Gson().toJson(server.state.find("users", "uid", uid)) + "}", LoginBean.class));
    }

    /**
     * Builds the screen through its full setup and records its controller; the idleUntil with an
     * always-true condition waits for nothing in particular and only lets queued work run before
     * the test reads the screen.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idleUntil(() -> true);
        return controller.get();
    }

    /** Opens the screen that the given one just started, with the extras it was given. */
    private <A extends Activity> A follow(Activity from, Class<A> type) throws InterruptedException {
        // getNextStartedActivity takes the intent off the shadow's queue, so each follow consumes
        // one started screen and checks its class before opening it.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    private static AbsListView list(Activity screen, int id, int count) throws InterruptedException {
        AbsListView list = screen.findViewById(id);
        // The adapter may still be null until data has loaded, so the wait checks for it before
        // counting; at least count rows must be present.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
        return list;
    }

    private static View row(AbsListView list, int position) {
        // Asks the adapter for a row with no view to reuse, so the row can be read or tapped
        // without the list being laid out; the view is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a view; ButterKnife's taps are let through again once the looper runs. */
    private static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // String.valueOf turns a missing toast into the text "null" instead of throwing, so the
        // wait can start before any toast exists; endsWith lets the toast carry words before the
        // expected ending, and the assert shows the actual toast if they differ.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(text));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(text));
    }

    private Intent details(String idleId) {
        // Details intent for one idle item; the details screen reads the item from the idle_id
        // extra.
        return new Intent(RuntimeEnvironment.getApplication(), VideoGoodDetailsActivity.class).putExtra("idle_id", idleId);
    }

    @Test
    public void marketHomeShowsTypesCategoriesAndNewsAndOpensTheirLists() throws Exception {
        // The market home loads three types, two categories and a news marquee; each is checked by
        // position and then tapped to confirm the list screen it opens.
        SecondHandSpareActivity home = open(SecondHandSpareActivity.class, null);
        AbsListView types = list(home, R.id.second_hand_spare_grid, 3);
        assertEquals(3, types.getAdapter().getCount());
        assertEquals("日常用品", text(row(types, 2), R.id.item_home_page_grid_tv));
        AbsListView cates = list(home, R.id.econd_hand_spare_bottom_gridview, 2);
        assertEquals("数码", text(row(cates, 1), R.id.item_send_hand_grid_tv));
        MarqueeView news = home.findViewById(R.id.econd_hand_spare_upview);
        assertEquals("周同学 发布了 九成新高等数学教材", ((TextView) news.getChildAt(0)).getText().toString());

        // Tapping type 2 must open the by-type list titled with that type's name, which the seeded
        // data fills with two items.
        types.performItemClick(row(types, 2), 2, 2);
        ReleaseTypeActivity byType = follow(home, ReleaseTypeActivity.class);
        assertEquals("日常用品", ((TextView) byType.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, list(byType, R.id.list_ideo_good, 2).getAdapter().getCount());
        // Category 1 opens a different screen, which for this category lists one item; its time
        // column must be two digits, a dash and two digits, never the raw create_time.
        cates.performItemClick(row(cates, 1), 1, 1);
        DailyProvisionsActivity byCate = follow(home, DailyProvisionsActivity.class);
        AbsListView items = list(byCate, R.id.list_ideo_good, 1);
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("蓝牙耳机 用了半年", text(row(items, 0), R.id.item_home_page_list_tv_content));
        assertTrue(text(row(items, 0), R.id.item_home_page_list_tv_timer).matches("\\d\\d-\\d\\d"));
        click(home, R.id.second_hand_spare_ad_image); // the advert opens the first type
        assertEquals("1", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
        // Each click on the home screen queues one started intent, so getNextStartedActivity here
        // sees only the search screen.
        click(home, R.id.ll_econd_hand_spare_sousuo);
        assertEquals(SendHandSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchShowsHotWordsRefusesAnEmptyWordAndListsWhatMatches() throws Exception {
        // The search screen fills its tag layout with three hot words from the server before
        // anything is typed.
        SendHandSearchActivity search = open(SendHandSearchActivity.class, null);
        ViewGroup tags = search.findViewById(R.id.flow_sendhand_search);
        idleUntil(() -> tags.getChildCount() == 3);
        assertEquals("自行车", ((TextView) tags.getChildAt(1)).getText().toString());
        // With the input still empty the search tap must show the empty-key message; a null from
        // getNextStartedActivity proves no screen was started.
        click(search, R.id.tv_home_send_hand_search);
        assertEquals(search.getString(R.string.search_key_can_not_be_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_home_send_hand_idle_search)).setText("耳机");
        click(search, R.id.tv_home_send_hand_search);
        // A non-empty word opens the results screen, and its one match shows price 80 with a yuan
        // sign and two decimals.
        SendHandSearchDetailActivity results = follow(search, SendHandSearchDetailActivity.class);
        AbsListView grid = list(results, R.id.gv_search_send_hand_commodity_list, 1);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("¥80.00", text(row(grid, 0), R.id.tv_home_send_hand_search_list_price));
        // Tapping a result opens the item details keyed by its id, here item 2.
        grid.performItemClick(row(grid, 0), 0, 0);
        Intent opened = shadowOf(results).getNextStartedActivity();
        assertEquals(VideoGoodDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("idle_id"));

        tags.getChildAt(0).performClick(); // a hot word searches at once
        assertEquals("教材", shadowOf(search).getNextStartedActivity().getStringExtra("search_key"));
    }

    @Test
    public void buyerCommentsCollectsUncollectsAndCallsTheSeller() throws Exception {
        // User 1 is the buyer here; item 1's seller is user 2, as the seller test shows, so this
        // user's reply is refused further on.
        login("1");
        VideoGoodDetailsActivity item = open(VideoGoodDetailsActivity.class, details("1"));
        // The details arrive from the server after open returns, so the price field is polled
        // until it is no longer empty.
        idleUntil(() -> text(item.getWindow().getDecorView(), R.id.selling_price_tv).length() > 0);
        assertEquals("15.00", text(item.getWindow().getDecorView(), R.id.selling_price_tv));
        assertEquals("九成新高等数学教材", text(item.getWindow().getDecorView(), R.id.videogood_details_tv_content));

        AbsListView photos = list(item, R.id.videogood_details_list_img, 1);
        // Tapping the first photo hands the photo URLs to the image pager under imgurls; the first
        // URL ends with the stub's idle_file path for this item's first file.
        row(photos, 0).findViewById(R.id.item_vedio_details_img).performClick();
        Intent pager = shadowOf(item).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertTrue(pager.getStringArrayListExtra("imgurls").get(0).endsWith("/idle_file/idle_1_1.png"));

        // A tap with an empty comment box is refused with a prompt and sends nothing.
        click(item, R.id.videogood_details_lr_release);
        assertEquals("说说您的看法", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.videogood_details_et)).setText("还能便宜点吗");
        click(item, R.id.videogood_details_lr_release);
        awaitToast("评论成功");
        AbsListView comments = list(item, R.id.videogood_details_list, 1);
        assertEquals("还能便宜点吗", text(row(comments, 0), R.id.item_frg_my_response_tv_info));
        // The comment is checked on the server side too: its row for item 1 records commenter uid
        // 1.
        Map<String, Object> saved = server.state.find("idle_comments", "idle_id", "1");
        assertEquals("1", saved.get("uid"));

        // The right-hand icon toggles collecting: the first tap adds an idle_collects row for this
        // user, and the second removes it, so find then returns null.
        click(item, R.id.iv_right);
        awaitToast("收藏成功!");
        assertEquals("1", server.state.find("idle_collects", "idle_id", "1").get("uid"));
        click(item, R.id.iv_right);
        awaitToast("取消收藏!");
        assertNull(server.state.find("idle_collects", "idle_id", "1"));

        // Only the seller may reply, so the buyer's tap on a comment's reply icon just shows a
        // refusal.
        row(comments, 0).findViewById(R.id.item_frg_my_response_iv_comment).performClick();
        assertEquals("只有卖家才可回复!", ShadowToast.getTextOfLatestToast());

        // The permission is granted first so the call tap reaches the dialog with the seller's
        // number; the dialog is dismissed before tearDown destroys the screen.
        shadowOf(item.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        click(item, R.id.videogood_details_call_lr);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneDialog);
        assertEquals("13800000003", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_call_phone)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void sellerRepliesOnceAndDeletesAComment() throws Exception {
        // A comment by user 1 on item 1 is put straight into the stub's table before the screen
        // opens, so it loads as existing data; this same map is checked later for the reply.
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", "7");
        comment.put("idle_id", "1");
        comment.put("uid", "1");
        comment.put("content", "还在吗");
        comment.put("create_time", "1765750000");
        server.state.table("idle_comments").add(comment);
        // User 2 is item 1's seller, so the reply icon is allowed here.
        login("2");
        VideoGoodDetailsActivity item = open(VideoGoodDetailsActivity.class, details("1"));
        AbsListView comments = list(item, R.id.videogood_details_list, 1);

        row(comments, 0).findViewById(R.id.item_frg_my_response_iv_comment).performClick();
        // Choosing to reply turns the shared input box into a reply box whose hint names the
        // commenter.
        assertEquals("回复林同学:", ((EditText) item.findViewById(R.id.videogood_details_et)).getHint().toString());
        ((EditText) item.findViewById(R.id.videogood_details_et)).setText("在的");
        click(item, R.id.videogood_details_lr_release);
        // The reply is attached to the same single row rather than added as a new comment, so the
        // count stays at 1 while the reply text appears.
        idleUntil(() -> comments.getAdapter().getCount() == 1 && "在的".equals(text(row(comments, 0), R.id.item_frg_my_response_tv_huifu)));
        // The server writes the reply into the seeded map itself, which is why the local comment
        // map sees it.
        assertEquals("在的", comment.get("reply"));
        // A second reply to the same comment is refused.
        row(comments, 0).findViewById(R.id.item_frg_my_response_iv_comment).performClick();
        assertEquals("您已回复过!", ShadowToast.getTextOfLatestToast());

        // The long-click listener is called directly with a detached row; it must open the delete
        // dialog with its delete choice visible.
        comments.getOnItemLongClickListener().onItemLongClick(comments, row(comments, 0), 0, 0);
        ReplyDeleteDialog dialog = (ReplyDeleteDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.peplydelect_dialog_tv_select).getVisibility());
        dialog.findViewById(R.id.peplydelect_dialog_tv_select).performClick();
        awaitToast("删除成功");
        // Deleting removes the seeded row with id 7 from the stub.
        assertNull(server.state.find("idle_comments", "id", "7"));
    }

    @Test
    public void listsByTypeRefreshLoadMoreAndOpenAnItem() throws Exception {
        // Adds ten shallow copies of item 2 with ids 10 to 19 and create_time falling by one per
        // copy; put on a copy never touches item 2's map, so the later change to item 2 leaves the
        // copies as they are.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> idle = new LinkedHashMap<>(server.state.find("idles", "id", "2"));
            idle.put("id", String.valueOf(10 + i));
            idle.put("create_time", String.valueOf(1765700000 - i));
            server.state.table("idles").add(idle);
        }
        // Type 3 now holds twelve items, the ten copies plus the two seeded ones, and the first
        // page shows ten of them.
        ReleaseTypeActivity byType = open(ReleaseTypeActivity.class,
                new Intent().putExtra("id", "3").putExtra("title", "日常用品"));
        AbsListView list = list(byType, R.id.list_ideo_good, 10);
        assertEquals(10, list.getAdapter().getCount());
        SmartRefreshLayout refresh = byType.findViewById(R.id.refreshLayout);
        // Load more brings the remaining two, 10 plus 2 making 12; a further load more finds
        // nothing and toasts, and refresh returns to the first page of ten.
        byType.onLoadMore(refresh);
        idleUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals(12, list.getAdapter().getCount());
        byType.onLoadMore(refresh);
        awaitToast("没有更多");
        byType.onRefresh(refresh);
        idleUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals(10, list.getAdapter().getCount());
        // Row 0 is item 1, a photo item, so the details intent carries img_flag "img".
        list.performItemClick(row(list, 0), 0, 0);
        Intent opened = shadowOf(byType).getNextStartedActivity();
        assertEquals("1", opened.getStringExtra("idle_id"));
        assertEquals("img", opened.getStringExtra("img_flag"));
        row(list, 0).findViewById(R.id.item_home_page_list_img_header).performClick(); // logged out
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(byType).getNextStartedActivity().getComponent().getClassName());

        // Item 2 becomes a video item with one clip name, changed in place in the stub so the next
        // screen loads it that way.
        server.state.find("idles", "id", "2").put("type", "2"); // now a video
        server.state.find("idles", "id", "2").put("url_list", java.util.Collections.singletonList("clip_2.mp4"));
        // The fresh-shelves list shows all twelve items, with item 2 at row 1, priced 80.00.
        FreshShelvesActivity fresh = open(FreshShelvesActivity.class, null);
        AbsListView newest = list(fresh, R.id.list_fresh_shelves, 12);
        assertEquals(12, newest.getAdapter().getCount());
        newest.performItemClick(row(newest, 1), 1, 1);
        VideoGoodDetailsActivity item = follow(fresh, VideoGoodDetailsActivity.class);
        idleUntil(() -> text(item.getWindow().getDecorView(), R.id.selling_price_tv).length() > 0);
        assertEquals("80.00", text(item.getWindow().getDecorView(), R.id.selling_price_tv));
        AbsListView video = list(item, R.id.videogood_details_list_img, 1);
        View cover = row(video, 0);
        // A video item's cover shows the play icon, and tapping it starts a viewer whose data URI
        // ends with the stub's video path for the clip.
        assertEquals(View.VISIBLE, cover.findViewById(R.id.item_vedio_details_play).getVisibility());
        cover.findViewById(R.id.item_vedio_details_img).performClick();
        assertTrue(shadowOf(item).getNextStartedActivity().getDataString().endsWith("/video/clip_2.mp4"));
        click(item, R.id.videogood_details_lr_release); // logged out: the login screen first
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
    }
}
