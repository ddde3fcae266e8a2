package com.torvelio.ournewcampus.home;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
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

/** The errand screens: each creates an order on the stand-in and offers to pay it. */
@RunWith(RobolectricTestRunner.class)
public class ErrandScreensTest {
    BackendStub server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":{\"uid\":\"1\",\"mobile\":\"13800000001\",\"is_zfpw\":\"1\"}}", LoginBean.class));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idleUntil(() -> true);
        return controller.get();
    }

    static void type(Object from, int id, String text) {
        EditText field = from instanceof Activity ? ((Activity) from).findViewById(id) : ((Dialog) from).findViewById(id);
        field.setText(text);
    }

    /** Clicks and lets the main looper run (ButterKnife takes no second click before that). */
    static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The latest order on the stand-in. */
    Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = server.state.table("orders");
        return orders.get(orders.size() - 1);
    }

    /** Submits the fee breakdown and waits for the payment dialog that the new order opens. */
    Dialog confirmCharges(String sum) throws InterruptedException {
        Dialog charges = ShadowDialog.getLatestDialog();
        assertEquals(sum, text(charges, R.id.dialog_detail_charges_tv_sum_price));
        charges.findViewById(R.id.dialog_detail_charges_tv_summit).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_payment_method_tv_summit) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing() && pay.findViewById(R.id.dialog_payment_method_tv_summit) != null);
        return pay;
    }

    @Test
    public void findThingsCreatesAnUnpaidOrderWithItsFees() throws Exception {
        FindThingsActivity screen = open(FindThingsActivity.class, null);
        type(screen, R.id.find_things_ed_commodity, "帮我取一份外卖");
        click(screen, R.id.find_things_lr_fd);
        Dialog forecast = ShadowDialog.getLatestDialog();
        type(forecast, R.id.dialog_forecast_goods_ed_yg, "20");
        forecast.findViewById(R.id.dialog_forecast_goods_tv_accpet).performClick();
        type(screen, R.id.find_things_ed_phone, "13900000002");
        type(screen, R.id.find_things_tv_service_price, "5");
        type(screen, R.id.find_things_ed_xf, "1.5");
        click(screen, R.id.find_things_tv_summit);
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.find_things_ed_name, "王同学");
        click(screen, R.id.find_things_cb_xy);
        click(screen, R.id.find_things_tv_summit);
        Dialog pay = confirmCharges("¥6.50");

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("¥6.50", text(pay, R.id.dialog_payment_method_tv_price));
        Map<String, Object> order = lastOrder();
        assertEquals("1 1 帮我取一份外卖 20 5 1.5 王同学 13900000002", String.join(" ", (String) order.get("order_type"),
                (String) order.get("status"), (String) order.get("memos"), (String) order.get("commodity_fee"),
                (String) order.get("fee"), (String) order.get("tip"), (String) order.get("shperson"),
                (String) order.get("mobile")));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void smoothServiceOrdersTheChosenTypeToTheDefaultAddress() throws Exception {
        SmoothServiceActivity screen = open(SmoothServiceActivity.class, null);
        TextView fee = screen.findViewById(R.id.go_down_order_tv_service_price);
        ViewGroup types = screen.findViewById(R.id.go_down_order_tag_flow);
        idleUntil(() -> types.getChildCount() == 3);
        assertEquals("湖北省武汉市洪山区北湖大学东区5栋302",
                ((TextView) screen.findViewById(R.id.go_down_order_tv_address_name)).getText().toString());
        assertEquals("3.00", fee.getText().toString());

        types.getChildAt(1).performClick();
        type(screen, R.id.go_down_order_ed_commodity, "顺路带一份午饭");
        type(screen, R.id.go_down_order_ed_xf, "2");
        click(screen, R.id.go_down_order_tv_summit);
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.go_down_order_cb_xy);
        click(screen, R.id.go_down_order_tv_summit);
        confirmCharges("¥6.00");
        Map<String, Object> order = lastOrder();
        assertEquals("2 1 顺路带一份午饭 4.00 2 1 2", String.join(" ", (String) order.get("order_type"),
                (String) order.get("status"), (String) order.get("memos"), (String) order.get("fee"),
                (String) order.get("tip"), (String) order.get("addr_id"), (String) order.get("service_type")));
    }
}
