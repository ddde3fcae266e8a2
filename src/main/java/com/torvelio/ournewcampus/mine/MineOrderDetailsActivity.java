/*
 * Shows one order's details and lets the user act on it. initView creates a
 * CampusMissionPresenter, then initData reads the task id and task type from the intent extras and
 * asks the presenter for the details; the presenter answers through the CampusMissionView
 * callbacks below. showTaskDetails stores the result, sets loaded, and picks labels, visible rows
 * and button texts from the order type, service type and status. Both buttons do nothing until
 * loaded is true; after that they send rob or operate requests, and a successful request sets
 * RESULT_OK and closes the screen.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.CampusMissionPresenter;
import com.torvelio.ournewcampus.home.CampusMissionView;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.home.bean.CampusMissionBean;
import com.torvelio.ournewcampus.home.bean.SchoolRobbingSucBean;
import com.torvelio.ournewcampus.home.bean.SchoolTaskDetailsBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.network.LoginManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Acts as the view for CampusMissionPresenter: this class builds request maps and calls
 * loadTaskDetails, robMission and operateMissionOrder, and the presenter reports back through the
 * show and hide methods.
 */
public class MineOrderDetailsActivity extends BaseActivity<CampusMissionPresenter> implements CampusMissionView {

    /**
     * Action buttons and the status line at the top. Their texts and visibility are set in
     * showTaskDetails and their click handlers in initData. itemFrgForServiceTvQxdd is the main
     * action; this code makes ItemFrgForServiceTvJj visible only for status 2 of order type 3 or
     * 4.
     */
    @BindView(R.id.item_frg_for_service_tv_jj)
    TextView ItemFrgForServiceTvJj;
    @BindView(R.id.item_frg_for_service_tv_qxdd)
    TextView itemFrgForServiceTvQxdd;
    @BindView(R.id.for_service_tv_status)
    TextView for_service_tv_status;

    /**
     * Address block: showAddressInfo fills name, phone and address from addr_info, or hides the
     * whole block.
     */
    @BindView(R.id.Lin_order_detail)
    LinearLayout Lin_order_detail;
    @BindView(R.id.order_details_name)
    TextView order_details_name;
    @BindView(R.id.order_details_phone)
    TextView order_details_phone;
    @BindView(R.id.order_details_address)
    TextView order_details_address;

    /**
     * Receipt block, filled from addr_qh_info by showReceiptInfo and hidden for 校园任务 tasks.
     */
    @BindView(R.id.order_detail_lr_receipt)
    LinearLayout mOrderDetailLrReceipt;
    @BindView(R.id.order_details_tv_receipt_name)
    TextView mOrderDetailsTvReceiptName;
    @BindView(R.id.order_details_tv_receipt_phone)
    TextView mOrderDetailsTvReceiptPhone;
    @BindView(R.id.order_details_tv_receipt_address)
    TextView mOrderDetailsTvReceiptAddress;
    @BindView(R.id.order_details_tv_text)
    TextView order_details_tv_text;

    /**
     * Order type and service rows. The timer and content rows keep the layout's visibility unless
     * a service type below makes them visible.
     */
    @BindView(R.id.order_details_ordertype)
    TextView order_details_ordertype;
    @BindView(R.id.order_details_service_lr_timer)
    LinearLayout order_details_service_lr_timer;
    @BindView(R.id.order_details_service_tv_timer)
    TextView order_details_service_tv_timer;
    @BindView(R.id.order_details_service_money_tv)
    TextView order_details_service_money;
    //商品费用
    @BindView(R.id.order_details_tv_commodity_price)
    TextView order_details_tv_commodity_price;
    /**
     * Commodity price row, shown only for order type 4 with service type 6 or 8.
     */
    @BindView(R.id.order_details_lr_commodity_price)
    LinearLayout order_details_lr_commodity_price;

    @BindView(R.id.order_details_service_tv_content)
    TextView order_details_service_tv_content;
    @BindView(R.id.order_details_service_lr_content)
    LinearLayout order_details_service_lr_content;

