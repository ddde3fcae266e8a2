package com.torvelio.ournewcampus.mine;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.Gson;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;
import com.torvelio.ournewcampus.widgets.dialog.PaymentMethodDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Setting the trade password and choosing how to pay. */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    private BackendStub server;
    private TradePassWordActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":{\"uid\":\"1\",\"mobile\":\"13800000001\",\"is_zfpw\":\"0\"}}", LoginBean.class));
        screen = Robolectric.buildActivity(TradePassWordActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void submit(String password, String again) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_trade_password_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_trade_password_sure_password)).setText(again);
        screen.findViewById(R.id.tv_trade_password_qd).performClick();
        idleUntil(() -> true);
    }

    @Test
    public void setsThePayPasswordOfTheLoggedInUser() throws Exception {
        submit("246810", "246810");
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Map<String, Object> user = server.state.find("users", "uid", "1");
        assertEquals("246810", user.get("pay_password"));
        assertEquals("1", user.get("is_zfpw"));
        assertEquals("1", LoginManager.getInstance(screen).getLoginBean().getInfo().getIs_zfpw());
    }

    @Test
    public void mismatchedPasswordsAreNotSent() throws Exception {
        submit("246810", "246811");
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("0", server.state.find("users", "uid", "1").get("is_zfpw"));
    }

    @Test
    public void thePaymentDialogReportsWeChatAsTwoAndAlipayAsThree() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> chosen = new ArrayList<>();
        for (int button : new int[]{R.id.dialog_payment_method_rb_wx, R.id.dialog_payment_method_rb_zf}) {
            PaymentMethodDialog dialog = new PaymentMethodDialog(from, "9.90");
            dialog.setListener((payType, password) -> chosen.add(payType));
            dialog.show();
            dialog.findViewById(button).performClick();
            dialog.findViewById(R.id.dialog_payment_method_tv_summit).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList(2, 3), chosen);
    }
}
