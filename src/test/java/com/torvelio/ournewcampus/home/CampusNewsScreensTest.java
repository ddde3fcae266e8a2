/*
 * Drives the campus news, campus help, topic post and campus mission screens end to end under
 * Robolectric, against a BackendStub started for each test. Each test checks both what the views
 * show and the rows held in the stub's state tables. A test logs a user in through LoginManager,
 * opens screens with open or follow, and waits on idleUntil for asynchronous loads before reading
 * adapters. Dialogs are reached as ShadowDialog's latest dialog, so the order in which they open
 * matters. Every controller opened is kept so tearDown can destroy it before the server stops.
 */
package com.torvelio.ournewcampus.home;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.base.utils.SpUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.campusmission.CampusMissionActivity;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.mine.MineMyOrderActivity;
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
import java.util.List;
import java.util.Map;

/** From the home page: campus news, campus help, a topic post's details and the campus missions. */
@RunWith(RobolectricTestRunner.class)
public class CampusNewsScreensTest {
    /**
     * Created fresh in setUp for every test and stopped in tearDown; tests read its state tables
     * directly to confirm what the screens sent.
     */
    private BackendStub server;
    /**
     * Every controller built through open, in order, so tearDown can take each activity through
     * pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Grants location, storage and phone-state permissions up front, so the screens opened
        // below find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Seeds the stored location_city preference before any screen is opened.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("location_city", "北京市");
    }

    @After
    public void tearDown() {
        // Activities are destroyed before the server stops, so no screen is still running when its
        // backend goes away.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    private void login(String uid) {
        // Builds a LoginBean from a minimal JSON body holding only the uid and the is_realname
        // flag, then hands it to LoginManager; the uid is spliced in unescaped, so it must not
        // contain a quote.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":{\"uid\":\"" + uid + "\",\"is_realname\":\"1\"}}", LoginBean.class));
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist on return.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // The condition is already true, so this waits for nothing beyond what idleUntil does on
        // its first check.
        idleUntil(() -> true);
        return controller.get();
    }

    /** The home page, its data loaded. */
    private MainActivity home() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        // The home page counts as loaded only once frg_home_page_upview has at least one child;
        // callers then click that child or read the page's lists.
        idleUntil(() -> ((ViewGroup) main.findViewById(R.id.frg_home_page_upview)).getChildCount() > 0);
        return main;
    }

    /** Opens the screen the activity just started. */
    @SuppressWarnings("unchecked")
    private Activity follow(Activity from) throws Exception {
        // Robolectric's getNextStartedActivity removes the intent from the shadow's queue, so each
        // started screen is followed once; if nothing was started it returns null and the next
        // line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is looked up by name from the intent's component and the same intent is passed
        // on, so its extras reach the new screen.
        return open((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    private Activity homeGridCell(int cell) throws Exception {
        MainActivity main = home();
        AdapterView<?> grid = main.findViewById(R.id.frg_home_page_scroll_grid);
        // No view is passed, and position and id are both the cell index: in the tests below, 5
        // opens the campus help list and 2 opens the campus missions.
        grid.performItemClick(null, cell, cell);
        return follow(main);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // id is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches from the decor view, so ids anywhere in the window are found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static View row(ListView list, int position) {
        // Passes no convertView, so every call inflates a new row from the adapter's current data.
        // Calling it again after a reload sees updated values, but the row is never attached to
        // the list.
        return list.getAdapter().getView(position, null, list);
    }

    private static void longPress(ListView list, int position) {
        // Calls the listener directly with a null view and the position as the id, skipping touch
        // handling; the screens answer with a dialog that the tests reach through ShadowDialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    /** Types the text and taps send, then waits for the screen's toast. */
    private static void send(Activity screen, int edit, int button, String text, String toast) throws InterruptedException {
        // Clearing old toasts first keeps an earlier identical toast, such as a previous 发布成功,
        // from ending the wait before this send is handled.
        ShadowToast.reset();
        ((EditText) screen.findViewById(edit)).setText(text);
        screen.findViewById(button).performClick();
        // An empty text is sent the same way; the screens answer it with their input prompt as the
        // toast, which is how the empty-input checks below work.
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private Map<String, Object> last(String table) {
        // The list the server keeps, in insertion order; an empty table makes the next line throw
        // IndexOutOfBoundsException.
        List<Map<String, Object>> rows = server.state.table(table);
        return rows.get(rows.size() - 1);
    }

    /** The replies dialog opened from a comment's "共N条回复>" link: its lines. */
    private static List<String> repliesDialog(ListView comments, int position) throws InterruptedException {
        // Clicks the reply-count link on a freshly built row; this works because the adapter sets
        // the link's listener when it builds the view.
        row(comments, position).findViewById(R.id.item_frg_my_response_tv_hfnumber).performClick();
        // Waits until the newest dialog holds the replies list, so an older dialog still recorded
        // as latest is not read.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_coeemnt_back_sc_list) != null);
        ListView lines = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_coeemnt_back_sc_list);
        List<String> texts = new ArrayList<>();
        // Each line's info text starts with author, 回复, target, a colon and the content, which the
        // tests match with startsWith.
        for (int i = 0; i < lines.getAdapter().getCount(); i++) texts.add(text(row(lines, i), R.id.item_dialog_comment_list_tv_info));
        // Dismissed before returning, so the caller's next action goes to the detail screen and
        // not to this dialog.
        ShadowDialog.getLatestDialog().dismiss();
        return texts;
    }

    @Test
    public void campusNewsListLikesCommentsAndReplies() throws Exception {
        // Logged in as uid 1, so the comments and replies posted below carry that user's name.
        login("1");
        MainActivity main = home();
        ((ViewGroup) main.findViewById(R.id.frg_home_page_upview)).getChildAt(0).performClick();
        CampusHeadlinesActivity news = (CampusHeadlinesActivity) follow(main);
        ListView list = news.findViewById(R.id.special_service_list);
        // The seeded list has three headlines; load-more finds no further page and leaves the
        // count at three, and a refresh reloads the same three.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("图书馆周末延长开放至22点", text(row(list, 0), R.id.item_campus_headlines_tv_title));
        news.onLoadMore(null);
        idleUntil(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getCount());
        news.onRefresh(null);
        idleUntil(() -> list.getAdapter().getCount() == 3);

        list.performItemClick(null, 1, 1); // 秋季运动会, liked by 周同学, one comment of hers
        Activity detail = follow(news);
        ListView comments = detail.findViewById(R.id.campus_headlines_detail_lr_start_list);
        // The chosen headline starts with one comment and one like, so the like label reads "1".
        idleUntil(() -> comments.getAdapter().getCount() == 1);
        assertEquals("1", text(detail, R.id.campus_headlines_detail_tv_start));
        // Tapping the like count adds a like: the label goes to "2" and headline_likes grows from
        // one row to two.
        detail.findViewById(R.id.campus_headlines_detail_tv_start).performClick();
        idleUntil(() -> "2".equals(text(detail, R.id.campus_headlines_detail_tv_start)));
        assertEquals(2, server.state.table("headline_likes").size());
        // A real 810 ms pause, outside looper time, separates the two taps; the second tap is
        // expected to undo the like and take the table back to one row.
        Thread.sleep(810);
        detail.findViewById(R.id.campus_headlines_detail_tv_start).performClick();
        idleUntil(() -> "1".equals(text(detail, R.id.campus_headlines_detail_tv_start)));
        assertEquals(1, server.state.table("headline_likes").size());

        // An empty comment is refused with the input's prompt as a toast, and nothing is posted.
        send(detail, R.id.campus_headlines_detail_ed, R.id.campus_headlines_detail_lr_send, "", "谈谈你的评论");
        send(detail, R.id.campus_headlines_detail_ed, R.id.campus_headlines_detail_lr_send, "明年还办吗", "评论成功");
        assertEquals("明年还办吗", last("headline_comments").get("content"));
        idleUntil(() -> comments.getAdapter().getCount() == 2);

        View hers = row(comments, 1); // 周同学's comment; the new one is first
        // The reply icon turns the shared input into a reply: its hint names the comment's author,
        // and the next send goes out as a reply, with 发布成功 instead of 评论成功.
        hers.findViewById(R.id.item_frg_my_response_iv_comment).performClick();
        assertEquals("回复周同学:", ((EditText) detail.findViewById(R.id.campus_headlines_detail_ed)).getHint().toString());
        send(detail, R.id.campus_headlines_detail_ed, R.id.campus_headlines_detail_lr_send, "同问", "发布成功");
        // The stored reply points at comment 1 and at its author, uid 2; the comment count stays
        // at 2 because replies are nested under their comment.
        assertEquals("1", last("headline_comments").get("reply_id"));
        assertEquals("2", last("headline_comments").get("to_uid"));
        idleUntil(() -> comments.getAdapter().getCount() == 2 && "同问".equals(text(row(comments, 1), R.id.item_frg_my_response_tv_huifu)));
        assertEquals("林同学:", text(row(comments, 1), R.id.item_frg_my_response_tv_name));
        // The long-press dialog offers reply and delete. Choosing reply targets the same comment
        // again, so it ends with two replies and its link reads 共2条回复>.
        longPress(comments, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.peplydelect_dialog_tv_reply).performClick();
        send(detail, R.id.campus_headlines_detail_ed, R.id.campus_headlines_detail_lr_send, "我也想知道", "发布成功");
        idleUntil(() -> comments.getAdapter().getCount() == 2 && "共2条回复>".equals(text(row(comments, 1), R.id.item_frg_my_response_tv_hfnumber)));
        List<String> replies = repliesDialog(comments, 1);
        assertEquals(2, replies.size());
        // Replies are listed oldest first, so the second line is the one just sent.
        assertTrue(replies.get(1).startsWith("林同学回复周同学:我也想知道"));
    }

    @Test
    public void campusHelpCommentsRepliesAndTheOwnersDeletes() throws Exception {
        login("2"); // owner of help 1
        // Grid cell 5 opens the help list, which holds one seeded help.
        CampusHelpActivity helps = (CampusHelpActivity) homeGridCell(5);
        ListView list = helps.findViewById(R.id.special_service_list);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        // Only the row's top area is clicked, which opens the help's detail.
        row(list, 0).findViewById(R.id.item_campus_help_list_lr_top).performClick();
        Activity detail = follow(helps);
        ListView comments = detail.findViewById(R.id.help_detail_list);
        idleUntil(() -> comments.getAdapter().getCount() == 1);

        // The help detail has its own empty-input prompt, different from the news screen's.
        send(detail, R.id.help_detail_ed_comment, R.id.help_detail_lr_release, "", "说说你的解决办法");
        send(detail, R.id.help_detail_ed_comment, R.id.help_detail_lr_release, "还需要吗", "评论成功");
        // The new comment is stored against help 1.
        assertEquals("1", last("help_comments").get("help_id"));
        idleUntil(() -> comments.getAdapter().getCount() == 2);
        row(comments, 1).findViewById(R.id.item_frg_my_response_iv_comment).performClick(); // 林同学's
        send(detail, R.id.help_detail_ed_comment, R.id.help_detail_lr_release, "那太好了", "发布成功");
        // After a reply is sent the input goes back to plain-comment mode, so an empty send gets
        // the comment prompt again.
        send(detail, R.id.help_detail_ed_comment, R.id.help_detail_lr_release, "", "说说你的解决办法");
        idleUntil(() -> comments.getAdapter().getCount() == 2);
        longPress(comments, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.peplydelect_dialog_tv_reply).performClick();
        send(detail, R.id.help_detail_ed_comment, R.id.help_detail_lr_release, "谢谢", "发布成功");
        idleUntil(() -> comments.getAdapter().getCount() == 2 && "共2条回复>".equals(text(row(comments, 1), R.id.item_frg_my_response_tv_hfnumber)));
        // The reply sent through the reply icon came first, so it is the first line.
        assertTrue(repliesDialog(comments, 1).get(0).startsWith("周同学回复林同学:那太好了"));

        longPress(comments, 1);
        // The delete option, used here by uid 2, the owner of the help, on a comment by another
        // user.
        ShadowDialog.getLatestDialog().findViewById(R.id.peplydelect_dialog_tv_select).performClick();
        idleUntil(() -> comments.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Worked count: the seeded comment, the new comment and two replies make 4 rows. Deleting
        // the seeded comment removes its two replies as well, leaving only the new comment, 1 row.
        assertEquals(1, server.state.table("help_comments").size()); // the comment went with its replies
    }

    @Test
    public void myHelpDeletesACommentByItsIdAndThenTheWholeHelp() throws Exception {
        login("2");
        // what a row of the mine tab's "我发布的" (ReleaseForHelpFragment) opens
        Activity detail = open(CampusHelpDetailActivity.class, new Intent().putExtra("topic_detail_id", "1")
                .putExtra("topic_detail_title", "学习").putExtra("release_forhelp_details", "my_turn_to"));
        ListView comments = detail.findViewById(R.id.help_detail_list);
        idleUntil(() -> comments.getAdapter().getCount() == 1);
        // Deleting the only comment empties help_comments, while the help row and the screen both
        // remain.
        longPress(comments, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.peplydelect_dialog_tv_select).performClick();
        idleUntil(() -> server.state.table("help_comments").isEmpty());
        assertEquals(1, server.state.table("helps").size()); // the help stays
        assertTrue(!detail.isFinishing());

        // The title bar's right control asks for confirmation; accepting deletes help 1 on the
        // server and finishes the screen.
        detail.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.longdelect_dialog_tv_accpet).performClick();
        idleUntil(detail::isFinishing);
        assertNull(server.state.find("helps", "id", "1"));
    }

    @Test
    public void topicPostCommentsRepliesAndDeletes() throws Exception {
        login("1"); // owner of post 2
        MainActivity main = home();
        ListView posts = main.findViewById(R.id.frg_home_page_scroll_list);
        // Two seeded posts; row 1 is post 2, whose detail shows its content and one comment.
        idleUntil(() -> posts.getAdapter().getCount() == 2);
        row(posts, 1).findViewById(R.id.item_home_page_list_lr_top).performClick();
        Activity detail = follow(main);
        ListView comments = detail.findViewById(R.id.help_detail_list);
        idleUntil(() -> comments.getAdapter().getCount() == 1);
        assertEquals("摄影社招新啦，周三晚上活动室见。", text(detail, R.id.help_detail_tv_content));

        send(detail, R.id.help_detail_ed_comment, R.id.help_detail_lr_release, "", "说说你的解决办法");
        send(detail, R.id.help_detail_ed_comment, R.id.help_detail_lr_release, "几点开始", "评论成功");
        // Comments on a post are stored in post_comments under post_id "2".
        assertEquals("2", last("post_comments").get("post_id"));
        idleUntil(() -> comments.getAdapter().getCount() == 2);
        row(comments, 1).findViewById(R.id.item_frg_my_response_iv_comment).performClick();
        send(detail, R.id.help_detail_ed_comment, R.id.help_detail_lr_release, "七点", "发布成功");
        // The reply shows as the comment's reply text, and the comment count stays at 2.
        idleUntil(() -> comments.getAdapter().getCount() == 2 && "七点".equals(text(row(comments, 1), R.id.item_frg_my_response_tv_huifu)));
        longPress(comments, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.peplydelect_dialog_tv_reply).performClick();
        send(detail, R.id.help_detail_ed_comment, R.id.help_detail_lr_release, "在二楼", "发布成功");
        assertEquals("在二楼", last("post_comments").get("content"));
        idleUntil(() -> comments.getAdapter().getCount() == 2 && "共2条回复>".equals(text(row(comments, 1), R.id.item_frg_my_response_tv_hfnumber)));
        // The poster replied to their own comment, so the author and target names match.
        assertTrue(repliesDialog(comments, 1).get(1).startsWith("林同学回复林同学:在二楼"));

        // Row 0 is the comment posted in this test, which has no replies.
        longPress(comments, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.peplydelect_dialog_tv_select).performClick();
        idleUntil(() -> comments.getAdapter().getCount() == 1);
        // Worked count: the seeded comment, the new comment and two replies make 4; removing the
        // new comment leaves 3.
        assertEquals(3, server.state.table("post_comments").size());
        repliesDialog(comments, 0); // closing the replies leaves the next text a comment
        send(detail, R.id.help_detail_ed_comment, R.id.help_detail_lr_release, "还有名额吗", "评论成功");
    }

    @Test
    public void campusMissionsListTasksByTypeAndGrabOne() throws Exception {
        login("1");
        // Grid cell 2 opens the campus missions.
        Activity missions = homeGridCell(2);
        assertTrue(missions instanceof CampusMissionActivity);
        android.support.v4.view.ViewPager pager = missions.findViewById(R.id.mine_myorder_vp);
        pager.setCurrentItem(1); // 找人做事: order 7 of 周师傅
        // Fragments are taken by index from the support fragment manager, so this relies on page
        // 1's fragment being second in that list and already having a view.
        ListView tasks = ((android.support.v4.app.FragmentActivity) missions).getSupportFragmentManager()
                .getFragments().get(1).getView().findViewById(R.id.list_frg_for_service);
        idleUntil(() -> tasks.getAdapter().getCount() == 1);
        assertEquals("帮忙把雨伞送到三教", text(row(tasks, 0), R.id.item_find_pop_things_tv_title));
        // Grabbing assigns order 7 to the logged-in uid 1, finishes the missions screen and starts
        // the order list.
        row(tasks, 0).findViewById(R.id.item_find_pop_things_tv_lj).performClick();
        idleUntil(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.state.find("orders", "id", "7").get("worker_uid"));
        assertTrue(missions.isFinishing());
        Activity orders = follow(missions); // the worker's orders, "待服务" first
        assertTrue(orders instanceof MineMyOrderActivity);
        ListView mine = ((android.support.v4.app.FragmentActivity) orders).getSupportFragmentManager()
                .getFragments().get(0).getView().findViewById(R.id.list_frg_for_service);
        // The wait needs the grabbed order's title in the first row of page 0, not just a
        // non-empty list.
        idleUntil(() -> mine.getAdapter().getCount() > 0 && "帮忙把雨伞送到三教".equals(text(row(mine, 0), R.id.item_frg_for_service_tv_info)));
        assertEquals("帮忙把雨伞送到三教", text(row(mine, 0), R.id.item_frg_for_service_tv_info));
    }
}
