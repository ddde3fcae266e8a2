/*
 * Shows one paged list of service orders, chosen by the two string arguments set in newInstance,
 * with pull-to-refresh, load-more and per-row actions. Requests go through OrderPresenter, code
 * "10021" for the list and "10023" for an order operation, and results come back through the
 * OrderView callbacks. Swipe callbacks set page and the isRefreshing and isLoadingMore flags,
 * showOrders merges results into orders, and messageHandler closes the open swipe indicator and
 * clears both flags. lazyLoadData reads the arguments, binds the listeners and builds the adapter
 * that later callbacks use, and setUserVisibleHint reloads only after it has run.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineOrderBean;
import com.torvelio.ournewcampus.mine.bean.MineOrderOperationBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.widgets.LoadingLayout;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * <p>
 * description: 服务订单列表fragment
 */
public class ForServiceFragment extends BaseFragment<OrderPresenter> implements OnRefreshLoadMoreListener, OrderView {
    @BindView(R.id.list_frg_for_service)
    ListView list_frg_for_service;
    @BindView(R.id.FindPopThings_loading)
    LoadingLayout findPopThings_loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout frg_hot_refresh;

    // 订单状态 1：待支付 2：待接单 3已接单 4：待评价 5：已评价 6交易已取消
    private static final String LOAD_STATUS_UNPAYED = "1";
    private static final String LOAD_STATUS_ACCEPTING = "2";
    private static final String LOAD_STATUS_ACCEPTED = "3";
    private static final String LOAD_STATUS_UNCOMMENTED = "4";
    private static final String LOAD_STATUS_COMMENTED = "5";
    private static final String LOAD_STATUS_CANCELED = "6";
    /**
     * Values of the mine_service_type argument. requestOrderList maps 0, 1 and 2 to order types 3,
     * 4 and 6, and each value also picks the label and operation of the row button.
     */
    private static final String SERVICE_TYPE_PUBLISHED = "0";
    private static final String SERVICE_TYPE_ACCEPTED = "1";
    private static final String SERVICE_TYPE_BOUGHT = "2";
    // 1取消 2删除 3接单 4拒绝
    private static final String OPERATION_TYPE_REFUSE = "4";
    private static final String OPERATION_TYPE_DELELTE = "2";
    private static final String OPERATION_TYPE_TAKE = "3";
    private static final String OPERATION_TYPE_CANCEL = "1";
    /**
     * serviceType and jumpType come from the arguments. jumpType is sent as is_zr, and when it
     * equals "1" it turns a published order awaiting acceptance into a refuse action instead of a
     * cancel action.
     */
    private String serviceType;
    private String jumpType;
    /**
     * Holds the type last mapped from serviceType. If serviceType matches none of the three
     * values, the previous value is sent again.
     */
    private String orderType;
    private String operationType;

    /**
     * onRefresh and onLoadMore set these flags. The callbacks and messageHandler read them to know
     * which indicator to close, and messageHandler resets both together.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean isLoaded;// 是否加载过了

    /**
     * Backing list shared with the adapter. A page-1 result replaces its contents, and later pages
     * append to it.
     */
    private List<MineOrderBean.ListBean> orders = new ArrayList<>();
    private CommonAdapter<MineOrderBean.ListBean> adapter = null;
    private int clickedPosition;// 点击的位置
    /**
     * One-based page number sent with each list request. The page size stays 10, sent as pagesize.
     */
    private int page = 1;
    private final AtomicInteger pageSize = new AtomicInteger(10);

    /**
     * Stores both values under the keys that lazyLoadData reads back.
     */
    public static ForServiceFragment newInstance(String mine_service_type,String mine_service_type_jump) {
        ForServiceFragment order = new ForServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mine_service_type", mine_service_type);
        bundle.putString("mine_service_type_jump", mine_service_type_jump);
        order.setArguments(bundle);
        return order;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_for_service;
    }