    /**
     * Fee, tip, memo, order number and timestamps, filled at the end of showTaskDetails for every
     * order type.
     */
    @BindView(R.id.order_details_tip_money_tv)
    TextView order_details_tip_money;
    @BindView(R.id.order_details_content_tv)
    TextView order_details_content;
    @BindView(R.id.order_details_number_tv)
    TextView order_details_number;
    @BindView(R.id.order_details_money_tv)
    TextView order_details_money;
    @BindView(R.id.order_details_order_number_tv)
    TextView order_details_order_number;
    @BindView(R.id.order_details_Creat_time_tv)
    TextView order_details_Creat_time;
    @BindView(R.id.order_details_pay_time_tv)
    TextView order_details_pay_time;
    /**
     * Account and contribution rows, shown only for order type 4 with service type 2, where
     * order_details_number and order_details_money receive the account and the contribution
     * amount.
     */
    @BindView(R.id.order_details_tv_zh)
    TextView order_details_tv_zh;
    @BindView(R.id.order_details_tv_jf)
    TextView order_details_tv_jf;
    @BindView(R.id.order_details_lr_zh)
    LinearLayout order_details_lr_zh;
    @BindView(R.id.order_details_lr_jf)
    LinearLayout order_details_lr_jf;

    /**
     * Task type from the intent extras; showTaskDetails compares it with 校园任务 to decide whether
     * the phone and receipt info are shown.
     */
    private String schoolTaskType;
    /**
     * Last details received; both click handlers read oid, order type and status from it.
     */
    private SchoolTaskDetailsBean taskDetails;
    /**
     * Set to true only after taskDetails has been assigned, because the assignment comes first in
     * showTaskDetails, and reset on showDetailsError. Both click handlers return early while it is
     * false, so they never read taskDetails before it exists.
     */
    private boolean loaded;
    /**
     * Login state, fetched in initData; the main button checks it for login and the real-name flag
     * before it sends anything.
     */
    private LoginManager userManager;

    @Override
    public void showListError(String message) {

    }

    @Override
    public void showMissionList(CampusMissionBean campusMissionBean) {

    }

