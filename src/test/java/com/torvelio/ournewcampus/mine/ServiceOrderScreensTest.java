/*
 * Runs the service-side task screens under Robolectric against a BackendStub server that is
 * started fresh for each test. Each test first logs in its own user through logIn, choosing the
 * uid and the real-name flag, because setUp does not log anyone in. task opens the detail screen
 * for one task id and waits until its order number is shown. order reads the live row from the
 * server's orders table, so the tests change it to set up a case and read it again to check what a
 * tap did. The worker's order list is a ForServiceFragment added to a bare FragmentActivity.
 */
package com.torvelio.ournewcampus.mine;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The service side: a task's details and grabbing it, and the worker's orders (hosted in a plain activity). */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderScreensTest {
    private BackendStub server;
    /**
     * Controllers built by open, destroyed in tearDown in the order they were opened.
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

    private void logIn(String uid, String realname) {
        // The JSON is built by concatenation, so uid and realname must not contain quotes.
        // is_realname "1" lets a grab go ahead, while "0" sends the user to the real-name screen.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":{\"uid\":\"" + uid + "\",\"is_realname\":\"" + realname + "\"}}", LoginBean.class));
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idleUntil(() -> true);
        return controller.get();
    }

    private MineOrderDetailsActivity task(String id) throws InterruptedException {
        MineOrderDetailsActivity screen = open(MineOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineOrderDetailsActivity.class)
                        .putExtra("school_task_id", id).putExtra("school_task_type", "校园任务"));
        // The order number stays empty until the detail request returns, and the tests read the
        // button and content right after.
        idleUntil(() -> text(screen.getWindow().getDecorView(), R.id.order_details_order_number_tv).length() > 0);
        return screen;
    }

    private Map<String, Object> order(String id) {
        return server.state.find("orders", "id", id);
    }

    /**
     * Takes a View root rather than an Activity, so the same helper works for the decor view and
     * for list rows.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // Passing no convertView makes the adapter build a new row from its current data, so the
        // row reflects the latest list and clicks reach the listeners attached to that row.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void grabsATaskFromItsDetails() throws Exception {
        logIn("1", "1");
        MineOrderDetailsActivity screen = task("7");
        assertEquals("立即抢单", text(screen.getWindow().getDecorView(), R.id.item_frg_for_service_tv_qxdd));
        assertEquals("帮忙把雨伞送到三教", text(screen.getWindow().getDecorView(), R.id.order_details_service_tv_content));

        // The server now reports the task as taken by uid 2, so the next grab is refused.
        order("7").put("worker_uid", "2"); // someone else was quicker
        screen.findViewById(R.id.item_frg_for_service_tv_qxdd).performClick();
        // String.valueOf turns a missing toast into "null", so the wait neither throws nor matches
        // before the refusal arrives. endsWith allows for text the screen puts in front of the
        // server's message.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("该订单已被抢"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("该订单已被抢"));

        // An empty worker_uid frees the task again, so this second grab succeeds, the screen
        // closes with RESULT_OK, and worker_uid becomes "1".
        order("7").put("worker_uid", "");
        screen.findViewById(R.id.item_frg_for_service_tv_qxdd).performClick();
        idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1", order("7").get("worker_uid"));
    }

    @Test
    public void aUserWithoutTheRealNameCheckIsSentToIt() throws Exception {
        logIn("1", "0");
        MineOrderDetailsActivity screen = task("7");
        screen.findViewById(R.id.item_frg_for_service_tv_qxdd).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MineRealNameAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // The order is untouched, because with is_realname "0" the tap only starts the real-name
        // screen.
        assertEquals("", order("7").get("worker_uid"));
    }

    @Test
    public void theWorkerAcceptsRefusesAndCancelsTheirOrders() throws Exception {
        logIn("9", "1");
        FragmentActivity host = open(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ForServiceFragment.newInstance("0", "1")).commitNow();
        ListView list = host.findViewById(R.id.list_frg_for_service);
        // User 9 has three orders in the server's data; the wait lasts until all three rows are
        // loaded.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("202612150008", text(row(list, 0), R.id.item_frg_for_service_tv_ordernumber));
        assertEquals("待接单", text(row(list, 0), R.id.item_frg_for_service_tv_status));
        assertEquals("拒绝接单", text(row(list, 1), R.id.item_frg_for_service_tv_qxdd));
        assertEquals("取消接单", text(row(list, 2), R.id.item_frg_for_service_tv_qxdd));

        row(list, 0).findViewById(R.id.item_frg_for_service_tv_tydd).performClick(); // order 8
        // Accepting leaves order 8 in the list and moves its server status to "3".
        idleUntil(() -> "3".equals(order("8").get("status")));
        assertEquals("3", order("8").get("status"));

        row(list, 1).findViewById(R.id.item_frg_for_service_tv_qxdd).performClick(); // order 6: refuse
        ShadowDialog.getLatestDialog().findViewById(R.id.commdialog_tv_accpet).performClick();
        // Refusing removes the row, so order 3 moves up from index 2 to index 1, which the next
        // tap relies on.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("", order("6").get("worker_uid"));
        assertEquals("2", order("6").get("status"));

        row(list, 1).findViewById(R.id.item_frg_for_service_tv_qxdd).performClick(); // order 3: cancel
        ShadowDialog.getLatestDialog().findViewById(R.id.commdialog_tv_accpet).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("", order("3").get("worker_uid"));
        // Only order 8 is left, and its number ends in "08".
        assertTrue(text(row(list, 0), R.id.item_frg_for_service_tv_ordernumber).endsWith("08"));
    }
}
