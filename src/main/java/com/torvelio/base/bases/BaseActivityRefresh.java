/*
 * Variant of BaseActivity that adds paged pull-to-refresh. onCreate follows the same order but has
 * no initPresenter hook. initRefresh finds the refresh layout, list view and empty layout, wires
 * refresh and load-more to the paging fields and loadData, and runs the first load. Because
 * initRefresh comes after stack registration and before initData, the first loadData runs before
 * initData.
 */
package com.torvelio.base.bases;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvelio.base.R;
import com.torvelio.base.promptlibrary.LoadingDialog;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;
import com.torvelio.base.status.StatusLayoutManager;
import com.torvelio.base.swipebacklayout.SwipeBackHelper;

/**
 * mvp的activity基类
 */

public abstract class BaseActivityRefresh<P extends BasePresenter, T> extends AppCompatActivity {


    /**
     * Since there is no initPresenter hook, it must be assigned in initView for onCreate to give
     * it a context.
     */
    public P presenter;

    private Unbinder unbinder;//view注入控制器
    private InputMethodManager inputMethodManager;//输入法管理
    protected StatusLayoutManager statusLayoutManager;//状态布局管理器
    protected LoadingDialog promptDialog;
    public Context context;

    protected RefreshLayout smartRefreshLayout;
    /**
     * Typed by the class parameter T and filled in initRefresh through an unchecked cast.
     */
    protected T refreshView;
    protected LinearLayout emptyLayout;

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
        ActivityManager.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * This method's type parameter T shadows the class's T; it is an unrelated View type.
     */
    protected <T extends View> T findView(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * Unlike BaseActivity, the value always goes to setContentView, so 0 is not allowed.
     */
    public abstract int getLayoutId();

    /**
     * 加载数据
     */
    protected abstract void loadData();


    @Override
    public void finish() {
        super.finish();
        // Every close path, including ActivityManager.finishActivity from onDestroy, goes through
        // here.
        hideKeyboard();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // With no focused view, nothing is hidden.
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 初始化状态布局管理器
     */
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.with(this);
        // Uses 0.2F where BaseActivity passes 0.4F.
        statusLayoutManager.setStatusBar(true, 0.2F);

        statusLayoutManager.init();
    }


    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();


    /**
     * 返回退出动画
     */
    public void exitAnimation() {
        // An enter animation of 0 means the screen revealed underneath shows no enter animation.
        overridePendingTransition(0, R.anim.anim_custom_quit);
    }



    /**
     * 下拉刷新
     */
    protected void initRefresh() {
        // The layout must contain these three ids, because smartRefreshLayout is used without a
        // null check.
        smartRefreshLayout = (RefreshLayout) findView(R.id.mSmartRefreshLayout);
        refreshView  = (T) findView(R.id.mRefreshView);
        emptyLayout = (LinearLayout) findView(R.id.mDataEmptyLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page with the same size, e.g. pageIndex 1 becomes
                // 2 with pageSize 11.
                pageSize = defaultPageSize;
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at the first page; for example, after three load-mores
                // pageIndex 4 becomes 1, with pageSize 11.
                pageSize = defaultPageSize;
                pageIndex = 1;
                loadData();
            }
        });
        // The initial load uses the field defaults, pageIndex 1 and pageSize 11.
        loadData();
    }
    protected final int defaultPageSize = 11;
    protected final int loadMorePageSize = 22;
    /**
     * Both listeners reset this to defaultPageSize before loading, so a subclass change lasts only
     * until the next refresh or load-more.
     */
    protected int pageSize = defaultPageSize;
    protected int initialPageSize = 10;
    /**
     * One-based: refresh sets it to 1, and each load-more adds one.
     */
    protected int pageIndex = 1;
    protected int startIndex = 0;


    @Override
    public void onBackPressed() {
        // While the loading dialog shows, back only dismisses it and the activity stays open.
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


        setContentView(getLayoutId());

        // Swipe-back is set up after the content view, matching BaseActivity's order.
        initSwipeBack();
        //注入初始化
        unbinder = ButterKnife.bind(this);
        initStatusLayout();
        //初始化view
        initView();
        promptDialog = new LoadingDialog(this);
        context = this;
        // presenter.context is set after initView, so initView cannot use it.
        if (presenter != null) presenter.context = this;

        setupActivityStack();
        // loadData first runs inside initRefresh, before initData, so loadData must not depend on
        // anything initData sets up.
        initRefresh();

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
        // Takes the activity off the shared stack and calls finish() once more.
        ActivityManager.getInstance().finishActivity(this);
    }



    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Hands the activity to SwipeBackHelper after creation completes.
        SwipeBackHelper.onPostCreate(this);
    }


}
