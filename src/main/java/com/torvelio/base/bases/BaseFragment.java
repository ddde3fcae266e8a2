/*
 * Base fragment that inflates and binds its layout, then loads data through lazyLoadData at most
 * once between view creation and onDestroy. isViewCreated marks a ready view, and isDataLoaded
 * blocks repeats. isInvisibleToUser mirrors the user-visible hint, and isVisibleToUser mirrors
 * onHiddenChanged. Loading happens in whichever of onCreateView, setUserVisibleHint or
 * onHiddenChanged first finds the view ready and the fragment not marked hidden. onDestroy resets
 * every flag.
 */
package com.torvelio.base.bases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvelio.base.R;
import com.torvelio.base.promptlibrary.LoadingDialog;
import com.torvelio.base.utils.ToastUtils;

/**
 *
 * 基础fragment类
 */


public abstract class BaseFragment<P extends BasePresenter<?,?>> extends Fragment {
    protected Activity activity;
    protected View rootView;
    /**
     * Nothing here creates it; onDestroy dismisses it only if a subclass did.
     */
    protected LoadingDialog promptDialog;


    private boolean isInvisibleToUser = false;
    private boolean isViewCreated = false;
    /**
     * 实现fragment数据的懒加载
     */
    private boolean isDataLoaded = false;
    /**
     * 标记对用户是否可见
     */
    private boolean isVisibleToUser = false;

    public P presenter;

    private Unbinder unbinder;



    /**
     * The flag is set only after lazyLoadData returns, so if it throws, a later visibility change
     * tries again.
     */
    private void lazyLoad() {

        lazyLoadData();
        isDataLoaded = true;
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivityForResult(Class<?> clazz,int requestCode) {
        openActivityForResult(clazz, null,requestCode);
    }

    /**
     * Needs an attached fragment, because getActivity() is used without a null check for the
     * transition.
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_splash_enter,R.anim.anim_splash_quit);
    }

    public void openActivityForResult(Class<?> clazz, Bundle bundle,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent,requestCode);
        getActivity().overridePendingTransition(R.anim.anim_splash_enter,R.anim.anim_splash_quit);
    }


    /**
     * 是否需要懒加载
     */
    protected boolean isLazyLoadEnabled() {
        return false;
    }


    /**
     * 初始化控件
     */
    public abstract void initView();
    /**
     * 用于 fragment的懒加载
     */
    protected abstract void lazyLoadData();

    protected abstract int getLayoutId();

    /**
     * Toast提示
     */
    public void showToast(String message) {
        // Uses getActivity() at call time, so the message needs an attached fragment.
        ToastUtils.showToast(getActivity(),message);
    }

    /**
     * Toast提示
     */
   public void showLongToast(String message) {
        ToastUtils.showLongToast(getActivity(), message);
    }

    /**
     * 返回退出动画
     */
    public void exitAnimation() {
        // Uses different animation resources from the activities' exitAnimation.
        getActivity().overridePendingTransition(R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
    }



    @Override
    public void onAttach(Context context) {
        // The context is cast to Activity, so a host context that is not an Activity throws
        // ClassCastException.
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        // Uses the activity stored in onAttach, which always runs before onCreateView.
        if (presenter != null) presenter.context = activity;
        isViewCreated = true;
        isViewPrepared = true;
        // 显示时加载数据
        if (!isVisibleToUser && !isInvisibleToUser && !isDataLoaded) {
            // Loads only if neither visibility callback has marked the fragment yet. A fragment
            // added directly loads here, while one that got setUserVisibleHint(false) first waits
            // for a later setUserVisibleHint(true).
            lazyLoad();
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Because the flags are reset only here, a view recreated without onDestroy keeps
        // isDataLoaded true and does not reload.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder = null;

        presenter = null;


        // After these resets, the same instance loads again on its next onCreateView.
        isViewCreated = false;
        isInvisibleToUser = false;
        isDataLoaded = false;
        isVisibleToUser = false;

        if (promptDialog != null) {
            promptDialog.dismiss();
        }

    }

    /**
     * 对用户可见、view已创建且数据尚未加载时,调用lazyLoad()加载数据
     **/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After super, getUserVisibleHint() equals the argument. A hint that arrives before the
        // view exists only records the state, and onCreateView then decides.
        isInvisibleToUser = !getUserVisibleHint();
        if (!isInvisibleToUser && isViewCreated && !isDataLoaded) {
            lazyLoad();
        }
        if (!isInvisibleToUser && isViewCreated && isViewPrepared && isLazyLoadEnabled()) {
            // 可见时回调 isLazyLoadEnabled()，子类可借此检测可见情况
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment loads once if nothing has loaded yet; hiding it never unloads
        // data.
        isVisibleToUser = !hidden;
        if (isVisibleToUser && isViewCreated && !isDataLoaded) {

            lazyLoad();
        }
    }

    /**
     * 在onCreateView()中置为true
     **/
    protected boolean isViewPrepared;
}
