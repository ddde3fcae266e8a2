/*
 * Robolectric tests of the base library's shared pieces, run under the app's own Application. They
 * cover the response-envelope filter in RxHelper with RxSubscriber, RxManager's bulk unsubscribe,
 * ActivityManager's finish-by-class, BaseActivity's toolbar, navigation and back handling, and the
 * click debouncer. A nested BaseActivity builds its toolbar views in code. Two helpers build an
 * envelope with Gson and push it through the Rx chain, idling the main looper until the subscriber
 * reports.
 */
package com.torvelio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxManager;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.bean.BaseBean;
import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.bases.ActivityManager;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.promptlibrary.LoadingDialog;
import com.torvelio.ournewcampus.application.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscription;

/** The base library's rules, run inside the app (MyApp is the Application here). */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    /** A screen on BaseActivity with the five toolbar views built in code. */
    public static class ToolbarActivity extends BaseActivity {
        @Override
        public int getLayoutId() {
            // The content is built in initView below rather than taken from this id.
            return 0;
        }

        @Override
        public void initView() {
            // Each view gets the id BaseActivity's toolbar works with. tv_right and iv_right are
            // nested inside the lr_right container, and the left container gets iv_left, which is
            // the id the back-tap test clicks.
            LinearLayout root = new LinearLayout(this);
            LinearLayout left = new LinearLayout(this);
            left.setId(R.id.iv_left);
            LinearLayout right = new LinearLayout(this);
            right.setId(R.id.lr_right);
            TextView title = new TextView(this);
            title.setId(R.id.tv_title);
            TextView tvRight = new TextView(this);
            tvRight.setId(R.id.tv_right);
            ImageView ivRight = new ImageView(this);
            ivRight.setId(R.id.iv_right);
            root.addView(left);
            root.addView(title);
            root.addView(right);
            right.addView(tvRight);
            right.addView(ivRight);
            setContentView(root);
            // Runs after setContentView so the toolbar views already exist.
            // toolbarTitleBackAndOpenActivity later reads this title back from tv_title.
            initToolbar("我的订单");
        }

        @Override
        public void initData() {
        }

        /**
         * Exposes BaseActivity's promptDialog so the back-press test can show it and then check
         * that it closed.
         */
        LoadingDialog loading() {
            return promptDialog;
        }
    }

    /**
     * Builds a BaseBean the way Gson parses a server reply: a status with code and msg, a data
     * object, and a pack_no. The anonymous TypeToken keeps ErrorMessag as the generic data type so
     * data is parsed into that class.
     */
    private static BaseBean<ErrorMessag> envelope(String code, String reason) {
        // A null reason gives an empty data object, so getERROR_Param_Format reads null. For
        // example, ("101", "x") gives data {"ERROR_Param_Format":"x"}.
        String data = reason == null ? "{}" : "{\"ERROR_Param_Format\":\"" + reason + "\"}";
        return new Gson().fromJson("{\"status\":{\"code\":\"" + code + "\",\"msg\":\"m\"},\"data\":" + data + ",\"pack_no\":\"10002\"}",
                new com.google.gson.reflect.TypeToken<BaseBean<ErrorMessag>>() {}.getType());
    }

    /**
     * Sends one envelope through handleResult into an RxSubscriber built with a null argument.
     * Each callback is recorded as "ok:" plus the data field, or as "fail:" plus the message.
     */
    private static List<String> run(BaseBean<ErrorMessag> bean) throws InterruptedException {
        List<String> got = new ArrayList<>();
        Observable.just(bean).compose(RxHelper.<ErrorMessag>handleResult())
                .subscribe(new RxSubscriber<ErrorMessag>(null) {
                    @Override
                    protected void onSuccess(ErrorMessag data) {
                        got.add("ok:" + data.getERROR_Param_Format());
                    }

                    @Override
                    protected void onFailure(String message) {
                        got.add("fail:" + message);
                    }
                });
        // Delivery may be posted to the main looper, so each pass idles it and sleeps 5 ms. This
        // stops at the first callback or after 200 passes, about one second of sleeping. If
        // neither callback fires, the list comes back empty.
        for (int i = 0; i < 200 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return got;
    }

    @Test
    public void envelopePassesDataOnlyForCode000AndFailsWithTheServerReason() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // Code 000 passes data through even when it is empty, which gives ok:null. Any other code
        // fails with a fixed prefix followed by the data's ERROR_Param_Format. When that field is
        // absent, a fixed generic reason follows the prefix instead.
        assertEquals("[ok:null]", run(envelope("000", null)).toString());
        assertEquals("[fail:错误你密码错误]", run(envelope("101", "密码错误")).toString());
        assertEquals("[fail:错误你接口返回错误]", run(envelope("101", null)).toString());
    }

    @Test
    public void rxManagerClearUnsubscribesWhatWasAdded() {
        RxManager manager = new RxManager();
        Subscription first = Observable.never().subscribe();
        manager.add(first);
        manager.clear();
        assertTrue(first.isUnsubscribed());
        // After clear, a newly added subscription stays live: clear unsubscribes what it held but
        // does not close the manager to later adds.
        Subscription later = Observable.never().subscribe();
        manager.add(later);
        assertFalse(later.isUnsubscribed());
    }

    @Test
    public void activityStackFinishesOnlyTheGivenClass() {
        // setup runs create, start and resume. ToolbarActivity is expected to register itself with
        // ActivityManager, since only the plain Activity is added by hand.
        ActivityController<ToolbarActivity> a = Robolectric.buildActivity(ToolbarActivity.class).setup();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).create();
        ActivityManager.getInstance().addActivity(other.get());
        // Finishing by class must finish only ToolbarActivity instances and leave the other
        // activity running.
        ActivityManager.getInstance().finishActivity(ToolbarActivity.class);
        assertTrue(a.get().isFinishing());
        assertFalse(other.get().isFinishing());
    }

    @Test
    public void toolbarTitleBackAndOpenActivity() {
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        Bundle extras = new Bundle();
        extras.putString("head_line_id", "7");
        activity.openActivity(Activity.class, extras);
        // Pops the intent that openActivity recorded, so both its target class and the Bundle
        // extra can be checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("head_line_id"));

        // The first back press only dismisses the showing loading dialog and keeps the screen. The
        // second press, with nothing showing, finishes it.
        activity.loading().showLoading("请稍后...", true);
        activity.onBackPressed();
        assertFalse(activity.loading().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing. Tapping the left
        // toolbar container must also finish it.
        ToolbarActivity second = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        second.findViewById(R.id.iv_left).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void debounceListenerDropsASecondClickWithin800ms() {
        AtomicInteger clicks = new AtomicInteger();
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks.incrementAndGet();
            }
        });
        // Both clicks land inside the 800 ms window, so onSingleClick runs only once.
        view.performClick();
        view.performClick();
        assertEquals(1, clicks.get());
    }
}
