/*
 * Shows one paged list of orders, filtered by a type taken from the fragment arguments, and runs
 * the actions on each order: delete, cancel, complete, evaluate, view details and pay. Requests go
 * through OrderPresenter. Its replies arrive in the OrderView methods, which fill the adapter,
 * switch LoadingLayout states and end the refresh animations through the handler. The fields page,
 * refreshing, loadingMore, currentOrderId, totalFee and payType carry state from a user action to
 * the callback that answers it, so each action sets them before its request is sent. Payment can
 * go through balance, WeChat or Alipay, and a payment reported as successful reloads page one.
 */
package com.torvelio.ournewcampus.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.torvelio.base.bases.BaseFragment;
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
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.pay.PayResult;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.order.bean.OrderAllBean;
import com.torvelio.ournewcampus.order.bean.OrderDetailsBean;
import com.torvelio.ournewcampus.order.bean.OrderItemBean;
import com.torvelio.ournewcampus.order.bean.OrderOperationBean;
import com.torvelio.ournewcampus.widgets.LoadingLayout;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;
import com.torvelio.ournewcampus.widgets.dialog.PaymentMethodDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderAllFragment extends BaseFragment<OrderPresenter> implements OnRefreshLoadMoreListener, OrderView {
    /**
     * Key under which the creator stores the order type; initView reads it and loadOrders sends it
     * as the "type" parameter.
     */
    public static String TYPE_KEY = "type";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_frg_for_service)
    ListView list_frg_for_service;
    /**
     * 1-based page for the next request: onLoadMore raises it before loading, refresh paths reset
     * it to 1, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Items per page, sent as "pagesize"; nothing here changes it from 10.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);
    private CommonAdapter<OrderItemBean> orderAdapter;
    private List<OrderItemBean> orderItems;
    /**
     * Stays false until lazyLoadData first runs, so onResume does not fetch before the first lazy
     * load.
     */
    private boolean loadOnResume = false;
    @BindView(R.id.FindPopThings_loading)
    LoadingLayout FindPopThings_loading;
    /**
     * currentOrderId is set by handleOrderAction and read later, when a dialog confirms or a
     * payment is sent, so it must not change between those steps.
     */
    private String orderType, currentOrderId;
    /**
     * Tell the handler which refresh-layout animation to end; the handler clears both after every
     * message.
     */
    private boolean refreshing, loadingMore;
    /**
     * Fee plus tip of the order whose pay button was tapped, kept until the payment dialog and
     * payOrder use it.
     */
    private double totalFee;
    /**
     * Set from the PaymentMethodDialog choice, where 1 means balance, and read by showPayOrder to
     * decide how to handle the server reply; the zftype sent to the server uses different codes.
     */
    private int payType;// 2 微信 ，  3支付宝

    /**
     * Bound to the Looper of the thread that builds the fragment: what 1 ends a refresh or
     * load-more as successful, 2 ends it as failed, and 3 carries the Alipay result map back from
     * the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (refreshing) {
                        refreshLayout.finishRefresh(0, true);
                    }
                    if (loadingMore) {
                        refreshLayout.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    if (refreshing) {
                        refreshLayout.finishRefresh(0, false);
                    }
                    if (loadingMore) {
                        refreshLayout.finishLoadMore(0, false);
                    }
                    break;
                case 3:
                    // Wraps the map returned by PayTask.payV2 so its result status can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // "9000" reloads page one with refreshing set; "6001" is reported as a cancel,
                    // and any other status as a failure.
                    if ("9000".equals(resultStatus)) {
                        ToastUtils.show(getActivity(), "支付成功");
                        refreshing = true;
                        page = 1;
                        orderItems.clear();
                        loadOrders();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if ("6001".equals(resultStatus)) {
                            ToastUtils.show(getActivity(), "支付取消");
                        } else {
                            ToastUtils.show(getActivity(), "支付失败");
                        }
                    }
                    break;
            }

            // Runs after every message, case 3 included, so the flags never outlive one completion
            // signal.
            refreshing = false;
            loadingMore = false;
        }
    };

    @Override
    public void initView() {
        // The presenter is created here, so no request method may run before initView.
        presenter = new OrderPresenter(this);
        // Requires arguments that hold TYPE_KEY; if getArguments() returns null, this line throws.
        orderType = getArguments().getString(TYPE_KEY);
        // The casts pick the single-purpose setters, since the fragment implements the combined
        // listener interface.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        initOrderList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_for_service;
    }

    @Override
    protected void lazyLoadData() {
        // Marks that the first load was requested, which lets every later onResume reload page
        // one.
        loadOnResume = true;
        if (isResumed()) loadOrders(); // else the onResume that follows loads page 1 once

    }

    /**
     * type picks the action: 1 delete, 2 cancel, 3 pay, 4 complete, 5 evaluate, 6 details.
     * position indexes orderItems at click time. Delete, cancel and complete wait for a
     * confirmation dialog. Pay first sends operation "1", and the reply to it opens the payment
     * dialog in showOrderOperation.
     */
    private void handleOrderAction(int type, int position) {
        // Stored before any branch so that the dialog listener, the operation request and a later
        // payOrder all act on this order.
        currentOrderId = orderItems.get(position).getId();
        switch (type) {
            case 1:
                showConfirmDialog("删除订单", "是否删除当前订单？", "2");
                break;

            case 2:
                showConfirmDialog("取消订单", "是否取消当前订单？", "5");
                break;

            case 3:
                requestOrderOperation("1");
                break;

            case 4:
                showConfirmDialog("交易完成", "是否完成当前订单？", "3");
                break;

            case 5:
                Bundle bundle = new Bundle();
                bundle.putString("order_id", currentOrderId);
                // The evaluation screen receives the id under "order_id", the same key the details
                // screen uses.
                openActivity(PublishedEvaluationActivity.class, bundle);
                break;

            case 6:
                Bundle bundle1 = new Bundle();
                bundle1.putString("order_id", orderItems.get(position).getId());
                openActivity(OrderDetailsActivity.class, bundle1);
                break;
        }
    }

    /**
     * type reaches requestOrderOperation only from inside the dialog listener, so nothing is sent
     * unless that listener fires.
     */
    private void showConfirmDialog(String title, String message, String type) {
        CommDialog commDialog = new CommDialog(getActivity());
        commDialog.setTitleText(title);
        commDialog.setContent(message);
        commDialog.show();
        commDialog.setListener(() -> requestOrderOperation(type));
    }

    /**
     * type is the server's zftype ("3" balance, "1" WeChat, "2" Alipay, as mapped in
     * showOrderOperation). pay_pwd is added only when it is non-empty, so a request without a
     * password leaves that key out.
     */
    private void payOrder(String type, String fee, String order_id, String pay_pwd) {
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("type", "1");
        params.get().put("zftype", type);
        // fee arrives already formatted, so formatting it again still yields two decimals, e.g.
        // "14.50".
        params.get().put("total", StringUtils.formatNumber(String.valueOf(fee), "0.00"));
        params.get().put("oid", order_id);
        if (!StringUtils.isEmpty(pay_pwd))
            params.get().put("pay_pwd", pay_pwd);

        // The reply arrives in showPayOrder or showPayOrderError.
        presenter.payOrder(RequestBuilder.build(getActivity(), "10009", params));
    }

    private void initOrderList() {
        // The same list instance is given to the adapter and later to setData; orderItems is
        // assigned only here, and later code only clears it or appends to it.
        orderItems = new ArrayList<>();
        orderAdapter = new CommonAdapter<OrderItemBean>(getActivity(), orderItems, R.layout.item_order_list) {
            @Override
            public void convert(ViewHolder holder, OrderItemBean bean) {
                // Rows are reused by ListView, so every optional button is reset below before the
                // status decides which ones show; without that, a reused row would keep the
                // previous order's buttons.
                TextView tv_title = (TextView) holder.findView(R.id.item_order_tv_title);
                TextView tv_status = (TextView) holder.findView(R.id.item_order_tv_status);
                TextView tv_info = (TextView) holder.findView(R.id.item_order_tv_info);
                TextView tv_price = (TextView) holder.findView(R.id.item_order_tv_price);
                TextView tv_scdd = (TextView) holder.findView(R.id.item_order_tv_scdd);
                TextView tv_qxdd = (TextView) holder.findView(R.id.item_order_tv_qxdd);
                TextView tv_ckxq = (TextView) holder.findView(R.id.item_order_tv_ckxq);
                TextView tv_qzf_lan = (TextView) holder.findView(R.id.item_order_tv_qzf_lan);//去支付
                TextView tv_jywc_lan = (TextView) holder.findView(R.id.item_order_tv_jywc_lan);//交易完成
                TextView tv_qbg_lan = (TextView) holder.findView(R.id.item_order_tv_qbg_lan);

                //初始化
                tv_scdd.setVisibility(View.GONE);
                tv_qxdd.setVisibility(View.GONE);
                tv_qzf_lan.setVisibility(View.GONE);
                tv_jywc_lan.setVisibility(View.GONE);
                tv_qbg_lan.setVisibility(View.GONE);
                tv_ckxq.setVisibility(View.VISIBLE);

                // Values other than "1" to "4" leave the title text unchanged.
                String order_type = bean.getOrder_type();
                if ("1".equals(order_type)) {
                    tv_title.setText("找人做事");
                } else if ("2".equals(order_type)) {
                    tv_title.setText("顺路服务");
                } else if ("3".equals(order_type)) {
                    tv_title.setText("专人代买");
                } else if ("4".equals(order_type)) {
                    tv_title.setText("专人服务");
                }

                //待支付1,待接单2,待完成/待收货3,待评价/已收货4,已评价5,交易已取消6
                String status = bean.getStatus();
                // Each status shows its own buttons: e.g. "1" shows cancel and pay, "3" only
                // complete, and "5" or "6" only delete. Any other status shows just the details
                // button.
                if ("1".equals(status)) {
                    tv_status.setText("待支付");
                    tv_qxdd.setVisibility(View.VISIBLE);
                    tv_qzf_lan.setVisibility(View.VISIBLE);

                } else if ("2".equals(status)) {
                    tv_status.setText("待接单");
                    tv_qxdd.setVisibility(View.VISIBLE);

                } else if ("3".equals(status)) {
                    tv_status.setText("待完成/待收货");
                    tv_jywc_lan.setVisibility(View.VISIBLE);

                } else if ("4".equals(status)) {
                    tv_status.setText("待评价/已收货");
                    tv_scdd.setVisibility(View.VISIBLE);
                    // For status "4", order types "3" and "4", or an empty type, show tv_qbg_lan,
                    // which opens the evaluation screen. Types "1" and "2" hide it, and other
                    // values leave it hidden from the reset.
                    if (!StringUtils.isEmpty(bean.getOrder_type())) {
                        switch (bean.getOrder_type()) {
                            case "1":
                            case "2":
                                tv_qbg_lan.setVisibility(View.GONE);
                                break;

                            case "3":
                            case "4":
                                tv_qbg_lan.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else {
                        tv_qbg_lan.setVisibility(View.VISIBLE);
                    }

                } else if ("5".equals(status)) {
                    tv_status.setText("已评价");
                    tv_scdd.setVisibility(View.VISIBLE);

                } else if ("6".equals(status)) {
                    tv_status.setText("交易已取消");
                    tv_scdd.setVisibility(View.VISIBLE);
                }

                tv_info.setText(bean.getContent());
                // The price shows only the fee, while the pay button charges fee plus tip.
                tv_price.setText(String.format("%s元", bean.getFee()));
                // Positions are read from the holder on click, not at bind time, so a reused row
                // acts on the order it currently shows.
                tv_scdd.setOnClickListener(v -> handleOrderAction(1, holder.getPosition()));
                tv_qxdd.setOnClickListener(v -> handleOrderAction(2, holder.getPosition()));
                tv_qzf_lan.setOnClickListener(v -> {
                    // parseDouble throws on a fee or tip that is not a number. Example: fee "12.5"
                    // and tip "2" give 14.5, which the dialog shows as "14.50".
                    totalFee = Double.parseDouble(bean.getFee()) + Double.parseDouble(bean.getTip());
                    handleOrderAction(3, holder.getPosition());
                });
                tv_jywc_lan.setOnClickListener(v -> handleOrderAction(4, holder.getPosition()));
                tv_qbg_lan.setOnClickListener(v -> handleOrderAction(5, holder.getPosition()));
                tv_ckxq.setOnClickListener(v -> handleOrderAction(6, holder.getPosition()));

            }
        };
        list_frg_for_service.setAdapter(orderAdapter);
        // Tapping the row body opens the same details screen as action 6.
        list_frg_for_service.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderItems.get(position).getId());
                openActivity(OrderDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Sends orderType, page and pageSize; the reply arrives in showOrderAll or showOrderAllError,
     * which use page to choose between replacing and appending.
     */
    private void loadOrders() {
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("type", orderType);
        params.get().put("page", String.valueOf(page));
        params.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.getOrderAll(RequestBuilder.build(activity, "10024", params));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadingMore = true;
        page++;
        loadOrders();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        page = 1;
        orderItems.clear();
        // Pushing the emptied list removes the rows at once, rather than leaving old ones on
        // screen during the load.
        orderAdapter.setData(orderItems);
        loadOrders();
    }

    @Override
    public void showMessage(String message) {
        //不需要
    }

    @Override
    public void hideLoading() {
        //不需要
    }

    @Override
    public void showOrderAllError(String message) {
        if (LoginManager.getInstance(getActivity()).isLoggedIn()) {
            showErrorState(message);
        } else {
            showLoginPrompt();
        }
        if (loadingMore)
            page--;
        if (refreshing || loadingMore)
            handler.sendEmptyMessage(2);
    }

    @Override
    public void showPayOrderError(String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void showOrderOperationError(String message) {
        showToast(message);
    }

    @Override
    public void showOrderDetailsError(String message) {
        //不需要
    }


    @Override
    public void showOrderDetails(OrderDetailsBean bean) {
        //不需要
    }

    @Override
    public void showOrderOperation(OrderOperationBean bean) {
        if (bean.getType().equals("1")) {
            PaymentMethodDialog dialog = new PaymentMethodDialog(getActivity(), StringUtils.formatNumber(String.valueOf(totalFee), "0.00"));
            // The dialog choice is saved in payType for showPayOrder and mapped to a different
            // zftype: 1 balance to "3", 2 WeChat to "1", 3 Alipay to "2".
            dialog.setListener((type, pass) -> {
                payType = type;
                switch (type) {
                    case 1: // 余额
                        payOrder("3", StringUtils.formatNumber(String.valueOf(totalFee), "0.00"), currentOrderId, pass);
                        break;

                    case 2: // 微信
                        payOrder("1", StringUtils.formatNumber(String.valueOf(totalFee), "0.00"), currentOrderId, pass);
                        break;

                    case 3: // 支付宝
                        payOrder("2", StringUtils.formatNumber(String.valueOf(totalFee), "0.00"), currentOrderId, pass);
                        break;
                }
            });
            dialog.show();
        }

        //重新刷新列表
        refreshing = true;
        // This runs right after the dialog is shown, not after a payment, so the list reloads
        // whether or not the user pays.
        page = 1;
        orderItems.clear();
        loadOrders();
    }

    @Override
    public void showPayOrder(GoDownOrderPayBean bean) {
        switch (payType) {
            case 1: // 余额
                ToastUtils.show(getActivity(), "支付成功");
                //重新刷新列表
                refreshing = true;
                page = 1;
                orderItems.clear();
                loadOrders();
                break;

            case 2: // 微信
                // 接收微信支付返回值
                String appId = bean.getAppid();
                String partnerId = bean.getPartnerid();
                String prepayId = bean.getPrepayid();
                String nonceStr = bean.getNoncestr();
                String timeStamp = bean.getTimestamp();
                String sign = bean.getSign();
                String order_id = bean.getOrder_id();
                String packageX = bean.getPackageX();

                // Server fields go into PayReq unchanged, and registerApp uses the appId from the
                // same reply. If the WeChat client is missing, nothing is sent and a toast asks
                // the user to install it.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
                if (null != api && api.isWXAppInstalled()) {
                    api.registerApp(appId);

                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.packageValue = packageX;
                    request.sign = sign;
                    api.sendReq(request);
                } else {
                    ToastUtils.show(getActivity(), "请先安装微信客户端");
                }
                break;

            case 3: // 支付宝
                // An empty pay_info skips Alipay without any message.
                if (!StringUtils.isEmpty(bean.getPay_info())) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                    // posts its result map to handler as what 3.
                    final Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(bean.getPay_info(), true);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                break;
        }
    }

    @Override
    public void showOrderAll(OrderAllBean bean) {
        if (page == 1) orderItems.clear();
        if (bean.getList() != null && bean.getList().size() > 0) {
            FindPopThings_loading.showContent();
            orderItems.addAll(bean.getList());
            orderAdapter.setData(orderItems);
        } else {
            if (orderItems.size() == 0) {// 表示第一次获取数据为空
                FindPopThings_loading.setEmptyText(getString(R.string.empty_tv));
                FindPopThings_loading.setEmptyImage(R.mipmap.ic_state_empty);
                FindPopThings_loading.showEmpty();
                orderAdapter.setData(orderItems);
            }

            if (loadingMore) {
                ToastUtils.show(getActivity(), "没有更多");
            }
        }
        // Message 1 ends whichever spinner is running as successful.
        if (refreshing || loadingMore)
            handler.sendEmptyMessage(1);
    }

    /**
     * message is shown only when it is non-empty; the retry button reloads page one without
     * setting refreshing.
     */
    private void showErrorState(String message) {
        FindPopThings_loading.setErrorText(getString(R.string.net_error));
        FindPopThings_loading.setErrorImage(R.mipmap.ic_state_no_network);
        FindPopThings_loading.showError();
        FindPopThings_loading.setRetryListener(view -> {
            page = 1;
            orderItems.clear();
            loadOrders();
        });

        if (!StringUtils.isEmpty(message))
            ToastUtils.show(getActivity(), message);
    }

    /**
     * While logged out, the retry button opens the login screen; once logged in, it reloads page
     * one.
     */
    private void showLoginPrompt() {
        FindPopThings_loading.setErrorText(getString(R.string.login_tv_not));
        FindPopThings_loading.setErrorImage(R.mipmap.head_portrait);
        FindPopThings_loading.showError();
        FindPopThings_loading.setRetryListener(view -> {
            if (!LoginManager.getInstance(getActivity()).isLoggedIn()) {//登陆
                openActivity(MemberLoginActivity.class);
            } else {//刷新
                page = 1;
                orderItems.clear();
                loadOrders();
            }
        });
    }

    private void requestOrderOperation(String type) {
        // Uses currentOrderId, so handleOrderAction must have run first; the reply arrives in
        // showOrderOperation or showOrderOperationError.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("oid", currentOrderId);
        params.get().put("type", type);//订单操作类型  1.支付 , 2.删除, 3.确认完成, 5.手动取消

        presenter.getOrderOperation(RequestBuilder.build(getActivity(), "10026", params));
    }

    /**
     * Registering in onCreate pairs with unregistering in onDestroy, so the bus stops delivering
     * to a destroyed fragment and no longer holds it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销eventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent event) {
        switch (event.getCode()) {
            case 4://支付成功
                ToastUtils.show(getActivity(), "支付成功");
                refreshing = true;
                page = 1;
                orderItems.clear();
                loadOrders();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadOnResume) {
            refreshing = true;
            page = 1;
            orderItems.clear();
            lazyLoadData();
        }
    }
}