    /**
     * Called by the presenter with the loaded details. The outer switch on other_info's order type
     * sets the contact label, the content rows and the button texts. After it, the phone and
     * receipt block, the address block and the fee and time fields are filled for every order
     * type.
     */
    @Override
    public void showTaskDetails(SchoolTaskDetailsBean schoolTaskDetailsBean) {
        this.taskDetails = schoolTaskDetailsBean;
        this.loaded = true;

        // Only order types 1 to 4 are handled; any other type leaves labels and buttons as the
        // layout set them, but the common fields after the switch are still filled.
        String orderType = schoolTaskDetailsBean.getOther_info().getOrder_type();
        switch (orderType) {
            case "1":
                order_details_tv_text.setText("联系人");
                // Types labelled 联系人 hide the address text line, as service types 2, 3 and 7 do
                // below.
                order_details_address.setVisibility(View.GONE);

                order_details_service_lr_content.setVisibility(View.VISIBLE);
                // Empty order content is replaced with 无订单内容, so the row is never blank.
                order_details_service_tv_content.setText(StringUtils.isEmpty(schoolTaskDetailsBean.getOrder_info().getContent()) ? "无订单内容" : schoolTaskDetailsBean.getOrder_info().getContent());
                String orderStatus1 = schoolTaskDetailsBean.getOther_info().getStatus();
                // Status picks the main button text and the status line; status 1 and unlisted
                // statuses change nothing. For example, status 2 shows 立即抢单, and a tap on it then
                // calls confirmOrder.
                switch (orderStatus1) {
                    case "1":
                        break;
                    case "2":
                        itemFrgForServiceTvQxdd.setText("立即抢单");
                        for_service_tv_status.setText("订单等待接待");
                        break;
                    case "3":
                        itemFrgForServiceTvQxdd.setText("取消订单");
                        for_service_tv_status.setText("已接单，等待服务");
                        break;
                    case "4":
                        itemFrgForServiceTvQxdd.setText("已完成");
                        itemFrgForServiceTvQxdd.setText("删除订单");
                        for_service_tv_status.setText("已完成此订单");
                        break;

                    case "6":
                        itemFrgForServiceTvQxdd.setText("已取消");
                        ItemFrgForServiceTvJj.setVisibility(View.GONE);
                        itemFrgForServiceTvQxdd.setText("删除接单");
                        for_service_tv_status.setText("已取消此订单");
                        break;

                }
                break;
            // Same as type 1, except the label is 收货地址 and the address line stays visible.
            case "2":
                order_details_tv_text.setText("收货地址");

                order_details_service_lr_content.setVisibility(View.VISIBLE);
                order_details_service_tv_content.setText(StringUtils.isEmpty(schoolTaskDetailsBean.getOrder_info().getContent()) ? "无订单内容" : schoolTaskDetailsBean.getOrder_info().getContent());
                String orderStatus2 = schoolTaskDetailsBean.getOther_info().getStatus();
                switch (orderStatus2) {
                    case "1":
                        break;
                    case "2":
                        itemFrgForServiceTvQxdd.setText("立即抢单");
                        for_service_tv_status.setText("订单等待接待");
                        break;
                    case "3":
                        itemFrgForServiceTvQxdd.setText("取消订单");
                        for_service_tv_status.setText("已接单，等待服务");
                        break;
                    case "4":
                        itemFrgForServiceTvQxdd.setText("已完成");
                        itemFrgForServiceTvQxdd.setText("删除订单");
                        for_service_tv_status.setText("已完成此订单");
                        break;

                    case "6":
                        itemFrgForServiceTvQxdd.setText("已取消");
                        ItemFrgForServiceTvJj.setVisibility(View.GONE);
                        itemFrgForServiceTvQxdd.setText("删除接单");
                        for_service_tv_status.setText("已取消此订单");
                        break;

                }
                break;
            case "3":
                order_details_tv_text.setText("收货地址");

                order_details_service_lr_content.setVisibility(View.VISIBLE);
                order_details_service_tv_content.setText(StringUtils.isEmpty(schoolTaskDetailsBean.getOrder_info().getContent()) ? "无订单内容" : schoolTaskDetailsBean.getOrder_info().getContent());

                String orderStatus3 = schoolTaskDetailsBean.getOther_info().getStatus();
                // Unlike types 1 and 2, a pending order (status 2) offers accept and reject by
                // showing the second button, and later statuses hide it again. Status 5 is handled
                // like status 4.
                switch (orderStatus3) {
                    case "1":
                        break;
                    case "2":
                        itemFrgForServiceTvQxdd.setText("同意接单");
                        ItemFrgForServiceTvJj.setVisibility(View.VISIBLE);
                        ItemFrgForServiceTvJj.setText("拒绝接单");
                        for_service_tv_status.setText("订单等待接待");
                        break;
                    case "3":
                        itemFrgForServiceTvQxdd.setText("取消订单");
                        ItemFrgForServiceTvJj.setVisibility(View.GONE);
                        for_service_tv_status.setText("已接单，等待服务");
                        break;
                    case "4":
                        itemFrgForServiceTvQxdd.setText("已完成");
                        ItemFrgForServiceTvJj.setVisibility(View.GONE);
                        itemFrgForServiceTvQxdd.setText("删除接单");
                        for_service_tv_status.setText("已完成此订单");
                        break;
                    case "5":
                        itemFrgForServiceTvQxdd.setText("已完成");
                        ItemFrgForServiceTvJj.setVisibility(View.GONE);
                        itemFrgForServiceTvQxdd.setText("删除接单");
                        for_service_tv_status.setText("已完成此订单");
                        break;
                    case "6":
                        itemFrgForServiceTvQxdd.setText("已取消");
                        ItemFrgForServiceTvJj.setVisibility(View.GONE);
                        itemFrgForServiceTvQxdd.setText("删除接单");
                        for_service_tv_status.setText("已取消此订单");
                        break;

                }
                break;
            case "4":
                // Service type is read only for order type 4. When it is empty none of the service
                // rows below are shown, but the status switch after this block still runs.
                if (!StringUtils.isEmpty(schoolTaskDetailsBean.getOther_info().getService_type())) {
                    switch (schoolTaskDetailsBean.getOther_info().getService_type()) {
                        case "1":
                            order_details_tv_text.setText("收货地址");
                            order_details_service_lr_content.setVisibility(View.VISIBLE);
                            order_details_service_tv_content.setText(StringUtils.isEmpty(schoolTaskDetailsBean.getOrder_info().getContent()) ? "无订单内容" : schoolTaskDetailsBean.getOrder_info().getContent());
                            break;

                        case "2":
                            order_details_tv_text.setText("联系人");
                            order_details_address.setVisibility(View.GONE);

                            // Service type 2 shows the account and contribution rows and fills
                            // them from order_info.
                            order_details_lr_zh.setVisibility(View.VISIBLE);
                            order_details_lr_jf.setVisibility(View.VISIBLE);
                            order_details_number.setText(schoolTaskDetailsBean.getOrder_info().getAccount_account());
                            order_details_money.setText(schoolTaskDetailsBean.getOrder_info().getContribution_amount());
                            break;

                        case "3":
                            order_details_tv_text.setText("联系人");
                            order_details_address.setVisibility(View.GONE);

                            order_details_service_lr_content.setVisibility(View.VISIBLE);
                            // Service type 3 also shows the time row; a missing service time shows
                            // 暂无时间.
                            order_details_service_lr_timer.setVisibility(View.VISIBLE);
                            order_details_service_tv_timer.setText(StringUtils.isEmpty(schoolTaskDetailsBean.getOrder_info().getService_time()) ? "暂无时间" : schoolTaskDetailsBean.getOrder_info().getService_time());
                            order_details_service_tv_content.setText(StringUtils.isEmpty(schoolTaskDetailsBean.getOrder_info().getContent()) ? "无订单内容" : schoolTaskDetailsBean.getOrder_info().getContent());
                            break;

                        case "4":
                            order_details_tv_text.setText("收货地址");
                            // These two visibility changes are not final: the receipt block and
                            // Lin_order_detail are set again after the outer switch.
                            mOrderDetailLrReceipt.setVisibility(View.VISIBLE);
                            Lin_order_detail.setVisibility(View.VISIBLE);
                            break;
                        case "5":
                            order_details_tv_text.setText("收货地址");
                            mOrderDetailLrReceipt.setVisibility(View.VISIBLE);
                            break;

                        case "6":
                            order_details_tv_text.setText("收货地址");
                            order_details_lr_commodity_price.setVisibility(View.VISIBLE);
                            // A missing commodity fee shows 0.00.
                            order_details_tv_commodity_price.setText(StringUtils.isEmpty(schoolTaskDetailsBean.getOrder_info().getCommodity_fee()) ? "0.00" : schoolTaskDetailsBean.getOrder_info().getCommodity_fee());
                            break;

                        case "7":
                            order_details_tv_text.setText("联系人");
                            order_details_address.setVisibility(View.GONE);

                            order_details_service_lr_content.setVisibility(View.VISIBLE);
                            order_details_service_tv_content.setText(StringUtils.isEmpty(schoolTaskDetailsBean.getOrder_info().getContent()) ? "无订单内容" : schoolTaskDetailsBean.getOrder_info().getContent());
                            break;

                        case "8":
                            order_details_service_lr_content.setVisibility(View.VISIBLE);
                            order_details_service_tv_content.setText(StringUtils.isEmpty(schoolTaskDetailsBean.getOrder_info().getContent()) ? "无订单内容" : schoolTaskDetailsBean.getOrder_info().getContent());

                            order_details_tv_text.setText("收货地址");
                            order_details_lr_commodity_price.setVisibility(View.VISIBLE);
                            order_details_tv_commodity_price.setText(StringUtils.isEmpty(schoolTaskDetailsBean.getOrder_info().getCommodity_fee()) ? "0.00" : schoolTaskDetailsBean.getOrder_info().getCommodity_fee());
                            break;

                        default:
                            break;
                    }
                }

                String orderStatus = schoolTaskDetailsBean.getOther_info().getStatus();
                // Same status mapping as order type 3; status 1 falls through to default and
                // changes nothing.
                switch (orderStatus) {
                    case "2":
                        itemFrgForServiceTvQxdd.setText("同意接单");
                        ItemFrgForServiceTvJj.setVisibility(View.VISIBLE);
                        ItemFrgForServiceTvJj.setText("拒绝接单");
                        for_service_tv_status.setText("订单等待接待");
                        break;
                    case "3":
                        itemFrgForServiceTvQxdd.setText("取消订单");
                        ItemFrgForServiceTvJj.setVisibility(View.GONE);
                        for_service_tv_status.setText("已接单，等待服务");
                        break;
                    case "4":
                        itemFrgForServiceTvQxdd.setText("已完成");
                        ItemFrgForServiceTvJj.setVisibility(View.GONE);
                        itemFrgForServiceTvQxdd.setText("删除接单");
                        for_service_tv_status.setText("已完成此订单");
                        break;
                    case "5":
                        itemFrgForServiceTvQxdd.setText("已完成");
                        ItemFrgForServiceTvJj.setVisibility(View.GONE);
                        itemFrgForServiceTvQxdd.setText("删除接单");
                        for_service_tv_status.setText("已完成此订单");
                        break;

                    case "6":
                        itemFrgForServiceTvQxdd.setText("已取消");
                        ItemFrgForServiceTvJj.setVisibility(View.GONE);
                        itemFrgForServiceTvQxdd.setText("删除接单");
                        for_service_tv_status.setText("已取消此订单");
                        break;
                    case "1":

                    default:
                        break;
                }
                break;

            default:
                break;
        }


        // Runs after the switch, so it decides the receipt block's visibility for every order
        // type. For any task type other than 校园任务 the phone and receipt block are shown, and
        // showReceiptInfo may then hide the block again when no receiver name is present.
        if (!schoolTaskType.equals("校园任务")) {
            order_details_phone.setVisibility(View.VISIBLE);
            mOrderDetailLrReceipt.setVisibility(View.VISIBLE);
            showReceiptInfo(schoolTaskDetailsBean);
        } else {
            order_details_phone.setVisibility(View.GONE);
            mOrderDetailLrReceipt.setVisibility(View.GONE);
        }


        // Made visible first so that showAddressInfo alone decides whether it stays; the helper
        // hides the block when addr_info or its person name is missing.
        Lin_order_detail.setVisibility(View.VISIBLE);
        showAddressInfo(schoolTaskDetailsBean);

        // This reads order_info's service type, not the other_info value the switch above used.
        order_details_ordertype.setText(schoolTaskDetailsBean.getOrder_info().getService_type());
        order_details_service_money.setText(schoolTaskDetailsBean.getOrder_info().getFee());
        order_details_tip_money.setText(schoolTaskDetailsBean.getOrder_info().getTip());
        order_details_content.setText(schoolTaskDetailsBean.getOrder_info().getMemos());
        order_details_order_number.setText(schoolTaskDetailsBean.getTime_info().getOrder_number());
        // Both times pass through StringUtils.formatTime with a null second argument.
        order_details_Creat_time.setText(StringUtils.formatTime(schoolTaskDetailsBean.getTime_info().getQj_time(), null));
        order_details_pay_time.setText(StringUtils.formatTime(schoolTaskDetailsBean.getTime_info().getFk_time(), null));

    }

