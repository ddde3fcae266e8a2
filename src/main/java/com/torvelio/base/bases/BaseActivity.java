/*
 * MVP base activity that fixes the setup order in onCreate. It sets the layout, configures
 * swipe-back, binds views, starts the status bar, and creates the presenter before initView runs.
 * It then creates the loading dialog, hands the presenter its context, registers with
 * ActivityManager and locks portrait, and finally calls initData. onDestroy releases the same
 * pieces, detaches the presenter and takes the activity off the shared stack. The navigation
 * helpers start screens with one shared transition animation.
 */
package com.torvelio.base.bases;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvelio.base.R;
import com.torvelio.base.promptlibrary.LoadingDialog;
import com.torvelio.base.status.StatusLayoutManager;
import com.torvelio.base.swipebacklayout.SwipeBackHelper;
import com.torvelio.base.utils.StringUtils;

/**
 * mvp的activity基类
 */

public abstract class BaseActivity<P extends BasePresenter<?, ?>> extends AppCompatActivity {


    /**
     * Assigned by the subclass in initPresenter; onCreate gives it this activity as context, and
     * onDestroy detaches it and sets it to null.
     */
    public P presenter;

    private Unbinder unbinder;//view注入控制器
    /**
     * Fetched lazily in hideKeyboard and set to null in onDestroy, so a later hideKeyboard fetches
     * it again.
     */
    private InputMethodManager inputMethodManager;//输入法管理
    protected StatusLayoutManager statusLayoutManager;//状态布局管理器

    protected LinearLayout llLeft;
    protected TextView tvTitle;
    protected LinearLayout llRight;
    protected TextView tvRight;
    protected ImageView ivRight;


    protected LoadingDialog promptDialog;

    /**
     * Both fields are set to this in onCreate and are null before it.
     */
    public Context context2;
    public Context context;




    /**
     * Called from onCreate, before onPostCreate passes the activity to
     * SwipeBackHelper.onPostCreate.
     */
    private void initSwipeBack() {
        //初始化滑动返回
        SwipeBackHelper.init(this);
        //进行相关的自定义配置
        SwipeBackHelper.getHelper(this)
                .setSwipeBackEnable(true)
                .setSwipeEdgePercent(0.1f)
                .setSwipeSensitivity(0.5f)
                .setSwipeRelateEnable(true)
                .setSwipeRelateOffset(100);
    }

    private void setupActivityStack() {
        // Registering lets ActivityManager.finishActivity(Class) close this screen from elsewhere.
        ActivityManager.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected <T extends View> T findView(int id){
        // Unchecked cast: a view of a different type fails with ClassCastException where the
        // caller assigns the result.
        return (T) super.findViewById(id);
    }

    /**
     * Returning 0 makes onCreate skip setContentView.
     */
    public abstract int getLayoutId();

    /**
     * Creates the presenter; runs before initView.
     */
    public void initPresenter() {
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivityForResult(Class<?> clazz,int requestCode) {
        openActivityForResult(clazz, null,requestCode);
    }

    /**
     * A null bundle adds no extras. The transition is set right after startActivity so it applies
     * to this launch.
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.anim_splash_enter, R.anim.anim_splash_quit);
    }

    public void openActivityForResult(Class<?> clazz, Bundle bundle,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent,requestCode);
        overridePendingTransition(R.anim.anim_splash_enter, R.anim.anim_splash_quit);
    }

    /**
     * 初始化Toolbar
     */
    public void initToolbar(String title) {

        // The layout must contain all five ids, because llLeft and tvTitle are used without a null
        // check.
        llLeft = (LinearLayout) findView(R.id.iv_left);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvRight = (TextView) findView(R.id.tv_right);
        llRight = (LinearLayout) findView(R.id.lr_right);
        ivRight = (ImageView) findView(R.id.iv_right);


        // An empty title keeps whatever text the layout already shows.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit animation is set after finish so it overrides the default close
                // transition.
                finish();
                exitAnimation();
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void finish() {
        // Every close path goes through here, including the toolbar back area and
        // ActivityManager.finishActivity.
        super.finish();
        hideKeyboard();
    }


    /**
     * Protected so subclasses can replace or skip the status bar setup; onDestroy destroys the
     * manager only if it was created.
     */
    protected void initStatusBar() {
        statusLayoutManager = StatusLayoutManager.with(this);
        statusLayoutManager.setStatusBar(true, 0.4F);
        statusLayoutManager.init();
    }

    /**
     * 禁用滑动返回
     */
    public void disableSwipeBack() {
        SwipeBackHelper.getHelper(this).setSwipeBackEnable(false);
    }

    /**
     * 返回退出动画
     */
    public void exitAnimation() {
        // An enter animation of 0 means the screen revealed underneath shows no enter animation.
        overridePendingTransition(0, R.anim.anim_custom_quit);
    }


    @Override
    public void onBackPressed() {
        // While the loading dialog shows, back only dismisses it and the activity stays open; the
        // dialog exists from onCreate on.
        if (promptDialog.isShowing()) {
            promptDialog.dismiss();
        }else {
            super.onBackPressed();
            exitAnimation();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // getLayoutId is called twice, so it must return the same value both times.
        if (getLayoutId() != 0)
            setContentView(getLayoutId());

        initSwipeBack();
        //注入初始化
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        // The presenter is created before initView, but presenter.context is set only afterwards,
        // so initView cannot rely on it.
        initPresenter();
        //初始化view
        initView();
        // promptDialog is still null during initView and initPresenter.
        promptDialog = new LoadingDialog(this);
        context2 = this;
        context = this;
        if (presenter != null) presenter.context = this;

        setupActivityStack();
        //初始化数据
        initData();



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting this to null is why the finish() reached through finishActivity below fetches
        // the input service again.
        inputMethodManager = null;
        if (statusLayoutManager != null)
            statusLayoutManager.destroy();
        SwipeBackHelper.onDestroy(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder = null;
        presenter = null;
        // Takes the activity off the shared stack; it also calls finish() again, which passes
        // through the finish override.
        ActivityManager.getInstance().finishActivity(this);
    }



    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // SwipeBackHelper needs the post-create hook after the helper was initialised in onCreate.
        SwipeBackHelper.onPostCreate(this);
    }


}
