/*
 * Shows a paged, pull-to-refresh list of service people near the device's current location, and
 * lets the user call one or start an order with one. initData reads the launch extras, wires the
 * refresh and load-more listeners, builds the list adapter and starts location. The location
 * callback stores the coordinates and asks the presenter for a page, and the presenter answers
 * through showSpecialService or showError. Those callbacks update the list or the loading layout,
 * then post a message to the handler that ends the refresh or load-more animation. The fields
 * page, isRefreshing and isLoadingMore are shared by all of these steps and must stay in step with
 * one another.
 */
package com.torvelio.ournewcampus.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.fcpermission.PermissionHelper;
import com.torvelio.base.fcpermission.callbacks.PermissionGrantCallback;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.FlowLayout;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.home.bean.SpecialServiceBean;
import com.torvelio.ournewcampus.home.bean.SpecialServiceListBean;
import com.torvelio.ournewcampus.location.LocationHelper;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.specialservice.SpecialServiceFillInActivity;
import com.torvelio.ournewcampus.widgets.LoadingLayout;
import com.torvelio.ournewcampus.widgets.dialog.CallPhoneDialog;
import com.torvelio.ournewcampus.widgets.materialratingbar.MaterialRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Serves as the presenter's view, the permission callback and both refresh-layout listeners, so
 * every result comes back through methods of this class.
 */
public class SpecialServiceActivity extends BaseActivity<SpecialServicePresenter> implements SpecialServiceView, PermissionGrantCallback, com.torvelio.base.smartrefres.listener.OnLoadMoreListener, com.torvelio.base.smartrefres.listener.OnRefreshListener {

