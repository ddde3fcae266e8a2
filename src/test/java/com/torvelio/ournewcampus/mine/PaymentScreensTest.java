/*
 * A Robolectric test of the trade password screen, run with a BackendStub server and a hand-built
 * login that has is_zfpw "0". submit types both fields and presses confirm. The test then checks
 * the toast, that the screen stayed open and that the server row was left unchanged.
 */
package com.torvelio.ournewcampus.mine;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** Setting the trade password: two entries that differ are not sent. */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    private BackendStub server;
    /**
     * Built in setUp after the login, so the screen starts with user 1 already set in
     * LoginManager.
     */
    private TradePassWordActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The login bean is written inline rather than copied from the users row; it holds only
        // uid, mobile and is_zfpw.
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
        // No answer is awaited; a mismatch must be rejected before any request.
        idleUntil(() -> true);
    }

    @Test
    public void mismatchedPasswordsAreNotSent() throws Exception {
        submit("246810", "246811");
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The server row still has is_zfpw "0", so nothing reached the server.
        assertEquals("0", server.state.find("users", "uid", "1").get("is_zfpw"));
    }
}
