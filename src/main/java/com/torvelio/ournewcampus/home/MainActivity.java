/*
 * Hosts the home screen: a bottom tab bar with home, topic, orders and mine fragments plus an
 * empty centre slot, and a post button over it that opens ReleaseActivity. initData creates
 * exitHandler, requests permissions and builds the tabs. When request 22 is granted, the installed
 * version code goes to the presenter, and handleUpdateInfo answers by posting a what-1 message to
 * exitHandler, which shows the update dialog. The same handler takes the delayed what-0 message
 * that ends the two-second double-back window, sharing the static exitPending flag with
 * onBackPressed.
 */
package com.torvelio.ournewcampus.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.fcpermission.PermissionCallbacks;
import com.torvelio.base.fcpermission.PermissionHelper;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.conversation.TopicConversationFragment;
import com.torvelio.ournewcampus.home.bean.AppUpdateBean;
import com.torvelio.ournewcampus.mainnavigatetabbar.widget.MainNavigateTabBar;
import com.torvelio.ournewcampus.mine.MineFragment;
import com.torvelio.ournewcampus.order.OrderFragment;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.update.AppUpdatePresenter;
import com.torvelio.ournewcampus.update.AppUpdateView;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/********************
 * 首页 主Activity
 *
 */
public class MainActivity extends BaseActivity<AppUpdatePresenter> implements
        AppUpdateView, PermissionCallbacks.PermissionGrantCallback {

    /**
     * Set by the first back press and cleared by the what-0 message two seconds later; being
     * static, it is shared by all instances of this activity.
     */
    private static boolean exitPending = false;
    /**
     * Created in initData; handles what 0 (reset the exit flag) and what 1 (show the update
     * dialog).
     */
    protected UpdateHandler exitHandler;
    @BindView(R.id.mainTabBar)
    MainNavigateTabBar mMainTabBar;
    @BindView(R.id.act_main_post_icon)
    ImageView act_main_post_icon;

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The presenter set here is the one onPermissionsGranted later uses to request update
        // info.
        presenter = new AppUpdatePresenter(this);

    }

    @Override
    public void initData() {
        exitHandler = new UpdateHandler();
        requestAppPermissions();
        disableSwipeBack();
        act_main_post_icon.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Opens ReleaseActivity with the activity_open enter animation and no exit
                // animation (0).
                Intent intent = new Intent(MainActivity.this, ReleaseActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, 0);
            }
        });
        // Tabs appear in the order they are added: home, topic, empty slot, orders, mine.
        mMainTabBar.addTab(new HomePageFragment(), new MainNavigateTabBar.TabItem(R.mipmap.ic_home_normal,
                R.mipmap.ic_home_select, "首页"));
        mMainTabBar.addTab(new TopicConversationFragment(), new MainNavigateTabBar.TabItem(R.mipmap.ic_topic_normal,
                R.mipmap.ic_topic_select, "部落"));
        // Empty slot with no fragment, icons or title, under the post button. addTab does not
        // count it, so index 0 is the home tab and index 2 the orders tab.
        mMainTabBar.addTab(null, new MainNavigateTabBar.TabItem(0, 0, ""));
        mMainTabBar.addTab(new OrderFragment(), new MainNavigateTabBar.TabItem(R.mipmap.ic_order_normal,
                R.mipmap.ic_order_select, "订单"));
        mMainTabBar.addTab(new MineFragment(), new MainNavigateTabBar.TabItem(R.mipmap.ic_mine_normal,
                R.mipmap.ic_mine_select, "我的"));
        mMainTabBar.setSelectedTabTextColor(ContextCompat.getColor(this, R.color.theme_color));
        mMainTabBar.setDefaultSelectedTab(0);
        // Tab selection needs no extra work here, so the listener is empty.
        mMainTabBar.setTabSelectListener(holder -> {});
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so only the second press inside the window closes
        // the activity.
        exitOnDoubleBack();
    }

    // 2秒内再按一次返回键才退出
    private void exitOnDoubleBack() {
        // Trace: the first press sets the flag, shows the toast and schedules what 0 in 2000 ms. A
        // second press before then finds the flag true and finishes. After 2000 ms the handler
        // clears the flag, so the next press starts over.
        if (!exitPending) {
            exitPending = true;
            ToastUtils.show(this, R.string.exit_str);
            exitHandler.sendEmptyMessageDelayed(0, 2000);

        } else {
            finish();
            exitAnimation();
        }
    }

    private void requestAppPermissions() {
        // Request code 22 must match the check in onPermissionsGranted; results arrive through
        // onRequestPermissionsResult.
        PermissionHelper.requestPermissions(this, getString(R.string.receive_fc), 22,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> p) {
        // Only the request started in requestAppPermissions triggers the update check.
        if (requestCode == 22) {
            // The map is wrapped in an AtomicReference because RequestBuilder.build takes that
            // type. Its only entry, bb_nums, carries the installed version code.
            AtomicReference<Map<String, String>> resultHashMap = new AtomicReference<>(
                    new HashMap<>());
            resultHashMap.get().put("bb_nums", String.valueOf(ScreenUtils.getVersionCode(this)));
            // 获取app更新信息
            presenter.requestAppUpdate(RequestBuilder.build(MainActivity.this, "19985", resultHashMap));
        }
    }

    // what 为 0 时重置退出标记，否则弹出更新提示
    @SuppressLint("HandlerLeak")
    protected class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any what other than 0 is treated as an update message, and obj is cast to
            // AppUpdateBean.
            if (msg.what == 0) {
                exitPending = false;
            } else {
                AppUpdateBean updateInfo = (AppUpdateBean) msg.obj;
                CommDialog commDialog = new CommDialog(MainActivity.this);
                commDialog.setTitleText("温馨提示");
                commDialog.setContent("检查有新版本，是否去更新？");
                commDialog.show();
                // The listener is set after show. On confirm it hands the same AppUpdateBean to
                // AppUpdater.checkUpdate with false.
                commDialog.setListener(() -> {
                    AppUpdater updater = new AppUpdater(MainActivity.this);
                    updater.checkUpdate(false, updateInfo);
                });

            }
        }
    }

    @Override
    public void handleUpdateInfo(AppUpdateBean info) {
        // Only an is_gx of exactly "1" leads on; a null, empty or other value ends here with no
        // dialog.
        if (!StringUtils.isEmpty(info.getIs_gx())
                && info.getIs_gx().equals("1")) {// 有app更新
            // The file name is built from the server's version, e.g. now_nums "12" gives
            // "ournewcampus12.apk".
            String existApk = AppUpdater.getLocalApkPath("ournewcampus" + info.getNow_nums() + ".apk");
            if (!StringUtils.isEmpty(existApk)) {// 看看有没有已下载的未安装的APK
                // The delete runs on a new thread, and the message is sent from that thread only
                // after deleteFile returns. So the dialog appears on the handler's thread, and
                // only once the old file is gone.
                new Thread(() -> {
                    // 将之前存储的删除掉
                    ScreenUtils.deleteFile(existApk);

                    Message message = Message.obtain();
                    message.obj = info;
                    message.what = 1;
                    exitHandler.sendMessage(message);
                }).start();
            } else {
                Message message = Message.obtain();
                message.obj = info;
                message.what = 1;
                exitHandler.sendMessage(message);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate, so the tab bar can get its state back after the
        // activity is recreated.
        mMainTabBar.saveState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMainTabBar is dereferenced right after super.onCreate, so it must be bound by then. On
        // first launch savedInstanceState is null and is passed on as is.
        mMainTabBar.restoreState(savedInstanceState);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> p) {
        // The denied permissions p are passed to the settings dialog.
        PermissionHelper.showSettingDialog(MainActivity.this, getString(R.string.prompt_we_need_ps),
                R.string.setting, R.string.cancle, p);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionHelper call back onPermissionsGranted or onPermissionsDenied
        // on this activity.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String main_sign = bundle.getString("main_sign");
                assert main_sign != null;
                // Only the exact value "主页" switches tabs; any other value leaves the current tab
                // selected.
                if (!StringUtils.isEmpty(main_sign) && main_sign.equals("主页")) {
                    // Index 0 is the home tab.
                    mMainTabBar.setCurrentSelectedTab(0);
                }
            }
        }
    }
}