    @BindView(R.id.special_service_list)
    ListView mSpecialServiceList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Reads from serviceList, which gathers rows across pages; the item click handler also indexes
     * into it by position.
     */
    private CommonAdapter<SpecialServiceListBean> adapter;
    private List<SpecialServiceListBean> serviceList;
    private LocationHelper locationHelper;
    /**
     * Coordinates are kept as strings and stay null until the first location fix; while either is
     * empty, refresh and load-more restart location instead of sending a request.
     */
    private String latitude;
    private String longitude;
    /**
     * Set by onRefresh and by onLoadMore and cleared by the handler, these tell the callbacks
     * which animation to finish and whether to roll back page.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    @BindView(R.id.special_service_loading)
    LoadingLayout special_service_loading;
    /**
     * 1-based page number; onLoadMore increments it before the request, and showError or
     * onLocationFailed decrement it again when a load-more fails.
     */
    private int page = 1;
    private final AtomicInteger pageSize = new AtomicInteger(10);
    /**
     * Sent as cate_id only when it is non-empty, and forwarded with buyTitle to the next screen
     * when buyType is "1".
     */
    private String buyId;
    private String buyTitle;
    private CallPhoneDialog callDialog;
    /**
     * "1" or "2" chooses which screen the order button opens; any other value makes that button do
     * nothing.
     */
    private String buyType;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRefreshing) {
                        mRefreshLayout.finishRefresh(0, true);
                    }
                    if (isLoadingMore) {
                        mRefreshLayout.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    if (isRefreshing) {
                        mRefreshLayout.finishRefresh(0, false);
                    }
                    if (isLoadingMore) {
                        mRefreshLayout.finishLoadMore(0, false);
                    }
                    break;
                default:
                    break;
            }
            // Both flags are cleared after any message, so the next gesture starts from a clean
            // state.
            isRefreshing = false;
            isLoadingMore = false;
        }
    };
    /**
     * Holds the number from the last call click until the permission result arrives.
     */
    private String phoneNumber;

    /**
     * Builds the request with longitude first; for example, page 2 sends "page"="2" and
     * "pagesize"="10", and the call is tagged with the fixed request code "20030".
     */
    private void requestServiceList(String longitude, String latitude) {
        AtomicReference<Map<String, String>> map = new AtomicReference<>(new HashMap<>());
        map.get().put("lng1", longitude);
        map.get().put("lat1", latitude);
        map.get().put("page", String.valueOf(page));
        map.get().put("pagesize", String.valueOf(pageSize.get()));
        if (!StringUtils.isEmpty(buyId)) {
            map.get().put("cate_id", buyId);
        }
        presenter.loadSpecialService(RequestBuilder.build(this, "20030", map));
    }

    /**
     * Keeps a single dialog and only swaps its phone number on later calls.
     */
    private CallPhoneDialog getCallDialog(String phone) {
        if (callDialog == null) {
            callDialog = new CallPhoneDialog(this, phone);
        } else {
            callDialog.setPhone(phone);
        }
        return callDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_special_service;
    }

    @Override
    public void initView() {
        // The presenter has to exist before the location callback reaches requestServiceList.
        presenter = new SpecialServicePresenter(this);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            buyType = extras.getString("special_personal_service_buy");
            // buyId and buyTitle are set together, and only when the id extra is non-empty;
            // otherwise both stay null.
            if (!StringUtils.isEmpty(extras.getString("special_personal_buy_id"))) {
                buyId = extras.getString("special_personal_buy_id");
                buyTitle = extras.getString("special_personal_buy_title");
            }
        }
        initToolbar("专人服务");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The adapter and serviceList are built before location starts, so the first result always
        // has a list to fill.
        initServiceList();
        startLocation();
    }

    /**
     * A new helper is created on each call, with a callback that handles both success and failure.
     */
    private void startLocation() {
        locationHelper = new LocationHelper();
        locationHelper.init();
        locationHelper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                // Location stops after the first fix, so each start yields at most one request;
                // refresh and load-more call start again when the coordinates are missing.
                locationHelper.stop();
                requestServiceList(longitude, latitude);
            }

            @Override
            public void onLocationFailed(String msg) {
                locationHelper.stop();
                ToastUtils.show(SpecialServiceActivity.this, msg);
                // Undoes the page++ from onLoadMore, because no page was loaded.
                if (isLoadingMore) {
                    page--;
                }
                // The first load runs with both flags false, so it has no animation to finish.
                if (isRefreshing || isLoadingMore) {
                    handler.sendEmptyMessage(2);
                }
            }
        });
        locationHelper.start();
    }

    private void initServiceList() {
        serviceList = new ArrayList<>();
        adapter = new CommonAdapter<SpecialServiceListBean>(this, serviceList, R.layout.item_special_service_list) {
            @Override
            public void convert(ViewHolder holder, SpecialServiceListBean item) {
                CircleImageView img_header = (CircleImageView) holder.findView(R.id.item_special_service_list_img_header);
                TextView tv_name = (TextView) holder.findView(R.id.item_special_service_list_tv_name);
                TextView tv_num = (TextView) holder.findView(R.id.item_special_service_list_tv_num);
                TextView tv_zz = (TextView) holder.findView(R.id.item_special_service_list_tv_zz);
                MaterialRatingBar rating = (MaterialRatingBar) holder.findView(R.id.service_personal_info_rb);
                TextView tv_dj = (TextView) holder.findView(R.id.item_special_service_list_tv_dj);
                TextView tv_call = (TextView) holder.findView(R.id.item_special_service_list_tv_call);
                TextView tv_xd = (TextView) holder.findView(R.id.item_special_service_list_tv_xd);
                //评分
                rating.setRating(StringUtils.isEmpty(item.getAppraise()) ? 0 : Integer.parseInt(item.getAppraise()));
                //已服务xx次
                tv_num.setText(String.format("已服务%s次", StringUtils.isEmpty(item.getFinish()) ? "0" : item.getFinish()));
                //几星
                tv_dj.setText(StringUtils.isEmpty(item.getAppraise()) ? "0" : item.getAppraise());
                // A sex of "2" shows the girl icon and the 学姐 suffix, "1" the boy icon and 学长, any
                // other value no icon and 学长, and an empty sex the boy icon and 学长. The name shown
                // is the first character of realname followed by the suffix, or an anonymous form
                // when realname is empty.
                if (!StringUtils.isEmpty(item.getSex())) {
                    if (item.getSex().equals("2")) {
                        Drawable d = ContextCompat.getDrawable(SpecialServiceActivity.this, R.mipmap.personal_homepage_girl);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        tv_name.setCompoundDrawables(null, null, d, null);
                        tv_name.setText(!StringUtils.isEmpty(item.getRealname()) ? item.getRealname().substring(0, 1).concat("学姐") : "匿名学姐");
                    } else if (item.getSex().equals("1")) {
                        Drawable d = ContextCompat.getDrawable(SpecialServiceActivity.this, R.mipmap.mine_boy);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        tv_name.setCompoundDrawables(null, null, d, null);
                        tv_name.setText(!StringUtils.isEmpty(item.getRealname()) ? item.getRealname().substring(0, 1).concat("学长") : "匿名学长");
                    } else {
                        Drawable d = ContextCompat.getDrawable(SpecialServiceActivity.this, R.mipmap.mine_boy);
                        // This branch clears the compound drawable, so the row shows no icon.
                        d.setBounds(0, 0, 0, 0);
                        tv_name.setCompoundDrawables(null, null, null, null);
                        tv_name.setText(!StringUtils.isEmpty(item.getRealname()) ? item.getRealname().substring(0, 1).concat("学长") : "匿名学长");
                    }
                } else {
                    Drawable d = ContextCompat.getDrawable(SpecialServiceActivity.this, R.mipmap.mine_boy);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    tv_name.setCompoundDrawables(null, null, d, null);
                    tv_name.setText(!StringUtils.isEmpty(item.getRealname()) ? item.getRealname().substring(0, 1).concat("学长") : "匿名学长");
                }
                //头像
                ImageLoader.with(img_header).load("http://app.example/data/attachment/avatar/" + item.getAvatar(), R.mipmap.head_portrait);
                //上单状态
                switch (item.getStatus()) {
                    // Only statuses "1" and "2" set the badge text and background; other values
                    // leave the badge untouched.
                    case "1":
                        tv_zz.setText("空闲中");
                        tv_zz.setBackgroundResource(R.drawable.service_wei_setting_shape);
                        break;
                    case "2":
                        tv_zz.setText("可接单");
                        tv_zz.setBackgroundResource(R.drawable.service_zhengzai_shape);
                        break;
                    default:
                        break;
                }
                tv_call.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // phoneNumber is stored before the permission request, so
                        // onPermissionsGranted can read it later.
                        phoneNumber = item.getMobile();
                        if (!StringUtils.isEmpty(item.getMobile())) {
                            requestCallPermission();
                        } else {
                            ToastUtils.show(SpecialServiceActivity.this, "暂无电话");
                        }
                    }
                });
                tv_xd.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("special_personal_buy_distribution_id", item.getId());
                        // Type "1" also forwards the purchase id and title to the order screen,
                        // while type "2" passes only the chosen person's id.
                        if (buyType.equals("1")) {
                            bundle.putString("special_personal_buy_id", buyId);
                            bundle.putString("special_personal_buy_title", buyTitle);
                            openActivity(GoDownOrderActivity.class, bundle);
                        } else if (buyType.equals("2")) {
                            openActivity(SpecialServiceFillInActivity.class, bundle);
                        }
                    }
                });
                TextView tv_more = (TextView) holder.findView(R.id.item_special_service_tv_more);
                TagFlowLayout flow = (TagFlowLayout) holder.findView(R.id.item_special_service_flow);
                // At most the first three labels become tags, and the "more" view appears when
                // there are three or more. For example, 5 labels give 3 tags with "more" shown, 3
                // labels give 3 tags with "more" shown, and 2 labels give 2 tags with "more"
                // hidden. With no labels, the flow layout and the "more" view are left as they
                // were.
                if (item.getService_label() != null && item.getService_label().size() > 0) {
                    List<String> strings = new ArrayList<>();
                    int size = item.getService_label().size();
                    for (int i = 0; i < size; i++) {
                        if (i < 3) {
                            strings.add(item.getService_label().get(i));
                        }
                    }
                    if (item.getService_label().size() >= 3) {
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }
                    flow.setAdapter(new com.torvelio.ournewcampus.flowlayout.TagAdapter<String>(strings) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            View inflate = getLayoutInflater().inflate(R.layout.view_floaw_tv, null, false);
                            TextView tv = (TextView) inflate.findViewById(R.id.view_flow_tv_cc);
                            tv.setText(o);
                            // Tags at positions 0 and 1 use the orange style, and the third tag
                            // uses the second style.
                            if (position <= 1) {
                                tv.setBackgroundResource(R.drawable.service_shape_lable_orange);
                                tv.setTextColor(ContextCompat.getColor(SpecialServiceActivity.this, R.color.home_start_orange_select));
                            } else {
                                tv.setBackgroundResource(R.drawable.service_shape_lable_qing);
                                tv.setTextColor(ContextCompat.getColor(SpecialServiceActivity.this, R.color.home_start_orange_lable_qing));
                            }
                            return inflate;
                        }
                    });
                }
            }
        };
        mSpecialServiceList.setAdapter(adapter);
        // Opens the person's detail page; the purchase id and title are added only for buyType
        // "1", as in the order button.
        mSpecialServiceList.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("special_personal_service_buy", buyType);
                bundle.putString("special_personal_service_user_id", serviceList.get(position).getId());
                if (buyType.equals("1")) {
                    bundle.putString("special_personal_buy_id", buyId);
                    bundle.putString("special_personal_buy_title", buyTitle);
                }
                openActivity(ServicePersonnelInfoActivity.class, bundle);
            }
        });
    }

    /**
     * 拨打电话
     */
    private void requestCallPermission() {
        // Uses request code 1004; the result returns through onRequestPermissionsResult, which
        // hands it to PermissionHelper, and PermissionHelper then calls onPermissionsGranted or
        // onPermissionsDenied.
        PermissionHelper.requestPermissions(this, getString(R.string.receive_fc), 1004, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked, because this is the only permission this screen requests.
        getCallDialog(phoneNumber).show();
    }

    @Override
    public void onLoadMore(com.torvelio.base.smartrefres.api.RefreshLayout refreshLayout) {
        isLoadingMore = true;
        // page is incremented before the request, so a fresh location fix also fetches the next
        // page.
        page++;
        if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude)) {
            requestServiceList(longitude, latitude);
        } else {
            // With no coordinates yet, the location callback sends the request using the already
            // incremented page.
            locationHelper.start();
        }
    }

    @Override
    public void showSpecialService(SpecialServiceBean bean) {
        // Page 1 replaces the rows and later pages append; for example, a refresh clears 20 rows
        // before adding the new 10.
        if (page == 1) {
            serviceList.clear();
        }
        if (bean.getList() != null && bean.getList().size() > 0) {
            special_service_loading.showContent();
            serviceList.addAll(bean.getList());
            adapter.setData(serviceList);
        } else {
            // An empty page shows the empty state only when there are no rows at all; during a
            // load-more it shows a "no more" toast instead.
            if (serviceList.size() == 0) {
                special_service_loading.setEmptyText(getString(R.string.empty_tv));
                special_service_loading.setEmptyImage(R.mipmap.ic_state_empty);
                special_service_loading.showEmpty();
            }
            if (isLoadingMore) {
                ToastUtils.show(this, "没有更多");
            }
        }
        // Ends the animation as a success even when the page was empty.
        if (isRefreshing || isLoadingMore) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Once the permission is denied, a dialog points the user to the system settings.
        PermissionHelper.showSettingDialog(this, getString(R.string.prompt_we_need_ps), R.string.setting, R.string.cancle, perms);
    }

    @Override
    public void onRefresh(com.torvelio.base.smartrefres.api.RefreshLayout refreshLayout) {
        isRefreshing = true;
        // Resetting page to 1 makes showSpecialService clear the old rows.
        page = 1;
        if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude)) {
            requestServiceList(longitude, latitude);
        } else {
            locationHelper.start();
        }
    }

    @Override
    public void showError(String msg) {
        // The full-screen error appears only when no rows are shown; otherwise the existing rows
        // stay and only the toast appears.
        if (serviceList.size() == 0) {
            special_service_loading.setErrorText(getString(R.string.net_error));
            special_service_loading.setErrorImage(R.mipmap.ic_state_no_network);
            special_service_loading.showError();
            // A retry restarts from page 1 with the stored coordinates.
            special_service_loading.setRetryListener(v -> {
                page = 1;
                requestServiceList(longitude, latitude);
            });
        }
        if (isLoadingMore) {
            page--;
        }
        if (isRefreshing || isLoadingMore) {
            handler.sendEmptyMessage(2);
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void showMessage(String msg) {
        // promptDialog comes from the base activity, which is shown for presenter messages and
        // dismissed in hideLoading.
        promptDialog.show(msg, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped so that no callback fires after the screen is gone.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        locationHelper = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionHelper, which turns it into onPermissionsGranted or
        // onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
