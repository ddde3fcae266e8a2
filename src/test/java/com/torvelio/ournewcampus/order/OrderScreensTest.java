/*
 * Drives the orders tab, the order details screen and the evaluation screen under Robolectric
 * against a BackendStub started for each test, with user 1 logged in. Screens are built through
 * open, which keeps every controller so tearDown can close them before the server stops. Each
 * action is a real tap, usually followed by a confirm dialog. The test then polls with idleUntil
 * until the UI shows the new state and reads the outcome straight from the server's state tables.
 * Steps in the first test build on each other, because every action changes the rows and their
 * positions.
 */
package com.torvelio.ournewcampus.order;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.mine.MineComplaintsSuggestionsActivity;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;
import com.torvelio.ournewcampus.widgets.dialog.CallPhoneDialog;
import com.torvelio.ournewcampus.widgets.dialog.PaymentMethodDialog;
import com.torvelio.ournewcampus.widgets.materialratingbar.MaterialRatingBar;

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

/** The orders tab (hosted in a plain activity until MainActivity builds), order details and evaluation. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    /**
     * Started in setUp and stopped in tearDown; the tests read and change its state tables
     * directly to check results and to set up server-side conditions.
     */
    private BackendStub server;
    /**
     * Every controller built by open, in order, so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Logs in uid 1 with the real-name and pay-password flags set to "1" before any screen
        // opens, so every screen runs as that user.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":{\"uid\":\"1\",\"mobile\":\"13800000001\",\"is_realname\":\"1\",\"is_zfpw\":\"1\"}}", LoginBean.class));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    private <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // controller is kept so tearDown closes the activity.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idleUntil(() -> true);
        return controller;
    }

    private Intent orderIntent(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id", id);
    }

    private Map<String, Object> order(String id) {
        // Returns the live row of the server's orders table, so reads after an action see current
        // values and puts change what later requests are answered with.
        return server.state.find("orders", "id", id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter rather than reading the list's children, so a
        // row can be read even when the list has not laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    private static void confirm() {
        // Taps the accept button of the most recent dialog; it needs such a dialog to be showing
        // and to contain commdialog_tv_accpet.
        ShadowDialog.getLatestDialog().findViewById(R.id.commdialog_tv_accpet).performClick();
    }

    @Test
    public void ordersTabListsByStatusCancelsCompletesDeletesAndPays() throws Exception {
        // OrderFragment sits in a bare FragmentActivity, added over android.R.id.content with
        // commitNow so its views exist at once.
        FragmentActivity host = open(FragmentActivity.class, null).get();
        OrderFragment tab = new OrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Waits for the tab's five child pages; page 0 lists all orders and page 1 the unpaid
        // ones.
        idleUntil(() -> tab.getChildFragmentManager().getFragments().size() == 5);
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        ListView all = pages.get(0).getView().findViewById(R.id.list_frg_for_service);
        idleUntil(() -> all.getCount() > 0);
        // The pause lets any second load of page 1 arrive, so the count of 8 below would catch
        // rows added twice.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(8, all.getCount()); // page 1 once, not twice
        assertEquals("专人代买", text(row(all, 0), R.id.item_order_tv_title));
        assertEquals("待接单", text(row(all, 0), R.id.item_order_tv_status));
        OrderAllFragment first = (OrderAllFragment) pages.get(0);
        // All orders fit on page 1, so load more is answered with the no-more toast and the count
        // stays 8; refresh then replaces the list rather than adding to it.
        first.onLoadMore(first.refreshLayout);
        idleUntil(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, all.getAdapter().getCount());
        first.onRefresh(first.refreshLayout);
        idleUntil(() -> all.getAdapter().getCount() == 8);
        assertEquals(8, all.getAdapter().getCount());

        ((ViewPager) host.findViewById(R.id.mine_myorder_vp)).setCurrentItem(1);
        // Page 1 is read only after the pager has moved to it; only order 1 is unpaid.
        ListView unpaid = pages.get(1).getView().findViewById(R.id.list_frg_for_service);
        idleUntil(() -> unpaid.getCount() > 0);
        assertEquals(1, unpaid.getCount());
        assertEquals("待支付", text(row(unpaid, 0), R.id.item_order_tv_status));

        // Rows run from order 8 at index 0; index 5 is order 2, still waiting, so it can be
        // cancelled. Its 6.00 is refunded, taking the balance from 120.50 to 126.50, and the row
        // is redrawn in place.
        row(all, 5).findViewById(R.id.item_order_tv_qxdd).performClick(); // order 2, waiting
        confirm();
        idleUntil(() -> all.getAdapter().getCount() == 8 && "交易已取消".equals(text(row(all, 5), R.id.item_order_tv_status)));
        assertEquals("6", order("2").get("status"));
        assertEquals("126.50", server.state.find("users", "uid", "1").get("balance")); // its 6.00 back

        // Completing taken order 3 sets status 4; the list keeps its 8 rows and only that row's
        // status text changes.
        row(all, 4).findViewById(R.id.item_order_tv_jywc_lan).performClick(); // order 3, taken
        confirm();
        idleUntil(() -> all.getAdapter().getCount() == 8 && "待评价/已收货".equals(text(row(all, 4), R.id.item_order_tv_status)));
        assertEquals("4", order("3").get("status"));

        // Deleting cancelled order 5 marks it deleted on the server and removes its row, leaving
        // 7, so every later row moves up by one.
        row(all, 2).findViewById(R.id.item_order_tv_scdd).performClick(); // order 5, cancelled
        confirm();
        idleUntil(() -> all.getAdapter().getCount() == 7);
        assertEquals("1", order("5").get("deleted"));

        // Changed on the server after the list was drawn, so row 0 still offers cancel while the
        // server now refuses it with the toast checked below.
        order("8").put("status", "3"); // the worker took it meanwhile
        row(all, 0).findViewById(R.id.item_order_tv_qxdd).performClick();
        confirm();
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("服务人员已接单，不能取消"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("服务人员已接单，不能取消"));

        // With order 5 gone, index 5 now holds order 1, the unpaid one.
        row(all, 5).findViewById(R.id.item_order_tv_qzf_lan).performClick(); // order 1, unpaid
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PaymentMethodDialog);
        // The pay password goes on the server row before the keypad is used, so the six keys
        // entered below match it.
        Map<String, Object> user = server.state.find("users", "uid", "1");
        user.put("is_zfpw", "1");
        user.put("pay_password", "123456");
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("¥6.00", text(pay, R.id.dialog_payment_method_tv_price));
        // Choosing balance and submitting opens the keypad in a popup window, not a dialog, so it
        // is found through the application's latest popup.
        pay.findViewById(R.id.dialog_payment_method_rb_ye).performClick();
        pay.findViewById(R.id.dialog_payment_method_tv_summit).performClick();
        AdapterView<?> keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.numbers_gridView);
        // Grid positions 0 to 5 are the keys 1 to 6, giving 123456. Paying 6.00 takes the balance
        // from 126.50 to 120.50 and moves order 1 to status 2.
        for (int key = 0; key < 6; key++) keypad.performItemClick(null, key, key); // 1..6
        idleUntil(() -> all.getAdapter().getCount() == 7 && "待接单".equals(text(row(all, 5), R.id.item_order_tv_status)));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", order("1").get("status"));
        assertEquals("120.50", user.get("balance"));
    }

    @Test
    public void detailsShowTheWorkerCallThemCompleteAndComplain() throws Exception {
        // Order 3 is taken, so the details show its worker; the name field fills only once the
        // order has loaded.
        OrderDetailsActivity details = open(OrderDetailsActivity.class, orderIntent("3")).get();
        idleUntil(() -> text(details.getWindow().getDecorView(), R.id.tv_order_orderdetails_name).length() > 0);
        View screen = details.getWindow().getDecorView();
        assertEquals("服务人员已接单", text(screen, R.id.tv_order_orderdetails_status));
        assertEquals("周敏", text(screen, R.id.tv_order_orderdetails_name));
        assertEquals("已服务1次", text(screen, R.id.tv_order_orderdetails_service_number));
        assertEquals("湖北省武汉市洪山区北湖大学东区5栋302", text(screen, R.id.tv_order_orderdetails_shdz_address));
        assertEquals("¥40.00", text(screen, R.id.tv_order_orderdetails_yg_price));

        // CALL_PHONE is granted first; with it, tapping the contact button shows CallPhoneDialog,
        // which is dismissed so the confirm dialog that follows is the latest.
        shadowOf(details.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        details.findViewById(R.id.tv_order_orderdetails_lxt).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Completing through the confirm dialog sets status 4 on the server and reveals the
        // evaluate button.
        details.findViewById(R.id.tv_order_orderdetails_jywc).performClick();
        confirm();
        idleUntil(() -> "交易已完成".equals(text(screen, R.id.tv_order_orderdetails_status)));
        assertEquals("4", order("3").get("status"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_order_orderdetails_qbj).getVisibility());

        Thread.sleep(810); // the screen's buttons share one listener that drops a tap within 800 ms
        details.findViewById(R.id.tv_order_orderdetails_ts).performClick();
        // The complaint screen is started with the order id under order_id.
        Intent complaint = shadowOf(details).getNextStartedActivity();
        assertEquals(MineComplaintsSuggestionsActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("3", complaint.getStringExtra("order_id"));
    }

    @Test
    public void evaluatesACompletedOrderFromItsDetails() throws Exception {
        // Order 4 is loaded until its evaluate button shows; the controller is kept so details can
        // be paused and stopped later.
        ActivityController<OrderDetailsActivity> detailsController = open(OrderDetailsActivity.class, orderIntent("4"));
        OrderDetailsActivity details = detailsController.get();
        idleUntil(() -> details.findViewById(R.id.tv_order_orderdetails_qbj).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.tv_order_orderdetails_qbj).performClick();
        // The intent the tap started is built through open, so the evaluation screen is also
        // closed in tearDown.
        PublishedEvaluationActivity evaluation = open(PublishedEvaluationActivity.class,
                shadowOf(details).getNextStartedActivity()).get();
        // Pauses and stops details, since the evaluation screen now covers it.
        detailsController.pause().stop();

        evaluation.findViewById(R.id.tv_right).performClick();
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("请填写评价内容"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("请填写评价内容"));

        ((EditText) evaluation.findViewById(R.id.et_published_evaluation)).setText("送得很快，谢谢");
        ((MaterialRatingBar) evaluation.findViewById(R.id.published_evaluation_rb)).setRating(4);
        Thread.sleep(810); // the publish button drops a second tap within 800 ms
        evaluation.findViewById(R.id.tv_right).performClick();
        // On success the screen finishes itself; the rating of 4 is stored as the text 4.0,
        // together with the comment and status 5.
        idleUntil(evaluation::isFinishing);
        assertEquals("5", order("4").get("status"));
        assertEquals("4.0", order("4").get("appraise"));
        assertEquals("送得很快，谢谢", order("4").get("comment"));
    }
}
