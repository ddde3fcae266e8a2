/*
 * Exercises the address book screens against a BackendStub whose addresses table starts with two
 * rows, with uid 1 logged in locally before each test. Tests fill forms and click views found by
 * id or by text, then check both the toasts and the server's rows, so the row order there matters.
 * open builds each activity with setup and records its controller for tearDown. The save button
 * and the pick list ignore a second tap within 800 ms, so tests sleep past that before tapping
 * again.
 */
package com.torvelio.ournewcampus.mine;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.mine.bean.AddressInfoBean;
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

/** The address book: add, list, edit, delete, make default, and pick an address for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {
    /**
     * addresses() reads this server's addresses table live, in row order.
     */
    private BackendStub server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Logs in by parsing a LoginBean that holds only uid and mobile, with no server call.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":{\"uid\":\"1\",\"mobile\":\"13800000001\"}}", LoginBean.class));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    /**
     * A null intent gives the activity a default one with no extras, which is how the add test
     * opens an empty form.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idleUntil(() -> true);
        return controller.get();
    }

    /** Clicks the innermost view showing the text, or its nearest clickable parent. */
    static boolean clickText(View root, String text) {
        // A match whose click is not handled returns false, so the search goes on to later views
        // with the same text, and idleUntil can keep retrying.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh row from the adapter instead of reading the list's children, so a row exists
     * even before layout. Its clicks reach the listeners the adapter set on that new view.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private List<Map<String, Object>> addresses() {
        return server.state.table("addresses");
    }

    @Test
    public void addsAnAddressWithTheRegionPickedFromTheAsset() throws Exception {
        AddAddressActivity screen = open(AddAddressActivity.class, null);
        ((EditText) screen.findViewById(R.id.et_mine_add_address_lxr)).setText("王同学");
        ((EditText) screen.findViewById(R.id.et_mine_add_address_lxphone)).setText("13900000002");
        ((EditText) screen.findViewById(R.id.et_mine_add_address_xxaddress)).setText("西区8栋101");
        screen.findViewById(R.id.tv_mine_add_address_bc).performClick();
        // Saving while the region is still unpicked is refused with a toast.
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.mine_add_address_ll_select_address).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            // Retries until each level shows its name, since every level appears only after the
            // previous pick.
            idleUntil(() -> clickText(picker, name));
        }
        // The picked province, city and area are shown joined with no spaces.
        assertEquals("广东省深圳市南山区",
                ((TextView) screen.findViewById(R.id.tv_add_address_ll_select_address)).getText().toString());
        Thread.sleep(810); // the save button drops a second tap within 800 ms
        screen.findViewById(R.id.tv_mine_add_address_bc).performClick();
        idleUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The new address is the third row, after the two the server starts with.
        Map<String, Object> added = addresses().get(2);
        assertEquals("王同学 13900000002 广东省 深圳市 南山区 西区8栋101 2", String.join(" ",
                (String) added.get("shperson"), (String) added.get("mobile"), (String) added.get("province"),
                (String) added.get("city"), (String) added.get("area"), (String) added.get("address"),
                (String) added.get("status")));
    }

    @Test
    public void listsEditsMakesDefaultAndDeletes() throws Exception {
        MineAddressBookActivity book = open(MineAddressBookActivity.class, null);
        ListView list = book.findViewById(R.id.list_frg_for_service);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("湖北省武汉市洪山区北湖大学图书馆",
                ((TextView) row(list, 1).findViewById(R.id.item_address_tv_address)).getText().toString());

        // The edit button starts AddAddressActivity with the row's data. The test reads that
        // intent and builds the form itself.
        row(list, 1).findViewById(R.id.item_address_tv_bj).performClick();
        Intent edit = shadowOf(book).getNextStartedActivity();
        AddAddressActivity form = open(AddAddressActivity.class, edit);
        ((EditText) form.findViewById(R.id.et_mine_add_address_xxaddress)).setText("北湖大学图书馆二楼");
        form.findViewById(R.id.tv_mine_add_address_bc).performClick();
        idleUntil(form::isFinishing);
        // Editing changes row 1 in place rather than adding a row.
        assertEquals("北湖大学图书馆二楼", addresses().get(1).get("address"));
        assertEquals(2, addresses().size());

        row(list, 1).findViewById(R.id.item_address_cb_swmr).performClick();
        // Waits for both the toast and the reloaded list before building rows from the adapter
        // again.
        idleUntil(() -> "设为默认地址成功".equals(ShadowToast.getTextOfLatestToast()) && !list.getAdapter().isEmpty());
        assertEquals("设为默认地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", addresses().get(0).get("status"));
        assertEquals("默认地址", ((TextView) row(list, 1).findViewById(R.id.item_address_cb_swmr)).getText().toString());

        row(list, 0).findViewById(R.id.item_address_tv_sc).performClick();
        // The delete is sent only after the accept button in the confirmation dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.commdialog_tv_accpet).performClick();
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the delete, the only row left on the server has id "2".
        assertEquals("2", addresses().get(0).get("id"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void picksOnlyTheDefaultAddressForAnOrder() throws Exception {
        SelectReceivingAddressActivity select = open(SelectReceivingAddressActivity.class, null);
        ListView list = select.findViewById(R.id.list_frg_for_service);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(row(list, 1), 1, 1);
        // Tapping row 1 only shows a toast and keeps the screen open.
        assertEquals("请勾选地址", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());

        Thread.sleep(850); // the list drops a second tap within 800 ms of the first
        // Row 0 is accepted. The screen finishes with managen_address_kong set to true and the
        // address as a Parcelable, and starts no other screen.
        list.performItemClick(row(list, 0), 0, 0);
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        assertTrue(result.getBooleanExtra("managen_address_kong", false));
        assertEquals("北湖大学东区5栋302", ((AddressInfoBean) result.getParcelableExtra("managen_address")).getAddress());
        assertNull(shadowOf(select).getNextStartedActivity());
    }
}
