/*
 * Drives the errand ordering screens under Robolectric, with a BackendStub started for each test
 * and uid 1 logged in. Each flow fills in a form, submits it, confirms the fee breakdown dialog
 * and reaches the payment dialog. The tests then check the order row the screen sent and, for
 * balance payments, the balance, the ledger and the order status. Shared helpers type into
 * activities or dialogs, click and let the looper run, read dialog text, and set a GPS fix for the
 * screens that list nearby people. Controllers are kept so tearDown can destroy them before the
 * server stops.
 */
package com.torvelio.ournewcampus.home;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;
import com.torvelio.ournewcampus.specialservice.SpecialServiceFillInActivity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The errand screens: each creates an order on the stand-in and offers to pay it. */
@RunWith(RobolectricTestRunner.class)
public class ErrandScreensTest {
    /**
     * Fresh for each test; tests read and edit its state tables, for example changing a user's
     * balance before a payment.
     */
    BackendStub server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The login carries a mobile number and is_zfpw "1" along with uid 1.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":{\"uid\":\"1\",\"mobile\":\"13800000001\",\"is_zfpw\":\"1\"}}", LoginBean.class));
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the server they talk to is stopped.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        // setup() brings the activity to resumed and visible, so its views exist on return.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idleUntil(() -> true);
        return controller.get();
    }

    static void type(Object from, int id, String text) {
        // Accepts either an Activity or a Dialog, since both forms and popups such as the forecast
        // dialog are typed into; any other object throws ClassCastException.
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
        // The fee dialog is taken as the latest dialog, so this must run right after the submit
        // that opened it.
        Dialog charges = ShadowDialog.getLatestDialog();
        // The shown total is checked before confirming, for example ¥6.50 from a fee of 5 and a
        // tip of 1.5.
        assertEquals(sum, text(charges, R.id.dialog_detail_charges_tv_sum_price));
        charges.findViewById(R.id.dialog_detail_charges_tv_summit).performClick();
        // Waits for a dialog that holds the payment submit button, since the payment dialog
        // appears only after the confirm has been handled.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_payment_method_tv_summit) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing() && pay.findViewById(R.id.dialog_payment_method_tv_summit) != null);
        return pay;
    }

    /** Fills in the contact, the fees and the agreement, submits, and answers the payment dialog. */
    Dialog submitFindThings(FindThingsActivity screen) throws InterruptedException {
        type(screen, R.id.find_things_ed_name, "王同学");
        type(screen, R.id.find_things_ed_phone, "13900000002");
        // A fee of 5 and a tip of 1.5 give the ¥6.50 checked below.
        type(screen, R.id.find_things_tv_service_price, "5");
        type(screen, R.id.find_things_ed_xf, "1.5");
        // The agreement is ticked only if it is not ticked yet, so the helper can be run several
        // times on one screen, as the refusal test does.
        if (!((CheckBox) screen.findViewById(R.id.find_things_cb_xy)).isChecked()) click(screen, R.id.find_things_cb_xy);
        click(screen, R.id.find_things_tv_summit);
        return confirmCharges("¥6.50");
    }

    @Test
    public void findThingsCreatesAnUnpaidOrderWithItsFees() throws Exception {
        FindThingsActivity screen = open(FindThingsActivity.class, null);
        type(screen, R.id.find_things_ed_commodity, "帮我取一份外卖");
        // Opens the forecast dialog and sets the goods' estimated price to 20.
        click(screen, R.id.find_things_lr_fd);
        Dialog forecast = ShadowDialog.getLatestDialog();
        type(forecast, R.id.dialog_forecast_goods_ed_yg, "20");
        forecast.findViewById(R.id.dialog_forecast_goods_tv_accpet).performClick();
        type(screen, R.id.find_things_ed_xf, "."); // a tip begun with its point counts as 0
        // With no fee typed yet and a tip of ".", the total reads 0.00; the forecast 20 is not
        // part of the total here.
        assertEquals("0.00", TestSupport.text(screen, R.id.find_things_tv_sum_price));
        click(screen, R.id.find_things_tv_summit);
        // Submitting without a contact is refused with a toast, and no order is created.
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());

        Dialog pay = submitFindThings(screen);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("¥6.50", text(pay, R.id.dialog_payment_method_tv_price));
        Map<String, Object> order = lastOrder();
        // Order fields in order: type 1, status 1, memos from the commodity text, commodity fee
        // 20, fee 5, tip 1.5, contact and phone.
        assertEquals("1 1 帮我取一份外卖 20 5 1.5 王同学 13900000002", String.join(" ", (String) order.get("order_type"),
                (String) order.get("status"), (String) order.get("memos"), (String) order.get("commodity_fee"),
                (String) order.get("fee"), (String) order.get("tip"), (String) order.get("shperson"),
                (String) order.get("mobile")));
        // The screen stays open while the order is unpaid.
        assertFalse(screen.isFinishing());
    }

    /** Chooses the balance and enters the trade password on the popup's keypad (keys 0..5 are 1..6). */
    static void payFromBalance(Dialog pay, int... keys) throws InterruptedException {
        // Picks the balance option and submits it, which opens a keypad popup that is fetched as
        // the application's latest popup window.
        pay.findViewById(R.id.dialog_payment_method_rb_ye).performClick();
        pay.findViewById(R.id.dialog_payment_method_tv_summit).performClick();
        AdapterView<?> pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.numbers_gridView);
        // Each key is clicked by grid position with no view; positions 0 to 5 in order enter the
        // password 123456.
        for (int key : keys) pad.performItemClick(null, key, key);
        idleUntil(() -> true);
    }

    private Map<String, Object> userWithTradePassword() {
        // The map returned by find is the row the server keeps, so these puts change what the
        // server checks, and the balance can be read back from it later.
        Map<String, Object> user = server.state.find("users", "uid", "1");
        user.put("is_zfpw", "1");
        user.put("pay_password", "123456");
        return user;
    }

    @Test
    public void anOrderIsPaidFromTheBalanceWithTheTradePassword() throws Exception {
        Map<String, Object> user = userWithTradePassword();
        FindThingsActivity screen = open(FindThingsActivity.class, null);
        payFromBalance(submitFindThings(screen), 0, 1, 2, 3, 4, 5);
        // A successful balance payment finishes the order screen.
        idleUntil(screen::isFinishing);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = lastOrder();
        assertEquals("2", order.get("status"));
        // The order cost 6.50 and the balance, read back from the same map, ends at 114.00, so the
        // seeded balance is 120.50.
        assertEquals("114.00", user.get("balance"));
        List<Map<String, Object>> ledger = server.state.table("ledger");
        Map<String, Object> entry = ledger.get(ledger.size() - 1);
        // The newest ledger entry records -6.50, zftype 3 and the new order's id.
        assertEquals("-6.50 3 " + order.get("id"), entry.get("totalprices") + " " + entry.get("zftype") + " " + entry.get("dingdan"));
    }

    @Test
    public void refusedAndThirdPartyPaymentsLeaveTheOrderUnpaid() throws Exception {
        Map<String, Object> user = userWithTradePassword();
        List<Map<String, Object>> orders = server.state.table("orders");
        // The number of orders before the test, so the new ones can be counted and checked on
        // their own.
        int seeded = orders.size();
        FindThingsActivity screen = open(FindThingsActivity.class, null);
        // The last key repeats position 4 and enters 123455, so the password is refused.
        payFromBalance(submitFindThings(screen), 0, 1, 2, 3, 4, 4);
        idleUntil(() -> "错误你交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("错误你交易密码错误", ShadowToast.getTextOfLatestToast());

        // With the balance set to 5.00 and an order total of 6.50, the correct password is refused
        // for lack of funds, and the balance stays unchanged.
        user.put("balance", "5.00");
        payFromBalance(submitFindThings(screen), 0, 1, 2, 3, 4, 5);
        idleUntil(() -> "错误你余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("错误你余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("5.00", user.get("balance"));

        // The two other payment options; each attempt ends in either a not-installed toast or a
        // cancel toast, and the loop waits for either one.
        for (int method : new int[]{R.id.dialog_payment_method_rb_wx, R.id.dialog_payment_method_rb_zf}) {
            Dialog pay = submitFindThings(screen);
            pay.findViewById(method).performClick();
            pay.findViewById(R.id.dialog_payment_method_tv_summit).performClick();
            idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("请先安装") || ShadowToast.getTextOfLatestToast().equals("支付取消"));
        }
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Four submissions made four orders, all still at status "1", and pay_orders is expected
        // to hold two rows.
        assertEquals(seeded + 4, orders.size());
        for (Map<String, Object> order : orders.subList(seeded, orders.size())) assertEquals("1", order.get("status"));
        assertEquals(2, server.state.table("pay_orders").size());
    }

    @Test
    public void smoothServiceOrdersTheChosenTypeToTheDefaultAddress() throws Exception {
        SmoothServiceActivity screen = open(SmoothServiceActivity.class, null);
        TextView fee = screen.findViewById(R.id.go_down_order_tv_service_price);
        ViewGroup types = screen.findViewById(R.id.go_down_order_tag_flow);
        // The service types load as three tags; the default address and the base fee of 3.00 are
        // shown before any choice is made.
        idleUntil(() -> types.getChildCount() == 3);
        assertEquals("湖北省武汉市洪山区北湖大学东区5栋302",
                ((TextView) screen.findViewById(R.id.go_down_order_tv_address_name)).getText().toString());
        assertEquals("3.00", fee.getText().toString());

        // Choosing the second type with a tip of "." makes the total 4.00, that type's fee; a tip
        // of 2 then gives the ¥6.00 confirmed below.
        types.getChildAt(1).performClick();
        type(screen, R.id.go_down_order_ed_xf, ".");
        assertEquals("4.00", TestSupport.text(screen, R.id.go_down_order_tv_sum_price));
        type(screen, R.id.go_down_order_ed_commodity, "顺路带一份午饭");
        type(screen, R.id.go_down_order_ed_xf, "2");
        click(screen, R.id.go_down_order_tv_summit);
        // Without the agreement ticked, the submit is refused.
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.go_down_order_cb_xy);
        click(screen, R.id.go_down_order_tv_summit);
        confirmCharges("¥6.00");
        Map<String, Object> order = lastOrder();
        // Order fields: type 2, status 1, memos, fee 4.00, tip 2, address 1 and service type 2.
        assertEquals("2 1 顺路带一份午饭 4.00 2 1 2", String.join(" ", (String) order.get("order_type"),
                (String) order.get("status"), (String) order.get("memos"), (String) order.get("fee"),
                (String) order.get("tip"), (String) order.get("addr_id"), (String) order.get("service_type")));
    }

    /** Puts the device at the place (the Baidu location stand-in reads Android's LocationManager). */
    static void locateAt(double latitude, double longitude) {
        // CALL_PHONE is granted here as well, for the dial intent started from a person's page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only the GPS provider's last known fix is set, so callers run this before the list
        // screens that need it are opened.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void buyForMeOrdersGoodsOfTheCategoryFromTheNearestPerson() throws Exception {
        SpecialPersonBuyActivity buy = open(SpecialPersonBuyActivity.class, null);
        GridView categories = buy.findViewById(R.id.view_scroll_grid);
        // Three categories load; clicking the first one starts the people list for that category.
        idleUntil(() -> categories.getAdapter().getCount() == 3);
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        locateAt(30.53, 114.36);
        // Opens the screen with the intent the category click started, so its extras arrive.
        SpecialServiceActivity people = open(SpecialServiceActivity.class, shadowOf(buy).getNextStartedActivity());
        ListView list = people.findViewById(R.id.special_service_list);
        // Two people serve this category; row 0 is checked as the nearest one.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        View nearest = row(list, 0);
        assertEquals("陈学长", text(nearest, R.id.item_special_service_list_tv_name));
        nearest.findViewById(R.id.item_special_service_list_tv_xd).performClick();

        GoDownOrderActivity screen = open(GoDownOrderActivity.class, shadowOf(people).getNextStartedActivity());
        ViewGroup goods = screen.findViewById(R.id.go_down_order_tag_flow);
        idleUntil(() -> goods.getChildCount() == 3);
        assertEquals("湖北省武汉市洪山区北湖大学东区5栋302", ((TextView) screen.findViewById(R.id.go_down_order_tv_address_name)).getText().toString());
        click(screen, R.id.go_down_order_tv_summit);
        // Submitting with no goods chosen or typed is refused.
        assertEquals("请输入您要购买的商品和需求", ShadowToast.getTextOfLatestToast());

        // The second goods tag becomes the order's memos.
        goods.getChildAt(1).performClick();
        click(screen, R.id.go_down_order_lr_fd);
        Dialog forecast = ShadowDialog.getLatestDialog();
        type(forecast, R.id.dialog_forecast_goods_ed_yg, "10");
        forecast.findViewById(R.id.dialog_forecast_goods_tv_accpet).performClick();
        click(screen, R.id.go_down_order_cb_xy);
        click(screen, R.id.go_down_order_tv_summit);
        // A fee of 3.00 plus the forecast 10 gives ¥13.00; unlike the find-things screen, the
        // goods price counts in this total.
        confirmCharges("¥13.00");
        Map<String, Object> order = lastOrder();
        // distribution_id 101 is the person chosen from the list.
        assertEquals("3 1 薯片 10 3.00 1 1 101", String.join(" ", (String) order.get("order_type"), (String) order.get("status"),
                (String) order.get("memos"), (String) order.get("commodity_fee"), (String) order.get("fee"),
                (String) order.get("addr_id"), (String) order.get("service_type"), (String) order.get("distribution_id")));
    }

    @Test
    public void specialServiceIsOrderedFromAPersonsPageForATimeSlot() throws Exception {
        locateAt(30.50, 114.40);
        SpecialServiceFindActivity find = open(SpecialServiceFindActivity.class, null);
        // The center image starts the people list for the current location.
        click(find, R.id.special_service_find_centerImage);
        SpecialServiceActivity people = open(SpecialServiceActivity.class, shadowOf(find).getNextStartedActivity());
        ListView list = people.findViewById(R.id.special_service_list);
        // Three people are listed; row 1 is opened, and its served count is kept to compare with
        // the person's page.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("赵学姐", text(row(list, 0), R.id.item_special_service_list_tv_name));
        String served = text(row(list, 1), R.id.item_special_service_list_tv_num);
        list.performItemClick(row(list, 1), 1, 1);

        ServicePersonnelInfoActivity person = open(ServicePersonnelInfoActivity.class, shadowOf(people).getNextStartedActivity());
        TextView name = person.findViewById(R.id.service_personal_info_tv_name);
        // The person's page loads asynchronously, so the test waits for the name first.
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("陈明", name.getText().toString());
        assertEquals(served, text(person.getWindow().getDecorView(), R.id.service_personal_info_tv_num));
        // The page shows two tags, and the evaluate label counts two reviews.
        assertEquals(2, ((ViewGroup) person.findViewById(R.id.service_personal_info_flow)).getChildCount());
        assertEquals("用户评价　2", text(person.getWindow().getDecorView(), R.id.service_personal_info_tv_evaluate));
        // The call control shows a dialog with the number; clicking the number starts a tel:
        // intent, which the shadow records instead of dialing.
        person.findViewById(R.id.service_personal_info_lr_call).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13800000101", text(call.getWindow().getDecorView(), R.id.tv_call_phone));
        call.findViewById(R.id.tv_call_phone).performClick();
        assertEquals("tel:13800000101", shadowOf(person).getNextStartedActivity().getDataString());
        person.findViewById(R.id.service_personal_info_tv_xd).performClick();

        SpecialServiceFillInActivity screen = open(SpecialServiceFillInActivity.class, shadowOf(person).getNextStartedActivity());
        TextView fee = screen.findViewById(R.id.go_down_order_tv_service_price);
        idleUntil(() -> fee.getText().length() > 0);
        GridView services = screen.findViewById(R.id.special_service_fill_grid);
        // Service 5 with a forecast of 8 totals 11.00, so that service's fee is 3.00; choosing
        // service 3 then sets the fee to 20.00.
        services.performItemClick(services.getAdapter().getView(5, null, services), 5, 5);
        click(screen, R.id.special_service_fill_lr_yg);
        Dialog forecast = ShadowDialog.getLatestDialog();
        type(forecast, R.id.dialog_forecast_goods_ed_yg, "8");
        forecast.findViewById(R.id.dialog_forecast_goods_tv_accpet).performClick();
        assertEquals("11.00", ((TextView) screen.findViewById(R.id.special_service_fill_tv_sum_price)).getText().toString());
        services.performItemClick(services.getAdapter().getView(3, null, services), 3, 3);
        assertEquals("20.00", fee.getText().toString());
        type(screen, R.id.special_service_fill_ed_xq, "图书馆三楼 高数辅导");
        type(screen, R.id.special_service_fill_ed_name, "王同学 2023001");
        type(screen, R.id.special_service_fill_ed_phone, "13900000002");
        // This screen reuses the go_down_order_cb_xy id for its agreement box.
        click(screen, R.id.go_down_order_cb_xy);
        click(screen, R.id.special_service_fill_tv_summit);
        // All other fields are filled, so the only refusal left is the missing service time.
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.special_service_fill_lr_timer);
        Dialog timer = ShadowDialog.getLatestDialog();
        View end = timer.findViewById(R.id.dialog_end_timer_loopView);
        long t = SystemClock.uptimeMillis();
        // Drags the end-time wheel with synthetic touches: down at y 400, a move to y 100 one
        // second later, and up after two seconds, a 300-pixel upward drag.
        end.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        end.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 100, 0));
        end.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 100, 0));
        // Lets one second of looper time pass so queued scroll work runs, then calls computeScroll
        // twice to advance the wheel's scroll by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        end.computeScroll();
        end.computeScroll();
        timer.findViewById(R.id.dialog_timer_confirm).performClick();
        // The slot text is read after confirming, to compare with the order's service_time.
        String slot = ((TextView) screen.findViewById(R.id.special_service_fill_tv_timer)).getText().toString();
        click(screen, R.id.special_service_fill_tv_summit);
        confirmCharges("¥20.00");
        Map<String, Object> order = lastOrder();
        assertEquals("4 1 3 101 20.00 王同学 2023001 13900000002 图书馆三楼 高数辅导 " + slot, String.join(" ",
                (String) order.get("order_type"), (String) order.get("status"), (String) order.get("service_type"),
                (String) order.get("distribution_id"), (String) order.get("fee"), (String) order.get("contacts"),
                (String) order.get("contact_information"), (String) order.get("demand"), (String) order.get("service_time")));
        // The slot holds 至 between its two ends, showing that a range was set.
        assertTrue(slot.contains("至"));
    }
}