    @Override
    public void showRobSuccess(SchoolRobbingSucBean schoolRobbingSucBean) {
        // Rob success shows 抢单成功, sets RESULT_OK for the starting activity and closes this screen.
        ToastUtils.show(this, "抢单成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRobError(String message) {
        // On a rob failure the screen stays open with loaded unchanged, so the button can be
        // tapped again.
        ToastUtils.show(this, message);
    }

    @Override
    public void showOrderOperated(ErrorMessag errorMessage) {
        // Every successful operate request ends here the same way: type 1 from the cancel state,
        // type 2 from finished or cancelled states, and types 3 and 4 from the accept and reject
        // buttons.
        ToastUtils.show(this, "成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showOperateError(String message) {
        // On an operate failure the screen stays open and only the message is shown.
        ToastUtils.show(this, message);
    }

    @Override
    public void showDetailsError(String message) {
        // Clears loaded so that both buttons stay inert after a failed load, then shows the error.
        this.loaded = false;
        ToastUtils.show(this, message);
    }


    @Override
    public void showMessage(String message) {
        // Loading messages from the presenter go to the inherited promptDialog; the false argument
        // is passed through unchanged, and hideLoading dismisses the same dialog.
        promptDialog.showLoading(message, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_mine_order_details;
    }

    @Override
    public void initView() {
        // The presenter is created here; initData uses it through deleteOrder, so this must have
        // run first.
        this.presenter = new CampusMissionPresenter(this);
    }

    @Override
    public void initData() {
        // Sets the title, gets the login manager, starts the details request and then attaches
        // both click handlers.
        initToolbar("订单详情");
        userManager = LoginManager.getInstance(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, and schoolTaskType stays null.
        if (bundle!= null) {
            schoolTaskType = bundle.getString("school_task_type");
            // Both branches send the details request with school_task_id, so my_order_type does
            // not change the request.
            if (!StringUtils.isEmpty(bundle.getString("my_order_type"))){
                deleteOrder(bundle.getString("school_task_id"));
            }else {
                deleteOrder(bundle.getString("school_task_id"));
            }
        }

        // Main button. The checks run in this order: loaded; login, else MemberLoginActivity
        // opens; real-name flag equal to 1, else MineRealNameAuthenticationActivity opens with
        // real_name_status 0. Only then is an order request chosen by order type and status.
        itemFrgForServiceTvQxdd.setOnClickListener(v -> {
            if (!loaded) {
                return;
            }
            if (userManager.isLoggedIn()) {
                if ("1".equals(userManager.getLoginBean().getInfo().getIs_realname())) {
                    String orderType = taskDetails.getOther_info().getOrder_type();
                    switch (orderType) {
                        // Case 1 has no break and falls into case 2, so types 1 and 2 share one
                        // branch. Status 2 robs the order through confirmOrder, status 3 sends
                        // type 1, statuses 4 to 6 send type 2, and other statuses send nothing.
                        case "1":

                        case "2":
                            if ("2".equals(taskDetails.getOther_info().getStatus())) {
                                //抢单
                                confirmOrder(taskDetails.getOther_info().getOid());
                            } else if ("3".equals(taskDetails.getOther_info().getStatus())){
                                //取消订单
                                submitOrderAction(taskDetails.getOther_info().getOid(),"1");
                            } else if ("4".equals(taskDetails.getOther_info().getStatus()) || "5".equals(taskDetails.getOther_info().getStatus()) || "6".equals(taskDetails.getOther_info().getStatus())) {
                                submitOrderAction(taskDetails.getOther_info().getOid(),"2");
                            }
                            break;

                        // Types 3 and 4 share this branch. For example, type 3 with status 2 shows
                        // 同意接单, and a tap sends the oid with type 3 to operateMissionOrder. Order
                        // types outside 1 to 4 send nothing.
                        case "3":
                        case "4":
                            if ("2".equals(taskDetails.getOther_info().getStatus())) {
                                //同意接单
                                submitOrderAction(taskDetails.getOther_info().getOid(),"3");
                            } else if ("3".equals(taskDetails.getOther_info().getStatus())){
                                //取消订单
                                submitOrderAction(taskDetails.getOther_info().getOid(),"1");
                            } else if ("4".equals(taskDetails.getOther_info().getStatus()) || "5".equals(taskDetails.getOther_info().getStatus()) || "6".equals(taskDetails.getOther_info().getStatus())) {
                                submitOrderAction(taskDetails.getOther_info().getOid(),"2");
                            }
                    }
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("real_name_status", 0);
                    openActivity(MineRealNameAuthenticationActivity.class, bundle1);
                }
            } else {
                openActivity(MemberLoginActivity.class);
            }
        });

        // Second button: it checks only loaded, not login, and sends type 4 for the current oid.
        ItemFrgForServiceTvJj.setOnClickListener(view -> {
            if (!loaded) return;

            submitOrderAction(taskDetails.getOther_info().getOid(),"4");
        });

    }

    //获取订单详情
    private void deleteOrder(String task_id){
        // Builds the details request. oid is added only when the id is non-empty, otherwise an
        // empty map is sent. The map is wrapped in an AtomicReference, the form
        // RequestBuilder.build takes here together with a fixed request code.
        AtomicReference<Map<String,String>> map = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(task_id)) {
            map.get().put("oid", task_id);
        }
        // The answer arrives in showTaskDetails or showDetailsError.
        presenter.loadTaskDetails(RequestBuilder.build(this, "19989", map));
    }

    /**
     * Shows the block only when addr_info exists and has a non-empty person name; in both other
     * cases it hides the block.
     */
    private void showAddressInfo(SchoolTaskDetailsBean schoolTaskDetailsBean){
        if (schoolTaskDetailsBean.getAddr_info() !=null){
            if (!StringUtils.isEmpty(schoolTaskDetailsBean.getAddr_info().getShperson())) {
                Lin_order_detail.setVisibility(View.VISIBLE);
                String name = schoolTaskDetailsBean.getAddr_info().getShperson();
                order_details_name.setText(name);
                String phone = schoolTaskDetailsBean.getAddr_info().getMobile();
                order_details_phone.setText(phone);
                // String.format with %s turns a null address into the text null rather than an
                // empty field.
                String address = String.format("%s",schoolTaskDetailsBean.getAddr_info().getAddress());
                order_details_address.setText(address);
            }else {
                Lin_order_detail.setVisibility(View.GONE);
            }
        }else {
            Lin_order_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as showAddressInfo, applied to addr_qh_info and the receipt block.
     */
    private void showReceiptInfo(SchoolTaskDetailsBean schoolTaskDetailsBean){
        if (schoolTaskDetailsBean.getAddr_qh_info() != null) {
            if (!StringUtils.isEmpty(schoolTaskDetailsBean.getAddr_qh_info().getShperson())) {
                mOrderDetailLrReceipt.setVisibility(View.VISIBLE);
                String receip_name = schoolTaskDetailsBean.getAddr_qh_info().getShperson();
                mOrderDetailsTvReceiptName.setText(receip_name);
                String receip_phone = schoolTaskDetailsBean.getAddr_qh_info().getMobile();
                mOrderDetailsTvReceiptPhone.setText(receip_phone);
                // As above, a null receipt address becomes the text null.
                String receip_address = String.format("%s",schoolTaskDetailsBean.getAddr_qh_info().getAddress());
                mOrderDetailsTvReceiptAddress.setText(receip_address);
            }else {
                mOrderDetailLrReceipt.setVisibility(View.GONE);
            }
        }else {
            mOrderDetailLrReceipt.setVisibility(View.GONE);
        }
    }

    //抢单
    private void confirmOrder(String oid) {
        // Builds the map the same way as deleteOrder with a different request code; the presenter
        // answers with showRobSuccess or showRobError.
        AtomicReference<Map<String,String>> map = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(oid)) {
            map.get().put("oid", oid);
        }
        presenter.robMission(RequestBuilder.build(this, "10029", map));
    }

    private void submitOrderAction(String taskId,String action){
        // Adds oid and the action type, each only if non-empty. For example, oid 88 with action 3
        // sends oid=88 and type=3. Answers come back through showOrderOperated or
        // showOperateError.
        AtomicReference<Map<String,String>> map = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(taskId)) {
            map.get().put("oid", taskId);
        }
        if (!StringUtils.isEmpty(action)) {
            map.get().put("type", action);
        }
        presenter.operateMissionOrder(RequestBuilder.build(this, "10023", map));
    }

}
