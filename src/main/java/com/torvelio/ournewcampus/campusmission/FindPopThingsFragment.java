/*
 * Shows a paged list of campus tasks of one type. Users can pull to refresh, load more, open a
 * task's details, or grab a task. lazyLoadData reads the type from the arguments, wires the
 * refresh listeners and the list, and requests page 1 through the CampusMissionPresenter. The
 * presenter answers through showMissionList or showListError, which append rows or show the empty
 * or error state, and then post to the handler to end the refresh or load-more animation. The
 * refreshing and loadingMore flags, set by the listeners and cleared by the handler, tell those
 * callbacks which kind of request is being answered. The grab button checks the login and
 * real-name state before calling robTask, and a successful grab opens the orders screen and
 * finishes the host activity.
 */
package com.torvelio.ournewcampus.campusmission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.utils.DensityUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.CampusMissionPresenter;
import com.torvelio.ournewcampus.home.CampusMissionView;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.home.bean.CampusMissionBean;
import com.torvelio.ournewcampus.home.bean.CampusMissionListBean;
import com.torvelio.ournewcampus.home.bean.SchoolRobbingSucBean;
import com.torvelio.ournewcampus.home.bean.SchoolTaskDetailsBean;
import com.torvelio.ournewcampus.mine.MineMyOrderActivity;
import com.torvelio.ournewcampus.mine.MineOrderDetailsActivity;
import com.torvelio.ournewcampus.mine.MineRealNameAuthenticationActivity;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 找人做事的列表
 */

