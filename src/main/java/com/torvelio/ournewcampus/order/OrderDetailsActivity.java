/*
 * Shows one order's details fetched by its id, sets the action buttons from the order status, and
 * runs the order operations and payment that follow. initData reads the order id and calls
 * loadOrderDetails; the presenter answers through showOrderDetails, which fills every section and
 * wires the buttons to the shared click listener. Button taps, either directly or after a confirm
 * dialog, call updateOrderStatus; showOrderOperation then reloads the details and, for the pay
 * operation, opens a payment method dialog whose choice is stored in payType and sent through
 * requestPay. showPayOrder reads payType to finish at once for balance, start the WeChat SDK, or
 * run the Alipay task on a worker thread whose result returns through payHandler.
 */
package com.torvelio.ournewcampus.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.fcpermission.PermissionHelper;
import com.torvelio.base.fcpermission.callbacks.PermissionGrantCallback;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.mine.MineComplaintsSuggestionsActivity;
import com.torvelio.ournewcampus.order.bean.AddrInfoBean;
import com.torvelio.ournewcampus.order.bean.AddrQhInfoBean;
import com.torvelio.ournewcampus.order.bean.FwMemberInfoBean;
import com.torvelio.ournewcampus.order.bean.OrderAllBean;
import com.torvelio.ournewcampus.order.bean.OrderDetailsBean;
import com.torvelio.ournewcampus.order.bean.OrderInfoBean;
import com.torvelio.ournewcampus.order.bean.OrderOperationBean;
import com.torvelio.ournewcampus.order.bean.OtherInfoBean;
import com.torvelio.ournewcampus.order.bean.TimeInfoBean;
import com.torvelio.ournewcampus.pay.PayResult;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.dialog.CallPhoneDialog;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;
import com.torvelio.ournewcampus.widgets.dialog.PaymentMethodDialog;
import com.torvelio.ournewcampus.widgets.materialratingbar.MaterialRatingBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity<OrderPresenter> implements OrderView, PermissionGrantCallback {
    //服务人员头像
    @BindView(R.id.cir_img_order_orderdetails)
    CircleImageView cir_img_order_orderdetails;
    //订单状态图片
    @BindView(R.id.img_order_orderdetails_status)
    ImageView img_order_orderdetails_status;
    //订单状态
    @BindView(R.id.tv_order_orderdetails_status)
    TextView tv_order_orderdetails_status;
    //删除订单
    @BindView(R.id.tv_order_orderdetails_delete_order)
    TextView tv_order_orderdetails_delete_order;
    //取消订单
    @BindView(R.id.tv_order_orderdetails_qx_order)
    TextView tv_order_orderdetails_qx_order;
    //去支付
    @BindView(R.id.tv_order_orderdetails_qzf)
    TextView tv_order_orderdetails_qzf;
    //完成
    @BindView(R.id.tv_order_orderdetails_jywc)
    TextView tv_order_orderdetails_jywc;
    //去评价
    @BindView(R.id.tv_order_orderdetails_qbj)
    TextView tv_order_orderdetails_qbj;
    //投诉
    @BindView(R.id.tv_order_orderdetails_ts)
    TextView tv_order_orderdetails_ts;
    //服务人员
    @BindView(R.id.ll_order_orderdetails_fw_one)
    LinearLayout ll_order_orderdetails_fw_one;
    /**
     * Compact service staff row with only name and phone. showOrderDetails shows it instead of the
     * full row when the rating or the service count is empty.
     */
    @BindView(R.id.ll_order_orderdetails_fw_two)
    LinearLayout ll_order_orderdetails_fw_two;
    //服务人员名字
    @BindView(R.id.tv_order_orderdetails_name)
    TextView tv_order_orderdetails_name;
    //服务次数
    @BindView(R.id.tv_order_orderdetails_service_number)
    TextView tv_order_orderdetails_service_number;
    //联系他
    @BindView(R.id.tv_order_orderdetails_lxt)
    TextView tv_order_orderdetails_lxt;
    //评分
    @BindView(R.id.service_personal_info_rb)
    MaterialRatingBar service_personal_info_rb;
    //分数
    @BindView(R.id.tv_order_orderdetails_score)
    TextView tv_order_orderdetails_score;
    //取货地址
    @BindView(R.id.ll_order_orderdetails_qhdz)
    LinearLayout ll_order_orderdetails_qhdz;
    /**
     * Pickup contact name. It is filled only when the pickup info exists and its person field is
     * not empty.
     */
    @BindView(R.id.tv_order_orderdetails_qhdz_name)
    TextView tv_order_orderdetails_qhdz_name;
    /**
     * Pickup contact phone, filled in the same branch as the name.
     */
    @BindView(R.id.tv_order_orderdetails_qhdz_phone)
    TextView tv_order_orderdetails_qhdz_phone;
    /**
     * Pickup address text, filled in the same branch as the name.
     */
    @BindView(R.id.tv_order_orderdetails_qhdz_address)
    TextView tv_order_orderdetails_qhdz_address;
    //联系人用户
    @BindView(R.id.ll_order_orderdetails_contact)
    LinearLayout ll_order_orderdetails_contact;
    //联系人姓名
    @BindView(R.id.tv_order_orderdetails_lxr_name)
    TextView tv_order_orderdetails_lxr_name;
    //联系人手机号码
    @BindView(R.id.tv_order_orderdetails_lxr_phone)
    TextView tv_order_orderdetails_lxr_phone;
    //收货地址
    @BindView(R.id.ll_order_orderdetails_sh_addr)
    LinearLayout ll_order_orderdetails_sh_addr;
    /**
     * Delivery contact name, used only when the order's address is not empty; otherwise the name
     * goes to the plain contact block.
     */
    @BindView(R.id.tv_order_orderdetails_shdz_name)
    TextView tv_order_orderdetails_shdz_name;
    /**
     * Delivery contact phone, filled in the same branch as the delivery name.
     */
    @BindView(R.id.tv_order_orderdetails_shdz_phone)
    TextView tv_order_orderdetails_shdz_phone;
    /**
     * Delivery address text. An empty address switches the screen to the contact-only block.
     */
    @BindView(R.id.tv_order_orderdetails_shdz_address)
    TextView tv_order_orderdetails_shdz_address;
    //服务项目
    @BindView(R.id.tv_order_orderdetails_order_status)
    TextView tv_order_orderdetails_order_status;
    //预购价
    @BindView(R.id.ll_order_orderdetails_yg_price)
    LinearLayout ll_order_orderdetails_yg_price;
    /**
     * Pre-purchase goods price, shown as "¥" followed by the server string; its row is hidden when
     * the value is empty.
     */
    @BindView(R.id.tv_order_orderdetails_yg_price)
    TextView tv_order_orderdetails_yg_price;
    /**
     * Service fee, shown as "¥" plus the server string. The same value is parsed as the first part
     * of totalPrice.
     */
    @BindView(R.id.tv_order_orderdetails_service_price)
    TextView tv_order_orderdetails_service_price;
    /**
     * Tip, shown as "¥" plus the server string. The same value is parsed as the second part of
     * totalPrice.
     */
    @BindView(R.id.tv_order_orderdetails_xiao_price)
    TextView tv_order_orderdetails_xiao_price;
    //订单内容
    @BindView(R.id.ll_order_orderdetails_order_content)
    LinearLayout ll_order_orderdetails_order_content;
    /**
     * Order content text; its row is hidden when the content is empty.
     */
    @BindView(R.id.tv_order_orderdetails_order_xq)
    TextView tv_order_orderdetails_order_xq;
    //备注
    @BindView(R.id.ll_order_orderdetails_bz_memos)
    LinearLayout ll_order_orderdetails_bz_memos;
    /**
     * Memo text; its row is hidden when the memo is empty.
     */
    @BindView(R.id.tv_order_orderdetails_note)
    TextView tv_order_orderdetails_note;
    //订单编号
    @BindView(R.id.tv_order_orderdetails_order_number)
    TextView tv_order_orderdetails_order_number;
    /**
     * Service time row. showOrderDetails always hides it and never fills its text view.
     */
    @BindView(R.id.ll_order_orderdetails_fw_time)
    LinearLayout ll_order_orderdetails_fw_time;
    @BindView(R.id.tv_order_orderdetails_fw_time)
    TextView tv_order_orderdetails_fw_time;
    /**
     * Submission time row, hidden when the submission timestamp is empty.
     */
    @BindView(R.id.ll_order_orderdetails_create_time)
    LinearLayout ll_order_orderdetails_create_time;
    @BindView(R.id.tv_order_orderdetails_create_time)
    TextView tv_order_orderdetails_create_time;

    /**
     * Service staff name in the compact row.
     */
    @BindView(R.id.tv_order_orderdetails_fwry_name)
    TextView tv_order_orderdetails_fwry_name;
    /**
     * Service staff phone in the compact row.
     */
    @BindView(R.id.tv_order_orderdetails_fwry_phone)
    TextView tv_order_orderdetails_fwry_phone;
    /**
     * Payment time row, hidden when the payment timestamp is empty.
     */
    @BindView(R.id.ll_order_orderdetails_fk_time)
    LinearLayout ll_order_orderdetails_fk_time;
    @BindView(R.id.tv_order_orderdetails_fk_time)
    TextView tv_order_orderdetails_fk_time;

    /**
     * Deal time row, hidden when the deal timestamp is empty.
     */
    @BindView(R.id.ll_order_orderdetails_cj_time)
    LinearLayout ll_order_orderdetails_cj_time;
    @BindView(R.id.tv_order_orderdetails_cj_time)
    TextView tv_order_orderdetails_cj_time;
    /**
     * Order id from the "order_id" extra. It is sent as "oid" in the details and operation
     * requests and passed on to the evaluation and complaint screens.
     */
    private String orderId;
    /**
     * Payment dialog choice (1, 2 or 3), stored before requestPay and read by showPayOrder. It is
     * not the zftype code sent to the server, which uses a different numbering.
     */
    private int payType;

    @Override
    public int getLayoutId() {
        return R.layout.act_order_orderdetails;
    }

    @Override
    public void initView() {
        // The presenter must exist before any request, including the one made by loadOrderDetails.
        presenter = new OrderPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("订单详情");

        //获取传递的信息
        Bundle extras = getIntent().getExtras();
        // Bundle.getString returns null when the key is absent, so orderId then stays null and
        // every request carries that value.
        orderId = extras.getString("order_id");
        // This sends the order details request and is reused to refresh after
        // each operation.
        loadOrderDetails();
    }

    //请求订单详情
    private void loadOrderDetails() {
        // The AtomicReference only holds the map here. The map gets the order id and goes to
        // RequestBuilder together with the request code.
        AtomicReference<Map<String, String>> params = new AtomicReference<Map<String, String>>(new HashMap<>());
        params.get().put("oid", orderId);
        // The response comes back through showOrderDetails or showOrderDetailsError.
        presenter.getOrderDetails(RequestBuilder.build(context, "19990", params));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onLoginEvent receive AuthEvent posts on the main thread. It is paired
        // with the unregister call in onDestroy, so a destroyed screen gets no events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * Alipay result posted from the worker thread is handled on that thread, where toasts and
     * finish can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 9000 支付成功，6001 支付取消
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show(OrderDetailsActivity.this, "支付成功");
                // Only a successful payment closes the screen. A cancel or a failure leaves it
                // open with a toast.
                finish();
                exitAnimation();
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtils.show(OrderDetailsActivity.this, "支付取消");
            } else {
                ToastUtils.show(OrderDetailsActivity.this, "支付失败");
            }
        }
    };


    private String phone;

    /**
     * One listener serves all six action buttons and dispatches on the view id. showOrderDetails
     * attaches it after each render.
     */
    private DebounceClickListener clickListener = new DebounceClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.tv_order_orderdetails_delete_order:
                    // The third argument is the operation type that updateOrderStatus sends, but
                    // only after the user confirms in the dialog.
                    showConfirmDialog("删除订单", "是否删除当前订单？", "2");
                    break;
                case R.id.tv_order_orderdetails_qx_order:
                    showConfirmDialog("取消订单", "是否取消当前订单？", "5");
                    break;
                case R.id.tv_order_orderdetails_qzf:
                    // Pay is the only operation sent without a confirm dialog. The server reply
                    // arrives in showOrderOperation, which then opens the payment method dialog.
                    updateOrderStatus("1");
                    break;
                case R.id.tv_order_orderdetails_jywc:
                    showConfirmDialog("交易完成", "是否完成当前订单？", "3");
                    break;
                case R.id.tv_order_orderdetails_qbj:
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderId);
                    // The evaluation screen gets the same order id under the same key this screen
                    // read it from.
                    openActivity(PublishedEvaluationActivity.class, bundle);
                    break;
                case R.id.tv_order_orderdetails_ts:
                    Bundle b = new Bundle();
                    b.putString("order_id", orderId);
                    // The complaint screen also gets the order id under "order_id".
                    openActivity(MineComplaintsSuggestionsActivity.class, b);
                    break;
            }
        }
    };


    /**
     * 确认对话框
     */
    private void showConfirmDialog(String title, String content, String type) {
        // A new dialog is built for each tap, and nothing keeps a reference to it afterwards.
        CommDialog dialog = new CommDialog(this);
        dialog.setTitleText(title);
        dialog.setContent(content);
        dialog.show();
        //订单操作 1.支付 2.删除 3.完成 5.取消
        dialog.setListener(() -> updateOrderStatus(type));
    }

    //请求支付
    private void requestPay(String zf_type, String total, String oid, String pwd) {
        AtomicReference<Map<String, String>> params = new AtomicReference<Map<String, String>>(new HashMap());
        // The type value is always "1" here. Only zftype, total, oid and the optional password
        // change between calls.
        params.get().put("type", "1");
        params.get().put("zftype", zf_type);//1.微信2.支付宝3余额
        params.get().put("total", total);
        params.get().put("oid", oid);
        // The password is added only when it is non-empty, so a payment choice without one sends
        // no pay_pwd key.
        if (!StringUtils.isEmpty(pwd)) {
            params.get().put("pay_pwd", pwd);
        }
        // The result comes back in showPayOrder or showPayOrderError.
        presenter.payOrder(RequestBuilder.build(this, "10009", params));
    }

    private void setOrderStatus(int drawable, String text) {
        // The status image is set as the view background rather than its image content.
        img_order_orderdetails_status.setBackgroundResource(drawable);
        tv_order_orderdetails_status.setText(text);
    }

    private CallPhoneDialog phoneDialog;

    /**
     * Keeps one CallPhoneDialog for the activity's life. Later calls only update its phone number,
     * so repeated taps reuse the same dialog.
     */
    private CallPhoneDialog getPhoneDialog(String phone) {
        if (phoneDialog == null) {
            phoneDialog = new CallPhoneDialog(this, phone);
        } else {
            phoneDialog.setPhone(phone);
        }
        return phoneDialog;
    }

    private void updateOrderStatus(String type) {
        AtomicReference<Map<String, String>> params = new AtomicReference<Map<String, String>>(new HashMap());
        params.get().put("oid", orderId);
        //订单操作 1.支付 2.删除 3.完成 5.取消
        params.get().put("type", type);
        // Every operation type uses this one request. The reply reaches showOrderOperation, which
        // reads the type back from the result.
        presenter.getOrderOperation(RequestBuilder.build(context, "10026", params));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionHelper can report back through onPermissionsGranted or
        // onPermissionsDenied on this activity.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //申请拨打电话权限
    private void requestCallPhonePermission() {
        // The rationale string comes from resources. Granted or denied results come back through
        // onRequestPermissionsResult to the two callbacks below.
        PermissionHelper.requestPermissions(this /* activity */,
                this.getString(R.string.receive_fc) /* rationale */,
                1004 /* requestCode */,
                "android.permission.CALL_PHONE" /* permission */);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // phone holds the value from the last details render, so the dialog dials whoever was
        // shown most recently.
        if (!StringUtils.isEmpty(phone)) {
            getPhoneDialog(phone).show();
        } else {
            ToastUtils.show(context, "暂无手机号");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial leads to a dialog pointing the user to the app settings, using the denied
        // permission list.
        PermissionHelper.showSettingsDialog(context,
                getString(R.string.prompt_we_need_ps) /* rationale */,
                R.string.setting /* positiveButton */,
                R.string.cancle /* negativeButton */,
                perms);
    }

    @Override
    public void showMessage(String message) {
        // The loading dialog doubles as the message display here, so hideLoading must dismiss it.
        promptDialog.showLoading(message, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    //订单总价（服务费+小费）
    double totalPrice;

    @Override
    public void showOrderDetails(OrderDetailsBean result) {
        OtherInfoBean other_info = result.getOther_info();
        //状态
        tv_order_orderdetails_delete_order.setVisibility(View.GONE);
        tv_order_orderdetails_qx_order.setVisibility(View.GONE);
        tv_order_orderdetails_qzf.setVisibility(View.GONE);
        tv_order_orderdetails_jywc.setVisibility(View.GONE);
        tv_order_orderdetails_qbj.setVisibility(View.GONE);
        tv_order_orderdetails_ts.setVisibility(View.VISIBLE);
        // A status outside "1" to "6" leaves only the complaint button visible and does not change
        // the status image or text.
        String status = other_info.getStatus();
        if ("1".equals(status)) {//1未支付
            setOrderStatus(R.mipmap.order_details_nopay, "订单未支付");
            tv_order_orderdetails_qx_order.setVisibility(View.VISIBLE);
            tv_order_orderdetails_qzf.setVisibility(View.VISIBLE);
            tv_order_orderdetails_ts.setVisibility(View.GONE);
        } else if ("2".equals(status)) {//2等待接单
            setOrderStatus(R.mipmap.order_details_waiting, "订单等待接单");
            tv_order_orderdetails_qx_order.setVisibility(View.VISIBLE);
            tv_order_orderdetails_ts.setVisibility(View.GONE);
        } else if ("3".equals(status)) {//3已经接单
            setOrderStatus(R.mipmap.order_details_have_order, "服务人员已接单");
            tv_order_orderdetails_jywc.setVisibility(View.VISIBLE);
            tv_order_orderdetails_ts.setVisibility(View.GONE);
        } else if ("4".equals(status)) {//4已完成
            setOrderStatus(R.mipmap.order_details_complete, "交易已完成");
            tv_order_orderdetails_delete_order.setVisibility(View.VISIBLE);
            // Order types "1" and "2" keep the evaluate button hidden, and "3" and "4" show it.
            // Any other type leaves it hidden from the reset above.
            switch (other_info.getOrder_type()) {
                case "1":
                case "2":
                    tv_order_orderdetails_qbj.setVisibility(View.GONE);
                    break;
                case "3":
                case "4":
                    tv_order_orderdetails_qbj.setVisibility(View.VISIBLE);
                    break;
            }
            tv_order_orderdetails_ts.setVisibility(View.VISIBLE);
        } else if ("5".equals(status)) {//5已完成
            setOrderStatus(R.mipmap.order_details_complete, "交易已完成");
            tv_order_orderdetails_delete_order.setVisibility(View.VISIBLE);
            tv_order_orderdetails_ts.setVisibility(View.VISIBLE);
        } else if ("6".equals(status)) {//6已取消
            setOrderStatus(R.mipmap.order_details_cancel, "订单已取消");
            tv_order_orderdetails_delete_order.setVisibility(View.VISIBLE);
            tv_order_orderdetails_ts.setVisibility(View.GONE);
        }
        // Listeners are reattached on every render; a hidden button simply cannot be tapped.
        tv_order_orderdetails_delete_order.setOnClickListener(clickListener);
        tv_order_orderdetails_qx_order.setOnClickListener(clickListener);
        tv_order_orderdetails_qzf.setOnClickListener(clickListener);
        tv_order_orderdetails_jywc.setOnClickListener(clickListener);
        tv_order_orderdetails_qbj.setOnClickListener(clickListener);
        tv_order_orderdetails_ts.setOnClickListener(clickListener);
        //服务人员
        FwMemberInfoBean fw_member_info = result.getFw_member_info();
        String avatar = fw_member_info.getAvatar();
        String realname = fw_member_info.getRealname();
        // Stored in the field so the permission callback can use it later.
        phone = fw_member_info.getMobile();
        String appraise = fw_member_info.getAppraise();
        String serve_num = fw_member_info.getServe_num();
        // The avatar value is appended to a fixed base path, and the head portrait resource is
        // passed as the default image.
        ImageLoader.with(cir_img_order_orderdetails).load("http://campus.example/data/attachment/avatar/" + avatar, R.mipmap.head_portrait);
        // Three layouts: both name and phone empty hides both staff rows; a missing rating or
        // service count shows the compact row; otherwise the full row with the rating is shown.
        if (StringUtils.isEmpty(realname) && StringUtils.isEmpty(phone)) {
            ll_order_orderdetails_fw_one.setVisibility(View.GONE);
            ll_order_orderdetails_fw_two.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(appraise) || StringUtils.isEmpty(serve_num)) {
                ll_order_orderdetails_fw_one.setVisibility(View.GONE);
                ll_order_orderdetails_fw_two.setVisibility(View.VISIBLE);
                tv_order_orderdetails_fwry_name.setText(realname);
                tv_order_orderdetails_fwry_phone.setText(phone);
            } else {
                ll_order_orderdetails_fw_one.setVisibility(View.VISIBLE);
                ll_order_orderdetails_fw_two.setVisibility(View.GONE);
                //姓名
                tv_order_orderdetails_name.setText(StringUtils.isEmpty(realname) ? "匿名" : realname);
                //提供服务次数
                tv_order_orderdetails_service_number.setText(String.format("已服务%s次", serve_num));
                //评分
                service_personal_info_rb.setRating(Float.parseFloat(appraise));
                // Printing the parsed float normalizes the text. For example, appraise "5" shows
                // as "5.0" and "4.5" stays "4.5".
                tv_order_orderdetails_score.setText(String.valueOf(Float.parseFloat(appraise)));
                // The contact button is wired only in the full-row branch. The call-phone
                // permission is requested first, and the dialog opens from onPermissionsGranted.
                tv_order_orderdetails_lxt.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        requestCallPhonePermission();
                    }
                });
            }
        }
        //取货地址
        AddrQhInfoBean addr_qh_info = result.getAddr_qh_info();
        // A null pickup block and an empty pickup person are treated the same: the section is
        // hidden.
        if (addr_qh_info == null || StringUtils.isEmpty(addr_qh_info.getShperson())) {
            ll_order_orderdetails_qhdz.setVisibility(View.GONE);
        } else {
            String shperson = addr_qh_info.getShperson();
            String mobile = addr_qh_info.getMobile();
            String address = addr_qh_info.getAddress();
            tv_order_orderdetails_qhdz_name.setText(shperson);
            tv_order_orderdetails_qhdz_phone.setText(mobile);
            tv_order_orderdetails_qhdz_address.setText(address);
        }
        //联系人信息
        AddrInfoBean addr_info = result.getAddr_info();
        String shperson = addr_info.getShperson();
        String mobile = addr_info.getMobile();
        String address = addr_info.getAddress();
        // The order's own address decides the layout. Without an address only the contact name and
        // phone are shown; with one, the full delivery block is shown.
        if (StringUtils.isEmpty(address)) {
            ll_order_orderdetails_contact.setVisibility(View.VISIBLE);
            ll_order_orderdetails_sh_addr.setVisibility(View.GONE);
            tv_order_orderdetails_lxr_name.setText(shperson);
            tv_order_orderdetails_lxr_phone.setText(mobile);
        } else {
            ll_order_orderdetails_contact.setVisibility(View.GONE);
            ll_order_orderdetails_sh_addr.setVisibility(View.VISIBLE);
            tv_order_orderdetails_shdz_name.setText(shperson);
            tv_order_orderdetails_shdz_phone.setText(mobile);
            tv_order_orderdetails_shdz_address.setText(address);
        }
        //服务项目（订单）
        OrderInfoBean order_info = result.getOrder_info();
        tv_order_orderdetails_order_status.setText(order_info.getService_type());
        //商品预购价
        String commodity_fee = order_info.getCommodity_fee();
        // The goods price row appears only for orders whose commodity fee is present.
        if (StringUtils.isEmpty(commodity_fee)) {
            ll_order_orderdetails_yg_price.setVisibility(View.GONE);
        } else {
            tv_order_orderdetails_yg_price.setText(String.format("¥%s", commodity_fee));
        }
        tv_order_orderdetails_service_price.setText(String.format("¥%s", order_info.getFee()));
        tv_order_orderdetails_xiao_price.setText(String.format("¥%s", order_info.getTip()));
        // Both strings are parsed as doubles and added. For example, "8" and "0" give 8.0, which
        // later reaches the payment dialog as "8.0".
        totalPrice = Double.parseDouble(order_info.getFee()) + Double.parseDouble(order_info.getTip());
        //订单内容
        String content = order_info.getContent();
        if (StringUtils.isEmpty(content)) {
            ll_order_orderdetails_order_content.setVisibility(View.GONE);
        } else {
            tv_order_orderdetails_order_xq.setText(content);
        }
        //备注信息
        String memos = order_info.getMemos();
        if (StringUtils.isEmpty(memos)) {
            ll_order_orderdetails_bz_memos.setVisibility(View.GONE);
        } else {
            tv_order_orderdetails_note.setText(memos);
        }
        //订单编号
        TimeInfoBean time_info = result.getTime_info();
        tv_order_orderdetails_order_number.setText(time_info.getOrder_number());
        //服务时间
        ll_order_orderdetails_fw_time.setVisibility(View.GONE);
        //提交时间
        String qj_time = time_info.getQj_time();
        if (StringUtils.isEmpty(qj_time)) {
            ll_order_orderdetails_create_time.setVisibility(View.GONE);
        } else {
            // The raw timestamp string is formatted with the date-time pattern; the same pattern
            // is used for the payment and deal times below.
            tv_order_orderdetails_create_time.setText(StringUtils.formatTimestamp(qj_time, "yyyy-MM-dd HH:mm:ss"));
        }
        //付款时间
        String fk_time = time_info.getFk_time();
        if (StringUtils.isEmpty(fk_time)) {
            ll_order_orderdetails_fk_time.setVisibility(View.GONE);
        } else {
            tv_order_orderdetails_fk_time.setText(StringUtils.formatTimestamp(fk_time, "yyyy-MM-dd HH:mm:ss"));
        }
        //成交时间
        String cj_time = time_info.getCj_time();
        if (StringUtils.isEmpty(cj_time)) {
            ll_order_orderdetails_cj_time.setVisibility(View.GONE);
        } else {
            tv_order_orderdetails_cj_time.setText(StringUtils.formatTimestamp(cj_time, "yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    public void showOrderDetailsError(String desc) {
        ToastUtils.show(context, desc);
    }

    //提交状态结果
    @Override
    public void showOrderOperation(OrderOperationBean result) {
        // The details are reloaded after every operation, so the status and buttons reflect the
        // server's new state even while the payment dialog is open.
        loadOrderDetails();
        // Only pay and delete need extra handling here. Complete ("3") and cancel ("5") rely on
        // the reload alone.
        if (result.getType().equals("1")) {//支付
            // The dialog gets the total as a string built by concatenation, for example 12.5
            // becomes "12.5".
            PaymentMethodDialog paymentDialog = new PaymentMethodDialog(this, totalPrice + "");
            paymentDialog.setListener((type, pwd) -> {
                // payType must be set before requestPay, because showPayOrder decides the payment
                // path from it.
                payType = type;
                switch (type) {
                    case 1:
                        // Dialog choice 1 maps to zftype "3". For example, choosing 2 sends zftype
                        // "1" and leaves payType at 2, so showPayOrder takes its WeChat branch.
                        requestPay("3", totalPrice + "", orderId, pwd);//3：余额
                        break;
                    case 2:
                        requestPay("1", totalPrice + "", orderId, pwd);//1：微信
                        break;
                    case 3:
                        requestPay("2", totalPrice + "", orderId, pwd);//2：支付宝
                        break;
                }
            });
            paymentDialog.show();
        } else if (result.getType().equals("2")) {//删除
            // After a delete the screen closes.
            finish();
        }
    }

    @Override
    public void showOrderOperationError(String desc) {
        ToastUtils.show(context, desc);
    }

    //支付
    @Override
    public void showPayOrder(GoDownOrderPayBean result) {
        // If payType was never set (0), no case matches and the response is ignored.
        switch (payType) {
            case 1://余额
                ToastUtils.show(this, "支付成功");
                // A balance payment completes on the server, so the screen closes as soon as the
                // response arrives.
                finish();
                exitAnimation();
                break;
            case 2://微信
                String appid = result.getAppid();
                String partnerid = result.getPartnerid();
                String prepayid = result.getPrepayid();
                String noncestr = result.getNoncestr();
                String timestamp = result.getTimestamp();
                String sign = result.getSign();
                String order_id = result.getOrder_id();
                String packageX = result.getPackageX();
                //微信支付
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                // Without the WeChat client the method returns early and sends no payment request.
                if (msgApi == null || !msgApi.isWXAppInstalled()) {
                    ToastUtils.show(this, "请先安装微信客户端");
                    return;
                }
                msgApi.registerApp(appid);
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.nonceStr = noncestr;
                request.timeStamp = timestamp;
                request.packageValue = packageX;
                request.sign = sign;
                // This branch does not close the screen. onLoginEvent closes it when an AuthEvent
                // with code 4 arrives.
                msgApi.sendReq(request);
                break;
            case 3://支付宝
                String pay_info = result.getPay_info();
                // An empty pay_info skips the Alipay call entirely, with no message to the user.
                if (!StringUtils.isEmpty(pay_info)) {
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread
                    // rather than the main thread. Its second argument asks the SDK to show its
                    // own loading indicator.
                    new Thread(() -> {
                        PayTask payTask = new PayTask(OrderDetailsActivity.this);
                        Map<String, String> payResult = payTask.payV2(result.getPay_info(), true);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = payResult;
                        // The result map travels in msg.obj to payHandler, which builds the
                        // PayResult on the handler's thread.
                        payHandler.sendMessage(msg);
                    }).start();
                }
                break;
        }
    }

    @Override
    public void showPayOrderError(String desc) {
        ToastUtils.show(this, desc);
    }

    /**
     * Required by the OrderView interface; this screen does nothing with the error.
     */
    @Override
    public void showOrderAllError(String desc) {

    }

    /**
     * Required by the OrderView interface; this screen does not use order lists.
     */
    @Override
    public void showOrderAll(OrderAllBean result) {


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent authEvent) {
        // Only code 4 is handled: the screen shows the success toast and closes, as in the other
        // success paths. Other codes are ignored.
        switch (authEvent.getCode()) {
            case 4://支付成功
                ToastUtils.show(this, "支付成功");
                finish();
                exitAnimation();
                break;
        }
    }
}
