/*
 * Runs the wallet screens under Robolectric against a BackendStub server: balance, recharge
 * through two payment kinds, paged balance details, bank cards and withdrawal. setUp starts the
 * server, keeps the live record of user 1 in user, and logs that user in locally with no trade
 * password. Tests change user or the bank_cards and ledger tables before opening a screen so that
 * its first load reads the new values, and they read the same maps afterwards to see what the
 * server wrote. addCard inserts cards straight into the server table, while withdraw drives the
 * amount field and the popup keypad.
 */
package com.torvelio.ournewcampus.mine;

import static com.torvelio.ournewcampus.TestSupport.text;
import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The wallet: balance, recharge, balance details, bank cards and withdrawal, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {
    private BackendStub server;
    /**
     * The same map the server answers from, so a put before opening a screen changes what it
     * loads; the withdrawal test reads the balance written back here.
     */
    private Map<String, Object> user;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        user = server.state.find("users", "uid", "1");
        login("1");
    }

    /** Logs the seeded user in, the trade password set ("1") or not ("0"). */
    private static void login(String isZfpw) {
        // Changes only the local session. The withdrawal test calls it again with "0" to send the
        // withdrawal to the trade-password screen without touching the server record.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":{\"uid\":\"1\",\"mobile\":\"13800000001\",\"is_zfpw\":\"" + isZfpw + "\"}}", LoginBean.class));
    }

    @After
    public void tearDown() throws InterruptedException {
        idleUntil(() -> true); // ButterKnife's click debounce is shared: let it re-enable before the next test
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idleUntil(() -> true);
        return controller.get();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The masked number ends in the id followed by "234", so card "2" shows as ending in 2234.
     * isDefault is "1" or "0".
     */
    private void addCard(String id, String name, String isDefault) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", id);
        card.put("uid", "1");
        card.put("name", name);
        card.put("nums", "622202000000000" + id + "234");
        card.put("bank_nums", "**** **** **** " + id + "234");
        card.put("is_default", isDefault);
        server.state.table("bank_cards").add(card);
    }

    @Test
    public void theWalletShowsTheBalance() throws Exception {
        user.put("balance", "88.80");
        MineMyWalletActivity wallet = open(MineMyWalletActivity.class, null);
        // The shown balance is the "88.80" put on the record before the screen opened.
        idleUntil(() -> "88.80".equals(text(wallet, R.id.tv_mine_mywallet_price)));
        assertEquals("88.80", text(wallet, R.id.tv_mine_mywallet_price));
    }

    @Test
    public void aRechargeBuildsAPayOrderAndClosesOnceAlipayPays() throws Exception {
        MineAccountRechargeActivity screen = open(MineAccountRechargeActivity.class, null);
        idleUntil(() -> !text(screen, R.id.tv_mine_account_recharge_price).isEmpty());
        // The balance shown comes from the record's own value of 120.50.
        assertEquals("账户余额120.50元", text(screen, R.id.tv_mine_account_recharge_price));
        screen.findViewById(R.id.tv_mine_account_recharge_qrcz).performClick();
        // An empty amount is refused on the screen before any order is made.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        EditText amount = screen.findViewById(R.id.et_mine_account_recharge_price);
        amount.setText("80");
        amount.getText().replace(0, 2, "5"); // typing over a selection replaces it
        assertEquals("5", amount.getText().toString());
        amount.getText().replace(1, 1, "0.1.2"); // a pasted text with two points is refused
        assertEquals("5", amount.getText().toString());
        amount.setText("50");
        screen.findViewById(R.id.ll_mine_account_recharge_apay_zfb).performClick();
        Thread.sleep(850); // the button drops a second tap within 800 ms of the first
        screen.findViewById(R.id.tv_mine_account_recharge_qrcz).performClick();
        // Before setNextResultStatus is called, the Alipay attempt ends with the cancel toast and
        // the screen stays open.
        idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.ll_mine_account_recharge_apay_wx).performClick();
        Thread.sleep(850);
        screen.findViewById(R.id.tv_mine_account_recharge_qrcz).performClick();
        // Each tap on the confirm button creates one pay order, so the WeChat attempt brings the
        // table to two rows before its toast appears.
        idleUntil(() -> server.state.table("pay_orders").size() == 2 && ShadowToast.getTextOfLatestToast().contains("微信"));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> orders = server.state.table("pay_orders");
        // Both orders keep the 50 entered, formatted as 50.00, with status 0. The zftype values 2
        // and 1 follow the order in which the two payment kinds were tried.
        assertEquals("2 2 50.00 0 | 2 1 50.00 0", orders.get(0).get("type") + " " + orders.get(0).get("zftype") + " "
                + orders.get(0).get("total") + " " + orders.get(0).get("status") + " | " + orders.get(1).get("type") + " "
                + orders.get(1).get("zftype") + " " + orders.get(1).get("total") + " " + orders.get(1).get("status"));
        // Creating pay orders does not credit the balance.
        assertEquals("120.50", user.get("balance"));
        assertFalse(screen.isFinishing());

        PayTask.setNextResultStatus("9000"); // this time the user pays in Alipay
        screen.findViewById(R.id.ll_mine_account_recharge_apay_zfb).performClick();
        Thread.sleep(850);
        screen.findViewById(R.id.tv_mine_account_recharge_qrcz).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceDetailsPageAndOpenOneEntry() throws Exception {
        // Ten copies of ledger entry 2, with ids 4 to 13, are added to the entries already in the
        // table. The first load shows ten rows, and one load-more adds the remaining three.
        for (int i = 4; i <= 13; i++) {
            Map<String, Object> entry = new LinkedHashMap<>(server.state.find("ledger", "id", "2"));
            entry.put("id", String.valueOf(i));
            server.state.table("ledger").add(entry);
        }
        MineBalanceDetailActivity screen = open(MineBalanceDetailActivity.class, null);
        ListView list = screen.findViewById(R.id.list_mine_balance_details);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(10, list.getAdapter().getCount());
        screen.onLoadMore((SmartRefreshLayout) screen.findViewById(R.id.balance_details_refresh));
        idleUntil(() -> list.getAdapter().getCount() > 10);
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("账户充值 100.00元", ((TextView) row(list, 12).findViewById(R.id.item_mine_balance_details_title)).getText()
                + " " + ((TextView) row(list, 12).findViewById(R.id.item_mine_balance_details_price)).getText());

        // Dropping one entry leaves twelve, and the refresh resets the list to its first page of
        // ten.
        server.state.table("ledger").remove(12);
        screen.onRefresh((SmartRefreshLayout) screen.findViewById(R.id.balance_details_refresh));
        idleUntil(() -> list.getAdapter().getCount() == 10);
        user.put("uid", "gone"); // the stand-in refuses the next load-more; a retry asks for the same page
        screen.onLoadMore((SmartRefreshLayout) screen.findViewById(R.id.balance_details_refresh));
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("请先登录"));
        user.put("uid", "1");
        // The retry brings in the two remaining entries, so the list reaches 12. A failed
        // load-more therefore does not move the page forward.
        screen.onLoadMore((SmartRefreshLayout) screen.findViewById(R.id.balance_details_refresh));
        idleUntil(() -> list.getAdapter().getCount() > 10);
        assertEquals(12, list.getAdapter().getCount());
        list.performItemClick(row(list, 11), 11, 11);
        // The particulars screen is built from the intent the list click started, so it gets that
        // row's extras.
        MineBalanceDetailParticularsActivity entry = open(MineBalanceDetailParticularsActivity.class,
                shadowOf(screen).getNextStartedActivity());
        idleUntil(() -> !text(entry, R.id.balance_detail_tv_bh).isEmpty());
        assertEquals("账户充值 100.00元 微信支付 CZ202509011800", text(entry, R.id.balance_detail_tv_title) + " "
                + text(entry, R.id.balance_detail_tv_price) + " " + text(entry, R.id.balance_detail_tv_zf) + " "
                + text(entry, R.id.balance_detail_tv_bh));
    }

    @Test
    public void addsListsAndUnbindsBankCards() throws Exception {
        AddBankCardActivity add = open(AddBankCardActivity.class, null);
        add.findViewById(R.id.add_bankcard_tv_qrtj).performClick();
        // An empty cardholder name is refused on the screen before any request is made.
        assertEquals("持卡人姓名不能为空", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        ((EditText) add.findViewById(R.id.add_bankcard_et_name)).setText("林晓");
        ((EditText) add.findViewById(R.id.add_bankcard_et_banknumber)).setText("6222021234567890123");
        ((EditText) add.findViewById(R.id.add_bankcard_et_id_card)).setText("11010120010901123X");
        add.findViewById(R.id.add_bankcard_tv_qrtj).performClick();
        idleUntil(add::isFinishing);
        Map<String, Object> card = server.state.table("bank_cards").get(0);
        // The bank name is filled in for the card number entered, the masked form keeps its last
        // four digits 0123, and the first card becomes the default.
        assertEquals("中国工商银行 **** **** **** 0123 1", card.get("name") + " " + card.get("bank_nums") + " " + card.get("is_default"));

        addCard("2", "招商银行", "0");
        MyBankCardActivity cards = open(MyBankCardActivity.class, null);
        ListView list = cards.findViewById(R.id.mybankcard_list);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("中国工商银行", ((TextView) row(list, 0).findViewById(R.id.item_bankcard_tv_title)).getText().toString());
        cards.findViewById(R.id.tv_right).performClick();
        row(list, 0).findViewById(R.id.item_bankcard_tv_jcbd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commdialog_tv_accpet).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state.table("bank_cards").size());
        // After the default card is unbound, the one remaining card becomes the default.
        assertEquals("1", server.state.find("bank_cards", "id", "2").get("is_default"));
    }

    @Test
    public void picksABankCardForTheWithdrawal() throws Exception {
        addCard("1", "中国工商银行", "1");
        addCard("2", "招商银行", "0");
        MineCashWithdrawalActivity withdrawal = open(MineCashWithdrawalActivity.class, null);
        // The default card's name is loaded before the test opens the selection screen.
        idleUntil(() -> !text(withdrawal, R.id.tv_mine_cashwithdrawal_bank_name).isEmpty());
        withdrawal.findViewById(R.id.ll_mine_cashwithdrawal_xzyh).performClick();
        Intent asked = shadowOf(withdrawal).getNextStartedActivityForResult().intent;
        MineSelectBankCardActivity select = open(MineSelectBankCardActivity.class, asked);
        ListView list = select.findViewById(R.id.list_mine_select_bankcard);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(row(list, 1), 1, 1);
        assertTrue(select.isFinishing());
        // The two activities are built separately, so the selection's result is handed back by
        // hand using the intent the selection screen set.
        shadowOf(withdrawal).receiveResult(asked, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("招商银行 **** **** **** 2234", text(withdrawal, R.id.tv_mine_cashwithdrawal_bank_name) + " "
                + text(withdrawal, R.id.tv_mine_cashwithdrawal_bankcard_wh));

        // Empties the queue so that the next getNextStartedActivity sees only the start made by
        // the withdraw tap.
        shadowOf(withdrawal).clearNextStartedActivities();
        login("0");
        ((EditText) withdrawal.findViewById(R.id.et_mine_cashwithdrawal_balance)).setText("10");
        withdrawal.findViewById(R.id.tv_mine_cashwithdrawal_sure_tx).performClick();
        // With the session saying no trade password is set, the withdraw tap opens the
        // set-password screen instead of the keypad.
        assertEquals(TradePassWordActivity.class.getName(), shadowOf(withdrawal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWithdrawalWithoutACardIsRefused() throws Exception {
        MineCashWithdrawalActivity screen = open(MineCashWithdrawalActivity.class, null);
        idleUntil(() -> !text(screen, R.id.tv_mine_cashwithdrawal_balance).isEmpty());
        ((EditText) screen.findViewById(R.id.et_mine_cashwithdrawal_balance)).setText("10");
        screen.findViewById(R.id.tv_mine_cashwithdrawal_sure_tx).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_mine_cashwithdrawal_null_add_bankcard).getVisibility());
    }

    /** Types the amount, taps withdraw and enters the trade password on the popup's keypad. */
    private void withdraw(MineCashWithdrawalActivity screen, String amount, int... keys) throws Exception {
        ((EditText) screen.findViewById(R.id.et_mine_cashwithdrawal_balance)).setText(amount);
        screen.findViewById(R.id.tv_mine_cashwithdrawal_sure_tx).performClick();
        AdapterView<?> pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.numbers_gridView);
        for (int key : keys) pad.performItemClick(null, key, key);
        idleUntil(() -> true);
    }

    @Test
    public void withdrawsToTheCardWithTheTradePassword() throws Exception {
        // The trade password is set on the server record before the screen loads.
        user.put("is_zfpw", "1");
        user.put("pay_password", "123456");
        addCard("1", "中国工商银行", "1");
        MineCashWithdrawalActivity screen = open(MineCashWithdrawalActivity.class, null);
        idleUntil(() -> !text(screen, R.id.tv_mine_cashwithdrawal_balance).isEmpty());
        assertEquals("120.50", text(screen, R.id.tv_mine_cashwithdrawal_balance));

        // The keys 0,1,2,3,4,4 type 123455, which does not match the stored "123456".
        withdraw(screen, "20.50", 0, 1, 2, 3, 4, 4);
        idleUntil(() -> "错误你交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("错误你交易密码错误", ShadowToast.getTextOfLatestToast());
        // The password is right, but 200 is more than the 120.50 balance, so the server refuses
        // and leaves the balance unchanged.
        withdraw(screen, "200", 0, 1, 2, 3, 4, 5);
        idleUntil(() -> "错误你余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("错误你余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("120.50", user.get("balance"));

        withdraw(screen, "20.50", 0, 1, 2, 3, 4, 5);
        idleUntil(screen::isFinishing);
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        // 120.50 minus 20.50 leaves 100.00.
        assertEquals("100.00", user.get("balance"));
        // Index 3 is the first entry after the three already in the ledger table, which is the one
        // this withdrawal wrote.
        Map<String, Object> entry = server.state.table("ledger").get(3);
        assertEquals("-20.50 提现到中国工商银行 **** **** **** 1234", entry.get("totalprices") + " " + entry.get("change_desc"));
    }
}