public class FindPopThingsFragment extends BaseFragment<CampusMissionPresenter> implements OnLoadMoreListener, OnRefreshListener, CampusMissionView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.list_frg_for_service)
    ListView list_frg_for_service;
    @BindView(R.id.FindPopThings_loading)
    LoadingLayout FindPopThings_loading;

    /**
     * Set by onRefresh and cleared by the handler after any message, so responses to a plain first
     * load or a retry end no animation.
     */
    private boolean refreshing;//判断是否是下拉刷新的标记
    private boolean loadingMore;//上拉加载更多标记

    private List<CampusMissionListBean> missions = new ArrayList<>();//找人做事 的list
    private CommonAdapter<CampusMissionListBean> adapter = null;

    /**
     * One-based page number: onLoadMore raises it, showListError lowers it again when a load-more
     * fails, and a refresh or a detail result resets it to 1.
     */
    private int page = 1;//分页 页数
    /**
     * Concatenated with "" through toString, so the request always sends the text "10".
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);// 每页 条数
    /**
     * Holds the task type sent as the "type" parameter; lazyLoadData replaces this default with
     * the argument from newInstance when arguments exist.
     */
    private String status = "-1";


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (refreshing) {
                        mRefreshLayout.finishRefresh(0, true);
                    }
                    if (loadingMore) {
                        mRefreshLayout.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    if (refreshing) {
                        mRefreshLayout.finishRefresh(0, false);
                    }
                    if (loadingMore) {
                        mRefreshLayout.finishLoadMore(0, false);
                    }
                    break;
                default:
                    break;
            }
            // Both flags are reset after every message, whichever case ran.
            refreshing = false;
            loadingMore = false;
        }
    };
    private LoginManager userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_for_service;
    }

    @Override
    public void initView() {
        presenter = new CampusMissionPresenter(this);
    }

    @Override
    protected void lazyLoadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
        }
        // Read here rather than once when the grab button is clicked, and the grab listener relies
        // on it being set.
        userManager = LoginManager.getInstance(getActivity());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        //加载listview
        initListView();

        // The first request always asks for page 1, since page has not changed yet.
        requestList(status, page + "", pageSize + "");

    }

    /**
     * 加载listview
     */
    private void initListView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 10dp margin on each side, converted to pixels for the current screen density.
        params.setMarginEnd(DensityUtils.dp2px(getActivity(), 10.0F));
        params.setMarginStart(DensityUtils.dp2px(getActivity(), 10.0F));
        list_frg_for_service.setLayoutParams(params);
        adapter = new CommonAdapter<CampusMissionListBean>(getActivity(), missions, R.layout.item_find_pop_things_list) {
            @Override
            public void convert(ViewHolder holder, CampusMissionListBean bean) {
                TextView tv_title = (TextView) holder.findView(R.id.item_find_pop_things_tv_title);
                TextView tv_price = (TextView) holder.findView(R.id.item_find_pop_things_tv_price);
                TextView tv_timer = (TextView) holder.findView(R.id.item_find_pop_things_tv_timer);
                TextView tv_lj = (TextView) holder.findView(R.id.item_find_pop_things_tv_lj);

                tv_title.setText(bean.getMemos());
                // A fee such as "12.5" shows as "¥12.5", and an empty fee falls back to the fixed
                // text "¥ 0.00".
                if (!StringUtils.isEmpty(bean.getFee())) {
                    tv_price.setText(String.format("¥%s", bean.getFee()));
                } else {
                    tv_price.setText("¥ 0.00");
                }
                if (!StringUtils.isEmpty(bean.getDistance_time())) {
                    tv_timer.setText(StringUtils.formatTime(bean.getDistance_time()));
                }
                // A new listener is set on every convert, so a reused row always grabs the task it
                // currently shows.
                tv_lj.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // Not logged in opens login; is_realname "1" grabs the task; types "2"
                        // shows a verification-in-progress toast; types "4" offers re-verification
                        // (flag 1); any other value offers first verification (flag 0).
                        if (userManager.isLoggedIn()) {
                            if ("1".equals(userManager.getLoginBean().getInfo().getIs_realname())) {
                                robTask(bean.getId());// 认证通过 抢单
                            } else {
                                if (userManager.getLoginBean().getInfo().getTypes().equals("2")) {
                                    ToastUtils.show(getActivity(), "实名认证中");
                                } else {
                                    if (userManager.getLoginBean().getInfo().getTypes().equals("4")) {
                                        showVerifyDialog(1);
                                    } else {
                                        showVerifyDialog(0);
                                    }
                                }
                            }
                        } else {
                            openActivity(MemberLoginActivity.class);
                        }
                    }
                });
            }
        };
        list_frg_for_service.setAdapter(adapter);
        list_frg_for_service.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //跳转详情
                Bundle bundle = new Bundle();
                // The position indexes missions directly, and request code 999 is checked again in
                // onActivityResult to reload after details.
                bundle.putString("school_task_id", missions.get(position).getId());
                bundle.putString("school_task_type", "校园任务");
                openActivityForResult(MineOrderDetailsActivity.class, bundle, 999);
            }
        });
    }

    private void robTask(String id) {
        // The map is wrapped in AtomicReference because that is what RequestBuilder.build takes;
        // "oid" is left out when the id is empty.
        AtomicReference<Map<String, String>> atRefMap = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(id)) {
            atRefMap.get().put("oid", id);
        }
        presenter.robMission(RequestBuilder.build(getActivity(), "10029", atRefMap));

    }

    /**
     * 显示弹框
     *
     * @param flag 0 未实名认证  1 认证失败，重新认证
     */
    private void showVerifyDialog(int flag) {
        // The flag sets both the message and the real_name_status passed on: 0 for no verification
        // yet, 1 for retry after failure; any other flag shows the dialog with no message and a
        // confirm that does nothing.
        CommDialog dialog = new CommDialog(getActivity());
        dialog.setTitleText("温馨提示");
        switch (flag) {
            case 0:
                dialog.setContent("您还没认证，是否去认证？");
                break;
            case 1:
                dialog.setContent("认证失败，是否重新去认证？");
                break;
            default:
                break;
        }
        dialog.show();
        dialog.setListener(() -> {
            Bundle bundle = new Bundle();
            switch (flag) {
                case 0:
                    bundle.putInt("real_name_status", 0);
                    openActivity(MineRealNameAuthenticationActivity.class, bundle);
                    break;
                case 1:
                    bundle.putInt("real_name_status", 1);
                    openActivity(MineRealNameAuthenticationActivity.class, bundle);
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * 请求任务列表
     */
    private void requestList(String status, String page, String size) {
        // Each parameter is added only when non-empty; for example status "2", page "1" and size
        // "10" send type=2, page=1 and pagesize=10.
        AtomicReference<Map<String, String>> atRefMap = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(status)) {
            atRefMap.get().put("type", status);
        }
        if (!StringUtils.isEmpty(page)) {
            atRefMap.get().put("page", page);
        }
        if (!StringUtils.isEmpty(size)) {
            atRefMap.get().put("pagesize", size);
        }
        presenter.loadMissionList(RequestBuilder.build(getActivity(), "10027", atRefMap));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is emptied and shown empty before the request, so the page-1 response replaces
        // the rows instead of adding to them.
        refreshing = true;
        page = 1;
        missions.clear();
        adapter.setData(missions);
        requestList(status, page + "", pageSize + "");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; showListError lowers it again if this request
        // fails.
        loadingMore = true;
        page = page + 1;
        requestList(status, page + "", pageSize + "");
    }

    /**
     * The type is stored under "status", the key lazyLoadData reads back.
     */
    public static FindPopThingsFragment newInstance(String type) {
        FindPopThingsFragment fragment = new FindPopThingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showMissionList(CampusMissionBean key) {
        // A non-empty result is appended; an empty one shows the empty state only when nothing is
        // loaded, and on load-more it toasts that there is no more.
        if (key.getList() != null && key.getList().size() > 0) {
            FindPopThings_loading.showContent();//显示内容

            missions.addAll(key.getList());

            adapter.setData(missions);
        } else {
            if (missions.size() == 0) {
                FindPopThings_loading.setEmptyText(getString(R.string.empty_tv));
                FindPopThings_loading.setEmptyImage(R.mipmap.ic_state_empty);
                FindPopThings_loading.showEmpty();//无数据
            }
            if (loadingMore) {
                ToastUtils.show(getActivity(), "没有更多");
            }
        }
        //结束刷新or加载更多
        if (refreshing || loadingMore) {
            handler.sendEmptyMessage(1);
        }
    }


    @Override
    public void showRobSuccess(SchoolRobbingSucBean key) {
        ToastUtils.show(getActivity(), "抢单成功");

        Bundle bundle = new Bundle();
        bundle.putString("my_order_start_flag", "1");
        bundle.putString("my_order_start_flag_tiaozhuan", "2");
        openActivity(MineMyOrderActivity.class, bundle);
        // The host activity is closed after the orders screen opens, so this list is not left
        // behind it.
        getActivity().finish();
    }

    @Override
    public void showTaskDetails(SchoolTaskDetailsBean key) {

    }

    @Override
    public void showListError(String msg) {
        // Rolls back the page raised by onLoadMore, so a failure on page 3 leaves page 2 and the
        // next load-more asks for page 3 again.
        if (loadingMore) {
            page = page - 1;
        }
        if (missions.size() == 0) {
            FindPopThings_loading.setErrorText(getString(R.string.net_error));
            FindPopThings_loading.setErrorImage(R.mipmap.ic_state_no_network);
            FindPopThings_loading.showError();
            // The retry asks for the current page and sets neither flag, so the handler is not
            // posted for it.
            FindPopThings_loading.setRetryListener(view -> requestList(status, page + "", pageSize + ""));
        }
        if (refreshing || loadingMore) {
            // Message 2 ends the active animation as a failure.
            handler.sendEmptyMessage(2);
        }
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showRobError(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showOperateError(String msg) {

    }

    @Override
    public void showDetailsError(String msg) {

    }

    @Override
    public void showOrderOperated(ErrorMessag message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used when a task's details are opened from the list.
        if (requestCode == 999) {
            // Only Activity.RESULT_OK reloads the list from page 1.
            if (resultCode == Activity.RESULT_OK) {
                // The adapter is not told about the clear; it is refreshed when showMissionList
                // receives page 1. With no flag set, no animation is ended.
                missions.clear();
                page = 1;
                requestList(status, page + "", pageSize + "");
            }
        }
    }
}