    @Override
    public void initView() {
        presenter = new OrderPresenter(this);
    }

    @Override
    protected void lazyLoadData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            serviceType = arguments.getString("mine_service_type");
            jumpType=arguments.getString("mine_service_type_jump");

        }
        // The fragment registers itself as both listener types.
        frg_hot_refresh.setOnRefreshListener((OnRefreshListener) this);
        frg_hot_refresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        // The adapter must exist before the first list response, because showOrders calls
        // adapter.setData.
        initAdapter();
        // Only the first call requests the list. Later reloads on visibility changes come from
        // setUserVisibleHint.
        if (!isLoaded) {
            requestOrderList();
        }
        isLoaded=true;
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRefreshing) {
                        frg_hot_refresh.finishRefresh(0, true);
                    }
                    if (isLoadingMore) {
                        frg_hot_refresh.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    if (isRefreshing) {
                        frg_hot_refresh.finishRefresh(0, false);
                    }
                    if (isLoadingMore) {
                        frg_hot_refresh.finishLoadMore(0, false);
                    }
                    break;
            }
            isRefreshing = false;
            isLoadingMore = false;

        }
    };

    private void initAdapter() {
        // Binds one row: order number, content and fee. It then sets the status text and the
        // action buttons from the order status together with serviceType and jumpType.
        adapter = new CommonAdapter<MineOrderBean.ListBean>(getActivity(), orders, R.layout.item_frg_for_service) {

            @Override
            public void convert(final ViewHolder holder, final MineOrderBean.ListBean item) {
                TextView item_frg_for_service_tv_ordernumber = (TextView) holder.findView(R.id.item_frg_for_service_tv_ordernumber);//订单号
                TextView item_frg_for_service_tv_status = (TextView) holder.findView(R.id.item_frg_for_service_tv_status);//状态
                TextView item_frg_for_service_tv_info = (TextView) holder.findView(R.id.item_frg_for_service_tv_info);//订单说明
                final TextView item_frg_for_service_tv_tydd = (TextView) holder.findView(R.id.item_frg_for_service_tv_tydd);//同意订单
                TextView item_frg_for_service_tv_price = (TextView) holder.findView(R.id.item_frg_for_service_tv_price);//价格
                final TextView item_frg_for_service_tv_qxdd = (TextView) holder.findView(R.id.item_frg_for_service_tv_qxdd);//取消订单

                item_frg_for_service_tv_ordernumber.setText(item.getOrder_number());
                item_frg_for_service_tv_info.setText(item.getContent());
                item_frg_for_service_tv_price.setText(item.getFee());
                final String status = item.getStatus();
                // Hidden first so that only rows in status 2 (awaiting acceptance) end up showing
                // the accept button.
                item_frg_for_service_tv_tydd.setVisibility(View.GONE);
                switch (status) {
                    case LOAD_STATUS_UNPAYED:
                        item_frg_for_service_tv_status.setText("待支付");
                        break;
                    case LOAD_STATUS_ACCEPTING:
                        item_frg_for_service_tv_status.setText("待接单");
                        item_frg_for_service_tv_tydd.setVisibility(View.VISIBLE);
                        break;
                    case LOAD_STATUS_ACCEPTED:
                        item_frg_for_service_tv_status.setText("已接单");
                        break;
                    case LOAD_STATUS_UNCOMMENTED:
                        item_frg_for_service_tv_status.setText("待评价");

                        break;
                    case LOAD_STATUS_CANCELED:
                        item_frg_for_service_tv_status.setText("交易已取消");

                        break;
                    case LOAD_STATUS_COMMENTED:
                        item_frg_for_service_tv_status.setText("已评价");

                        break;
                }

                // Picks the label using the same rule the click handler below uses to pick the
                // operation, so the two branches must be changed together.
                switch (serviceType) {
                    case SERVICE_TYPE_PUBLISHED:
                        // jumpType为"1"且订单待接单时拒绝接单，其余取消接单
                        if (jumpType.equals("1")&&status.equals(LOAD_STATUS_ACCEPTING)) {// 待接单
                            item_frg_for_service_tv_qxdd.setText("拒绝接单");
                        }else{
                            item_frg_for_service_tv_qxdd.setText("取消接单");
                        }

                        break;
                    case SERVICE_TYPE_ACCEPTED:
                        item_frg_for_service_tv_qxdd.setText("删除订单");
                        break;
                    case SERVICE_TYPE_BOUGHT:
                        item_frg_for_service_tv_qxdd.setText("删除订单");
                        break;
                }
                item_frg_for_service_tv_qxdd.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                        // Maps the same cases to operation codes: refuse is 4, cancel is 1, and
                        // delete is 2 for both accepted and bought lists. Each goes through a
                        // confirmation dialog first.
                        clickedPosition = holder.getPosition();
                        switch (serviceType) {
                            case SERVICE_TYPE_PUBLISHED:
                                if (jumpType.equals("1")&&status.equals(LOAD_STATUS_ACCEPTING)) {// 待接单
                                    showConfirmDialog("拒绝订单", "是否拒绝当前订单？", item.getId(), OPERATION_TYPE_REFUSE);
                                } else {
                                    showConfirmDialog("取消订单", "是否取消当前订单？", item.getId(), OPERATION_TYPE_CANCEL);
                                }
                                break;
                            case SERVICE_TYPE_ACCEPTED:
                                showConfirmDialog("删除订单", "是否删除当前订单？", item.getId(), OPERATION_TYPE_DELELTE);
                                break;
                            case SERVICE_TYPE_BOUGHT:
                                showConfirmDialog("删除订单", "是否删除当前订单？", item.getId(), OPERATION_TYPE_DELELTE);
                                break;
                        }
                    }
                });
                item_frg_for_service_tv_tydd.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        clickedPosition = holder.getPosition();
                        // Accepting sends operation 3 straight away, with no confirmation dialog.
                        updateOrderStatus(item.getId(), OPERATION_TYPE_TAKE);
                    }
                });
            }
        };
        list_frg_for_service.setAdapter(adapter);
        // Opens the order details with request code 999. A RESULT_OK coming back makes
        // onActivityResult reload the list.
        list_frg_for_service.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("school_task_id", orders.get(position).getId());
                bundle.putString("my_order_type",  "1");
                bundle.putString("school_task_type","我的接单");
                openActivityForResult(MineOrderDetailsActivity.class, bundle, 999);
            }
        });
    }

    /**
     * The operation is sent only when the user confirms. Dismissing the dialog sends nothing.
     */
    private void showConfirmDialog(String my_title, String my_content, final String id, final String operation_type) {
        CommDialog my_dialog = new CommDialog(getActivity());
        my_dialog.setTitleText(my_title);
        my_dialog.setContent(my_content);
        my_dialog.show();
        my_dialog.setListener(new CommDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                page=1;
                updateOrderStatus(id, operation_type);
            }
        });
    }

    // 发送修改订单请求 1取消 2删除 3接单 4拒绝
    private void updateOrderStatus(String id,String type) {
        operationType = type;
        // oid is the order id and type the operation code. The reply arrives in
        // showOrderOperation, which reloads page 1, or in showOperationError, which shows a toast.
        AtomicReference<Map<String, String>> atomicReference = new AtomicReference<>(new HashMap<String, String>());
        atomicReference.get().put("oid", id);
        atomicReference.get().put("type", type);
        presenter.operateOrder(RequestBuilder.build(getActivity(), "10023", atomicReference));
    }

    // 网络有错误时，显示错误
    private void showNetworkError(String msg) {
        // The on-screen error always uses the generic network text. msg is only shown as a toast,
        // and only when it is not empty.
        findPopThings_loading.setErrorText(getString(R.string.net_error));
        findPopThings_loading.setErrorImage(R.mipmap.ic_state_no_network);
        findPopThings_loading.showError();
        findPopThings_loading.setRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry starts over from an empty list at page 1.
                page = 1;
                orders.clear();
                requestOrderList();
            }
        });
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showOrders(MineOrderBean orders) {
        // A first-page response replaces the list, so a refresh or reload never keeps stale rows.
        if (page == 1) {
            this.orders.clear();
        }
        if (null != orders.getList() && orders.getList().size() > 0) {
            findPopThings_loading.showContent();
            this.orders.addAll(orders.getList());
            adapter.setData(this.orders);
        } else {
            // The empty state appears only when nothing is listed at all and the user is logged
            // in. An empty later page leaves the existing rows in place.
            if (this.orders.size() == 0) {
                if (LoginManager.getInstance(getActivity()).isLoggedIn()) {
                    findPopThings_loading.setEmptyText(getString(R.string.empty_tv));
                    findPopThings_loading.setEmptyImage(R.mipmap.ic_state_empty);
                    findPopThings_loading.showEmpty();
                }
            }
            if (isLoadingMore) {
                ToastUtils.show(getActivity(), "没有更多");
            }
        }
        // The handler is needed only when a swipe started this load. An initial or programmatic
        // load has no indicator to close.
        if (isRefreshing || isLoadingMore) {
            messageHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void showOrdersError(String error) {
        // The full-screen error appears only when no rows exist. With rows already listed, a
        // failure leaves them on screen.
        if (orders.size() == 0) {
            showNetworkError(error);
        }
        if (isLoadingMore) {
            // Rolls back the increment made in onLoadMore so the next load-more asks for the same
            // page again. For example, if page 3 fails, page returns to 2 and the next swipe
            // requests 3.
            page--;
        }
        if (isRefreshing || isLoadingMore) {
            messageHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void showOrderOperation(MineOrderOperationBean orderOperation) {
        // The list reloads from page 1 once an operation succeeds.
        page = 1;
        requestOrderList();
    }
    @Override
    public void showOperationError(String error) {
        showLongToast(error);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefreshing = true;
        page = 1;
        // The list is emptied and pushed to the adapter before the request, so old rows disappear
        // while the refresh runs.
        orders.clear();
        adapter.setData(orders);
        requestOrderList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadingMore = true;
        // For example, after page 1 this requests page 2 with pagesize 10. showOrders then appends
        // the rows.
        page++;
        requestOrderList();
    }

    private void requestOrderList() {
        if (!StringUtils.isEmpty(serviceType)) {
            switch (serviceType) {
                case SERVICE_TYPE_PUBLISHED:
                    orderType = "3";
                    break;
                case SERVICE_TYPE_ACCEPTED:
                    orderType = "4";
                    break;
                case SERVICE_TYPE_BOUGHT:
                    orderType = "6";
                    break;
            }
        }
        // For example, serviceType "1" at page 2 sends is_zr as jumpType, type "4", page "2" and
        // pagesize "10".
        AtomicReference<Map<String, String>> atomicReference = new AtomicReference<>(new HashMap<String, String>());
        atomicReference.get().put("is_zr", jumpType);
        atomicReference.get().put("type", orderType);
        atomicReference.get().put("page", String.valueOf(page));
        atomicReference.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadOrders(RequestBuilder.build(getActivity(), "10021", atomicReference));
    }
    /**
     * 返回结果为成功时刷新列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here, not only 999 from the details screen.
        if (resultCode == Activity.RESULT_OK) {
            page = 1;
            requestOrderList();
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * 已加载过的页面重新可见时刷新列表
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("setUserVisibleHint=", isVisibleToUser + "=");

        // isLoaded keeps this from running before lazyLoadData has bound listeners and read the
        // arguments. The reload starts again from page 1.
        if (isVisibleToUser && isLoaded) {//刷新之前要保证数据加载完成，isLoaded作用
            //刷新
            page = 1;
            orders.clear();
            requestOrderList();
        }
    }
}
